package com.game.alysdk.register;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

/**
 * A web page of the SDK's server, such as the pay page.
 */
public class WebPageView extends BaseView
{
  public static Activity activity;

  public WebPageView(Activity hostActivity, String url)
  {
    activity = hostActivity;
    WebView webView = new WebView(hostActivity);
    webView.setWebViewClient(new PageStateClient(this));
    this.rootView = webView;
    webView.loadUrl(url);
  }

  public View getView()
  {
    return this.rootView;
  }

  @Override
  public void onClick(View view)
  {
    // the page has no controls of its own
  }
}
