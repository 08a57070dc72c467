/*
 * Keeps the single progress dialog in a static field; showProgress dismisses any earlier one
 * first.
 */
package com.game.alysdk.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog at a time.
 */
public final class DialogUtil
{
  private static ProgressDialog progress;

  public static void showProgress(Context context, String message)
  {
    dismiss();
    progress = ProgressDialog.show(context, null, message);
  }

  public static void dismiss()
  {
    if (progress != null)
    {
      progress.dismiss();
      progress = null;
    }
  }

  public static boolean isShowing()
  {
    // Also false when the dialog closed without this class's dismiss while the field still holds
    // it.
    return progress != null && progress.isShowing();
  }
}
