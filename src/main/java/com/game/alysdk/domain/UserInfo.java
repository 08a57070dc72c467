/*
 * Account and device details of a user; toJson sends part of them and adds the app id kept in
 * ALYSDKService.
 */
package com.game.alysdk.domain;

import com.game.alysdk.ALYSDKService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UserInfo
{
  public String deviceId;
  public String deviceDesc;
  public String channel;
  public String account;
  public String password;
  public String token;
  public String extra;
  public String username;

  /** What registration sends. */
  public JSONObject toJson()
  {
    // token, extra and username stay out of the body; appId is null until
    // ALYSDKManager.getInstance has set it.
    Map<String, Object> fields = new HashMap<>();
    fields.put("account", account);
    fields.put("password", password);
    fields.put("deviceId", deviceId);
    fields.put("deviceDesc", deviceDesc);
    fields.put("channel", channel);
    fields.put("appId", ALYSDKService.appId);
    return new JSONObject(fields);
  }
}
