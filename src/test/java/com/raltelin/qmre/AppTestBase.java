/*
 * Before each test, a fresh server starts at the alysdk_server setting, the phone-state permission
 * is granted and the static login state is cleared. Helpers then drive the bridge and the SDK's
 * login screen through their views. waitFor is the sync point: the SDK's network calls run on real
 * threads, so tests sleep and drain the main looper until the awaited toast or finish shows up.
 */
package com.raltelin.qmre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.game.alysdk.ALYSDKService;
import com.game.alysdk.LoginActivity;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

/**
 * Starts the server stand-in and the game's MainActivity as a fresh process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
	/**
	 * Seven letters and digits, within the 6 to 16 the screen accepts.
	 */
	protected static final String PASSWORD = "secret1";

	protected SdkServer server;
	protected ActivityController<MainActivity> controller;
	protected MainActivity main;

	@Before
	public void startServer() throws Exception
	{
		Application app = RuntimeEnvironment.getApplication();
		server = SdkServer.start(app.getString(R.string.alysdk_server));
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// ALYSDKService is static and outlives each test's activities, so the login state is reset
		// here.
		ALYSDKService.isLogin = false;
		ALYSDKService.userInfo = null;
	}

	@After
	public void closeMain()
	{
		if (controller != null)
		{
			// Runs the rest of the lifecycle so the activity's destroy hooks run after every test.
			controller.pause().stop().destroy();
		}
	}

	protected MainActivity openMain(Intent intent)
	{
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		return main = controller.get();
	}

	/** What the bridge last handed to the page. */
	protected String lastPageCall()
	{
		return shadowOf((WebView) main.findViewById(R.id.wb)).getLastLoadedUrl();
	}

	protected View floatView()
	{
		ViewGroup content = main.findViewById(android.R.id.content);
		// Child 0 is the game's own view; showFloatView's addContentView puts the float view after
		// it.
		return content.getChildCount() > 1 ? content.getChildAt(1) : null;
	}

	/** The bridge's login(): the SDK's screen that it opened. */
	protected LoginActivity openLogin()
	{
		main.login();
		// Robolectric records started activities instead of opening them, so the intent
		// main.login() fired is launched here.
		return Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	protected void sendCode(LoginActivity screen, String phone)
	{
		((TextView) screen.findViewById(R.id.et_username)).setText(phone);
		screen.findViewById(R.id.tv_tel_goin).performClick();
		// The send-success toast comes only after the background request returns.
		waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
	}

	protected void register(LoginActivity screen, String code, String password)
	{
		((TextView) screen.findViewById(R.id.et_code_pwd)).setText(code);
		((TextView) screen.findViewById(R.id.et_pwd)).setText(password);
		// Only clicks; callers wait for the toast or the finish themselves.
		screen.findViewById(R.id.btn_game_in).performClick();
	}

	/** Registers the phone number through the SDK's screen, as the player would. */
	protected LoginActivity login(String phone)
	{
		LoginActivity screen = openLogin();
		sendCode(screen, phone);
		// server.codeFor gives the code the server issued for this phone.
		register(screen, server.codeFor(phone), PASSWORD);
		waitFor(screen::isFinishing);
		assertTrue(ALYSDKService.isLogin);
		return screen;
	}

	/** Runs the main looper until the condition holds, while the app's background work goes on. */
	protected static void waitFor(BooleanSupplier condition)
	{
		// 1000 rounds of 10 ms give about ten seconds before the assertion fails.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++)
		{
			try
			{
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				throw new AssertionError(e);
			}
			// Sleeping lets background threads finish; idle then runs what they posted to the main
			// looper.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	protected static void assertToast(String text)
	{
		// A failed wait reports condition not reached, not the toast that was actually shown.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}
}
