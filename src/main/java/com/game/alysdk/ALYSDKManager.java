/*
 * getInstance keeps one shared manager, rebinds it to the calling activity and reloads app id and
 * channel into ALYSDKService each time. showLogin hands its listener to LoginActivity through a
 * static field. The float view exists only while ALYSDKService.isLogin holds, and a tap on it
 * clears that state and reports a logout. showPay shows a web page in a dialog and, once it
 * closes, queries the order on a background thread, posting the result to the main thread.
 */
package com.game.alysdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.alysdk.domain.LogoutCallMsg;
import com.game.alysdk.domain.OnLoginListener;
import com.game.alysdk.domain.OnLogoutListener;
import com.game.alysdk.domain.OnPaymentListener;
import com.game.alysdk.domain.PaymentCallbackInfo;
import com.game.alysdk.domain.PaymentErrorMsg;
import com.game.alysdk.domain.ResultInfo;
import com.game.alysdk.register.WebPageView;
import com.game.alysdk.util.ApiClient;
import com.game.alysdk.util.MResource;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The SDK's entry point, bound to the game's activity.
 */
public final class ALYSDKManager
{
  /**
   * One per process; each getInstance call replaces its activity.
   */
  private static ALYSDKManager instance;
  private Activity activity;
  private OnLogoutListener logoutListener;
  private View floatView;

  public static ALYSDKManager getInstance(Activity activity)
  {
    if (instance == null)
    {
      instance = new ALYSDKManager();
    }
    // Rebound on every call, so showFloatView and showPay's dialog use whichever activity asked
    // last.
    instance.activity = activity;
    // getIdByName returns 0 for a missing string, and getString(0) then throws
    // Resources.NotFoundException.
    ALYSDKService.appId = activity.getString(MResource.getIdByName(activity, "string", "alysdk_app_id"));
    ALYSDKService.channel = activity.getString(MResource.getIdByName(activity, "string", "alysdk_channel"));
    return instance;
  }

  public void setIsPortrait(int orientation)
  {
    // Kept in ALYSDKService, so it affects any later screen that reads screenOrientation.
    ALYSDKService.screenOrientation = orientation;
  }

  public void SetLogoutListener(OnLogoutListener listener)
  {
    this.logoutListener = listener;
  }

  /**
   * After recycle, showFloatView returns early until getInstance binds an activity again.
   */
  public void recycle()
  {
    removeFloatView();
    activity = null;
  }

  public void showLogin(Activity from, boolean flag, OnLoginListener listener)
  {
    // Static hand-off read in LoginActivity.onCreate, so a second showLogin before that screen
    // opens replaces the first listener.
    LoginActivity.listener = listener;
    // flag reaches RegisterView; LoginActivity defaults it to true when the extra is absent.
    from.startActivity(new Intent(from, LoginActivity.class).putExtra("flag", flag));
  }

  /** Shows the float view over the bound activity while a user is signed in; a tap on it switches account. */
  public void showFloatView()
  {
    // The floatView check keeps a second call from adding a second view.
    if (!ALYSDKService.isLogin || floatView != null || activity == null)
    {
      return;
    }
    TextView view = new TextView(activity);
    view.setText("账号");
    view.setTextColor(Color.WHITE);
    view.setBackgroundColor(0xCC2E7D32);
    view.setPadding(24, 16, 24, 16);
    view.setOnClickListener(v -> switchAccount());
    // Added to the content frame after the game's own view, so tests find it as child 1.
    activity.addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    floatView = view;
  }

  public void removeFloatView()
  {
    if (floatView != null)
    {
      ((ViewGroup) floatView.getParent()).removeView(floatView);
      // Clearing the field lets showFloatView add a view again later.
      floatView = null;
    }
  }

  private void switchAccount()
  {
    // Login state is cleared first, so a showFloatView call made from the listener returns early.
    ALYSDKService.isLogin = false;
    ALYSDKService.userInfo = null;
    removeFloatView();
    if (logoutListener != null)
    {
      // The tests see this reach the game page as userLogin(202,1).
      logoutListener.logoutcallback(new LogoutCallMsg("切换账号"));
    }
  }

  /**
   * Shows the server's pay page for the order in a dialog over the bound activity. When the dialog
   * closes, the server says whether the order was paid.
   */
  public void showPay(Context context, String roleId, String money, String serverId, String productName,
      String productDesc, String orderId, OnPaymentListener listener)
  {
    // Uri.Builder encodes each query value; productDesc and the context argument are not used.
    String url = Uri.parse(ApiClient.getInstance(activity).url("pay")).buildUpon()
        .appendQueryParameter("order", orderId)
        .appendQueryParameter("amount", money)
        .appendQueryParameter("role", roleId)
        .appendQueryParameter("server", serverId)
        .appendQueryParameter("item", productName)
        .build().toString();
    Dialog dialog = new Dialog(activity);
    dialog.setContentView(new WebPageView(activity, url).getView());
    // Any way the dialog closes, back included, leads to exactly one order check.
    dialog.setOnDismissListener(d -> checkOrder(orderId, listener));
    dialog.show();
  }

  private void checkOrder(String orderId, OnPaymentListener listener)
  {
    ApiClient client = ApiClient.getInstance(activity);
    // The body is a JSON object with the single key order.
    String query = new JSONObject(Collections.singletonMap("order", orderId)).toString();
    // Made before the thread starts so the listener always runs on the main thread.
    Handler main = new Handler(Looper.getMainLooper());
    new Thread(() -> {
      ResultInfo result = client.queryOrder(query);
      main.post(() -> {
        // Only code 1 counts as paid; a null result means the server could not be reached and gets
        // a fixed message.
        if (result != null && result.code == 1)
        {
          PaymentCallbackInfo info = new PaymentCallbackInfo();
          info.msg = result.msg;
          listener.paymentSuccess(info);
        }
        else
        {
          listener.paymentError(new PaymentErrorMsg(result != null ? result.msg : "服务器内部错误"));
        }
      });
    }).start();
  }

  /** Posts the type, the data and the signed-in username to the server. */
  public void submitExtendData(int type, JSONObject data)
  {
    ApiClient client = ApiClient.getInstance(activity);
    Map<String, Object> body = new HashMap<>();
    body.put("type", type);
    body.put("data", data);
    // username is null before any login.
    body.put("username", ALYSDKService.userInfo != null ? ALYSDKService.userInfo.username : null);
    String json = new JSONObject(body).toString();
    // Fire and forget: the answer, or null on failure, is dropped.
    new Thread(() -> client.submitExtendData(json)).start();
  }
}
