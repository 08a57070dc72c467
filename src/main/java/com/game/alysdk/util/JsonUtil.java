package com.game.alysdk.util;

import org.json.JSONObject;

public final class JsonUtil
{
  /** True when the key is missing, null or an empty string. */
  public static boolean isEmpty(JSONObject obj, String key)
  {
    return obj.isNull(key) || obj.optString(key).isEmpty();
  }
}
