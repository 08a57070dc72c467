/*
 * Receives SDK login results and passes them to the static listener held by UserManagerImpl. On
 * success it builds an online user from the SDK username and an encoded token, then shows the
 * floating view.
 */
package com.belsanex.cn.ganga.ailiyoubt.stub;

import android.app.Activity;

import com.game.alysdk.domain.LoginErrorMsg;
import com.game.alysdk.domain.LogincallBack;
import com.game.alysdk.domain.OnLoginListener;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.base64.Base64;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

final class LoginCallback implements OnLoginListener {
	 private final Object extra;
	 private final Activity activity;

	 /**
	  * The user manager argument is not stored.
	  */
	 LoginCallback(UserManagerImpl userManager, Activity activity, Object extra) {
		  this.activity = activity;
		  this.extra = extra;
	 }

	 @Override
	 public final void loginError(LoginErrorMsg msg) {
		  // Reads the static listener directly, so setUserListener must have been called before
		  // login.
		  UserManagerImpl.userListener.onLoginFailed("login fail: "+msg.msg, extra);
	 }

	 @Override
	 public final void loginSuccess(LogincallBack back) {
		  String userID = back.username;
		  // Token bytes, in the platform default charset, are Base64-encoded in URL-safe form.
		  String token = Base64.encodeBase64URLSafeString(back.token.getBytes());
		  // The username is passed as both id and name.
		  SFOnlineUser newUser= ISFOnlineUserHoloder.createUser(activity, userID, userID, token);
		  UserManagerImpl.userListener.onLoginSuccess(newUser, extra);
		  ActivityStubImpl.sdkManager.showFloatView();
	 }

}
