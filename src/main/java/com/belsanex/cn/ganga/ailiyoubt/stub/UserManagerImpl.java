package com.belsanex.cn.ganga.ailiyoubt.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.ailiyoubt.config.RuntimeConfig;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

public final class UserManagerImpl implements IUserManager,
		SFOnlineLoginListener
{

	/**
	 * Static so LoginCallback and LogoutListener can reach it without a reference.
	 */
	public static SFOnlineLoginListener userListener;

	@Override
	public final void login(Activity activity, Object arg1)
	{
		// loginMode 0 maps to true, and any other value maps to false.
		boolean flag = RuntimeConfig.getInstance().loginMode == 0 ? true: false;
		ActivityStubImpl.sdkManager.showLogin(activity, flag, new LoginCallback(this, activity, arg1));
	}

	@Override
	public final void logout(Activity activity, Object arg1)
	{
		// Only notifies the listener; the SDK is not called.
		onLogout(arg1);
	}

	@Override
	public final void setUserListener(Activity arg0, SFOnlineLoginListener arg1) {
		userListener = arg1;
	}

	@Override
	public final void onLoginFailed(String arg0, Object arg1) {
		// Forwarded only when a listener has been set.
		if (userListener != null) {
			userListener.onLoginFailed(arg0, arg1);
		}
	}

	@Override
	public final void onLoginSuccess(SFOnlineUser arg0, Object arg1) {
		if (userListener != null) {
			userListener.onLoginSuccess(arg0, arg1);
		}
	}

	@Override
	public final void onLogout(Object arg0) {
		if (userListener != null) {
			userListener.onLogout(arg0);
		}
	}

}
