package com.game.alysdk.util;

import android.content.Context;

public final class MResource
{
  /** A resource id by type and name in the app's package. */
  public static int getIdByName(Context context, String type, String name)
  {
    return context.getResources().getIdentifier(name, type, context.getPackageName());
  }
}
