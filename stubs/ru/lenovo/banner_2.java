/*
 * Stand-in for an outside ad hook that can't be had here. It does nothing.
 */
package ru.lenovo;

import android.app.Activity;

public final class banner_2
{
    public static void lenovo(Activity activity)
    {
    }
}
