/*
 * The listener comes from the static field that ALYSDKManager.showLogin sets, and together with
 * the flag extra it goes to RegisterView, which builds the whole screen.
 */
package com.game.alysdk;

import android.app.Activity;
import android.os.Bundle;

import com.game.alysdk.domain.LoginErrorMsg;
import com.game.alysdk.domain.OnLoginListener;
import com.game.alysdk.register.RegisterView;

/**
 * The SDK's login screen: registration by phone. RegisterTask finishes it after a login.
 */
public class LoginActivity extends Activity
{
  static OnLoginListener listener;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(new RegisterView(this, listener, getIntent().getBooleanExtra("flag", true)).getView());
  }

  @Override
  public void onBackPressed()
  {
    // Back reports a cancel before closing; the tests see it on the page as userLogin(201,1).
    listener.loginError(new LoginErrorMsg("登录已取消"));
    finish();
  }
}
