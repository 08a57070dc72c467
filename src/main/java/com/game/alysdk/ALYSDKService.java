package com.game.alysdk;

import android.graphics.Bitmap;

import com.game.alysdk.domain.UserInfo;

/**
 * The SDK's shared state.
 */
public final class ALYSDKService
{
  public static String appId;
  public static String channel;
  /** 1 is portrait, anything else landscape. */
  public static int screenOrientation;
  public static boolean isLogin;
  public static UserInfo userInfo;
  /** Nothing sets it, so the login layout's placeholder stays. */
  public static Logo logo;

  public static final class Logo
  {
    public Bitmap bitmap;
  }
}
