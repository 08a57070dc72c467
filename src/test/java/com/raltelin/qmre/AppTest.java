/*
 * Checks app start-up, where the splash hands over to MainActivity, which loads the game page with
 * the yjbridge interface and creates the SDK manager. Also checks that back asks for confirmation
 * before the game exits.
 */
package com.raltelin.qmre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.belsanex.cn.ganga.ailiyoubt.stub.ActivityStubImpl;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class AppTest extends AppTestBase
{
	@Test
	public void splashOpensGamePageWithBridge()
	{
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// Runs two seconds of main-looper time so the splash's delayed step can finish.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(splash.isFinishing());

		// Opens MainActivity with the intent the splash started.
		openMain(shadowOf(splash).getNextStartedActivity());
		WebView page = main.findViewById(R.id.wb);
		assertEquals("https://game-cdn.example/qmr2/client/publish/index.html?plat=yijie", shadowOf(page).getLastLoadedUrl());
		assertTrue(shadowOf(page).getJavascriptInterface("yjbridge") instanceof MainActivity);
		assertNotNull(ActivityStubImpl.sdkManager);
	}

	@Test
	public void backAsksThenExits()
	{
		openMain(null);
		main.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确定退出游戏吗", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
		assertEquals("退出", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// Showing the dialog alone must not close the activity.
		assertTrue(!main.isFinishing());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the work posted by the click run before checking that the activity finishes.
		ShadowLooper.idleMainLooper();
		assertTrue(main.isFinishing());
	}
}
