/*
 * Base for the SDK's views: subclasses set rootView and handle clicks.
 */
package com.game.alysdk.register;

import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseView implements View.OnClickListener
{
  protected LayoutInflater inflater;
  protected View rootView;
}
