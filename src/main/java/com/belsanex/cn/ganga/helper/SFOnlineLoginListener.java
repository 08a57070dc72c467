/*
 * Login, login failure and logout events, each carrying a custom object.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlineLoginListener
{
	void onLoginSuccess(SFOnlineUser user, Object custom);

	void onLoginFailed(String reason, Object custom);

	void onLogout(Object custom);
}
