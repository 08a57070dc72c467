/*
 * Starts SDK logins and passes results to one static listener shared with LoginCallback and
 * LogoutListener. setUserListener stores that listener, and the three on-methods forward to it
 * only when it is set.
 */
package com.belsanex.cn.ganga.ailiyoubt.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.ailiyoubt.config.RuntimeConfig;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

public final class UserManagerImpl implements IUserManager,
		SFOnlineLoginListener
{

	public static SFOnlineLoginListener userListener;

	@Override
	public final void login(Activity activity, Object custom)
	{
		// loginMode 0 passes true to showLogin; any other value passes false.
		boolean flag = RuntimeConfig.getInstance().loginMode == 0;
		ActivityStubImpl.sdkManager.showLogin(activity, flag, new LoginCallback(this, activity, custom));
	}

	@Override
	public final void logout(Activity activity, Object custom)
	{
		// Only notifies the listener; the SDK itself is not asked to log out.
		onLogout(custom);
	}

	@Override
	public final void setUserListener(Activity activity, SFOnlineLoginListener listener) {
		userListener = listener;
	}

	@Override
	public final void onLoginFailed(String msg, Object custom) {
		if (userListener != null) {
			userListener.onLoginFailed(msg, custom);
		}
	}

	@Override
	public final void onLoginSuccess(SFOnlineUser user, Object custom) {
		if (userListener != null) {
			userListener.onLoginSuccess(user, custom);
		}
	}

	@Override
	public final void onLogout(Object custom) {
		if (userListener != null) {
			userListener.onLogout(custom);
		}
	}

}
