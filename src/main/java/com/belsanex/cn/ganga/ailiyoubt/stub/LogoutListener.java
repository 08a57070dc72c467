/*
 * Relays SDK logout events to the user listener held by UserManagerImpl.
 */
package com.belsanex.cn.ganga.ailiyoubt.stub;

import android.util.Log;

import com.game.alysdk.domain.LogoutCallMsg;
import com.game.alysdk.domain.OnLogoutListener;

final class LogoutListener implements OnLogoutListener {

	 /**
	  * The stub argument is ignored.
	  */
	 LogoutListener(ActivityStubImpl activityStubImpl) {

	 }

	 @Override
	 public final void logoutcallback(LogoutCallMsg msg) {
		  Log.e("ailiyoubt", "logoutcallback: " + msg.msg);

		  // The custom object passed on is always the string "Logout".
		  UserManagerImpl.userListener.onLogout("Logout");
	 }

}
