/*
 * Runs the whole app once under Robolectric against the local SDK server: the splash screen
 * starts, its queued main-thread work runs, and the activity it launched is built, with its class
 * and game page URL printed.
 */
package com.raltelin.qmre;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import sdkserver.SdkServer;

/**
 * Starts the app under Robolectric, its host here (README: mvn -q test -Dtest=Start). Not part of
 * the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void start() throws Exception
	{
		// The server listens on the port of the app's alysdk_server string; a second start in the
		// same class loader returns the running one.
		SdkServer.start(RuntimeEnvironment.getApplication().getString(R.string.alysdk_server));
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// Lets the splash screen's delayed main-thread work run so that the next line finds the
		// activity it started.
		ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
		Activity opened = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		System.out.println("opened: " + opened.getClass().getName());
		// Prints the URL last loaded into the game WebView.
		System.out.println("game page: " + shadowOf((WebView) opened.findViewById(R.id.wb)).getLastLoadedUrl());
	}
}
