/*
 * Ties the Android activity lifecycle to the login SDK manager and owns the static sdkManager that
 * the charger, extend, login and user manager classes all call. onCreate must run first: it
 * creates the manager, sets portrait mode from RuntimeConfig and registers the logout listener.
 * onResume and onPause show and hide the floating view; onDestroy recycles the manager.
 */
package com.belsanex.cn.ganga.ailiyoubt.stub;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;

import com.game.alysdk.ALYSDKManager;
import com.belsanex.cn.ganga.ailiyoubt.config.RuntimeConfig;
import com.belsanex.cn.ganga.base.IActivityStub;

import java.util.List;

public final class ActivityStubImpl implements IActivityStub {
	 /**
	  * Stays null until onCreate runs; every other class here calls it without a null check.
	  */
	 public static ALYSDKManager sdkManager;

	 @Override
	 public final void onCreate(Activity activity) {
		  sdkManager = ALYSDKManager.getInstance(activity);
		  // With orientation 0 the SDK gets 2, otherwise 1.
		  sdkManager.setIsPortrait(RuntimeConfig.toPortraitFlag(RuntimeConfig.getInstance().orientation));
		  sdkManager.SetLogoutListener(new LogoutListener(this));
	 }

	 @Override
	 public final void onDestroy(Activity activity) {
		  // Called on the shared static manager, so any later call before a new onCreate still
		  // uses this recycled object.
		  sdkManager.recycle();
	 }

	 @Override
	 public final void applicationInit(Activity activity) {
	 }

	 @Override
	 public final void applicationDestroy(Activity activity) {
	 }

	 @Override
	 public final void onStop(Activity activity) {
		  ActivityManager am = (ActivityManager) activity.getApplicationContext()
			 .getSystemService(Context.ACTIVITY_SERVICE);
		  String pkgName = activity.getApplicationContext().getPackageName();
		  List<RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
		  if (appProcesses != null) {
				// looks for this app's foreground process; nothing is done with the result
				for (RunningAppProcessInfo info : appProcesses) {
					 if (info.processName.equals(pkgName)
							 && info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
						  break;
					 }
				}
		  }
	 }

	 @Override
	 public final void onResume(Activity activity) {
		  // Paired with onPause so the floating view is shown only while the activity is in front.
		  sdkManager.showFloatView();
	 }

	 @Override
	 public final void onPause(Activity activity) {
		  sdkManager.removeFloatView();
	 }

	 @Override
	 public final void onNewIntent(Intent intent) {
	 }

	 @Override
	 public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	 }

	 @Override
	 public final void onRestart(Activity activity) {
	 }

}
