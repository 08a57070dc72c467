/*
 * Gives the display's current width in pixels, which changes with rotation.
 */
package com.game.alysdk.util;

import android.content.Context;

public final class ScreenUtil
{
  public static int getWidth(Context context)
  {
    return context.getResources().getDisplayMetrics().widthPixels;
  }
}
