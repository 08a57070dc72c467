/*
 * Lifecycle hooks a channel adapter receives from the game's activity; SFOnlineHelper forwards
 * onCreate, onDestroy, onPause, onRestart, onResume and onStop here.
 */
package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Intent;

public interface IActivityStub
{
	void onCreate(Activity activity);

	void onDestroy(Activity activity);

	void applicationInit(Activity activity);

	void applicationDestroy(Activity activity);

	void onStop(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onNewIntent(Intent intent);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onRestart(Activity activity);
}
