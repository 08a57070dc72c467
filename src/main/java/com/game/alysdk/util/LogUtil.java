/*
 * Writes debug messages under the alysdk log tag.
 */
package com.game.alysdk.util;

import android.util.Log;

public final class LogUtil
{
  public static void log(String msg)
  {
    Log.d("alysdk", msg);
  }
}
