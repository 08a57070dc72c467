/*
 * Ties a WebView's page loads to the shared progress dialog: a page start opens a loading dialog
 * on WebPageView's activity unless one is already showing, and a page finish dismisses it,
 * printing any exception that dismissal throws.
 */
package com.game.alysdk.register;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.game.alysdk.util.DialogUtil;

class PageStateClient extends WebViewClient 
{
  final WebPageView owner;
  
  PageStateClient(WebPageView owner) {
    this.owner = owner;
  }


  @Override
  public void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
try {
  DialogUtil.dismiss();
} catch (Exception e) {
  e.printStackTrace();
}
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
    if (!DialogUtil.isShowing())
      DialogUtil.showProgress(WebPageView.activity, "正在加载...");
  }
  
}
