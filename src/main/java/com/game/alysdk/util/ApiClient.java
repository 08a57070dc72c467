/*
 * Each public call names a path and sends its JSON string through one blocking post routine, so
 * callers run it off the main thread. The server setting is read once, from the first context
 * given; contexts in later getInstance calls are ignored.
 */
package com.game.alysdk.util;

import android.content.Context;

import com.game.alysdk.domain.ResultInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Posts JSON to the SDK's server, whose URL is the alysdk_server setting. The answer's code, msg
 * and data become a ResultInfo; null when the server can't be reached.
 */
public final class ApiClient
{
  private static ApiClient instance;
  private final String server;

  private ApiClient(Context context)
  {
    // Used as a plain prefix, so it has to end with a slash for paths to join properly.
    server = context.getString(MResource.getIdByName(context, "string", "alysdk_server"));
  }

  public static synchronized ApiClient getInstance(Context context)
  {
    if (instance == null)
    {
      instance = new ApiClient(context);
    }
    return instance;
  }

  public String url(String path)
  {
    // Plain concatenation, e.g. a prefix ending in api/ gives api/pay.
    return server + path;
  }

  public ResultInfo sendPhoneCode(String json)
  {
    return post("sendPhoneCode", json);
  }

  public ResultInfo phoneRegister(String json)
  {
    return post("phoneRegister", json);
  }

  public ResultInfo submitExtendData(String json)
  {
    return post("submitExtendData", json);
  }

  public ResultInfo queryOrder(String json)
  {
    return post("queryOrder", json);
  }

  private ResultInfo post(String path, String json)
  {
    try
    {
      HttpURLConnection connection = (HttpURLConnection) new URL(url(path)).openConnection();
      // Ten seconds each for connecting and for reading.
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(10000);
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
      try (OutputStream out = connection.getOutputStream())
      {
        out.write(json.getBytes(StandardCharsets.UTF_8));
      }
      JSONObject answer;
      // getInputStream throws on HTTP error statuses, which ends in the catch and returns null.
      try (InputStream in = connection.getInputStream())
      {
        answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      }
      ResultInfo result = new ResultInfo();
      // A missing code reads as 0 and a missing msg as an empty string, so callers see success
      // only for an explicit code 1.
      result.code = answer.optInt("code");
      result.msg = answer.optString("msg");
      // Objects and arrays become their JSON text; missing or JSON null data becomes null.
      result.data = answer.isNull("data") ? null : answer.get("data").toString();
      return result;
    }
    catch (Exception e)
    {
      // Any failure, bad JSON included, is logged and turned into null instead of being thrown.
      LogUtil.log(path + " failed: " + e);
      return null;
    }
  }
}
