/*
 * Drives the phone registration screen to check code handling: an answer without a send time still
 * lets the player register, and a code seven minutes old is refused.
 */
package com.game.alysdk.register;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.game.alysdk.LoginActivity;
import com.game.alysdk.domain.ResultInfo;
import com.raltelin.qmre.AppTestBase;
import com.raltelin.qmre.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

public class VerificationCodeTest extends AppTestBase
{
	@Test
	public void answerWithoutSendTimeStillLetsThePlayerRegister()
	{
		openMain(null);
		LoginActivity screen = openLogin();
		sendCode(screen, "13800000005");
		ResultInfo answer = new ResultInfo();
		answer.code = 1;
		answer.data = "{\"a\":\"13800000005\",\"b\":\"123456\"}";
		// Feeds a second answer straight to SendCodeTask, without the server; the RegisterView is
		// the click listener of the enter button.
		new SendCodeTask((RegisterView) shadowOf(screen.<View>findViewById(R.id.btn_game_in)).getOnClickListener(), "13800000005")
				.onPostExecute(answer);

		register(screen, "123456", PASSWORD);
		waitFor(screen::isFinishing);
	}

	@Test
	public void codeExpiresSixMinutesAfterSending()
	{
		openMain(null);
		LoginActivity screen = openLogin();
		sendCode(screen, "13800000006");
		// Seven minutes is past the six-minute limit the test name states.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(7));
		register(screen, server.codeFor("13800000006"), PASSWORD);
		assertToast("验证码已过时");
		assertFalse(screen.isFinishing());
	}
}
