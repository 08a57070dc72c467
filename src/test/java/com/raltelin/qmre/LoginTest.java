/*
 * Exercises phone registration end to end: the page call and stored account after success, the
 * screen's field checks and the server's refusal of a taken number, and how cancel, bridge logout
 * and a float view tap reach the page.
 */
package com.raltelin.qmre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.RelativeLayout;

import com.game.alysdk.ALYSDKService;
import com.game.alysdk.LoginActivity;
import com.game.alysdk.storage.db.AccountDao;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;

public class LoginTest extends AppTestBase
{
	@Test
	public void registerByPhoneSignsIn()
	{
		openMain(null);
		LoginActivity screen = login("13800000001");

		// The page gets the token as unpadded URL-safe Base64, the format of
		// encodeBase64URLSafeString.
		String token = Base64.getUrlEncoder().withoutPadding()
				.encodeToString(ALYSDKService.userInfo.token.getBytes(StandardCharsets.UTF_8));
		// Status 200 is success, and uin is the registered phone number.
		assertEquals("javascript: qmr.JavaConnectionUtil.userLogin(200,'app:qmre,sdk:ailiyoubt,uin:13800000001,sess:"
				+ token + "')", lastPageCall());
		assertTrue(AccountDao.getInstance(main).exists("13800000001"));
		assertTrue(screen.isFinishing());
		assertTrue(floatView() != null);
	}

	@Test
	public void screenChecksFieldsAndServerRefusesTakenNumber()
	{
		openMain(null);
		LoginActivity screen = openLogin();
		// config orientation 0 means landscape: the form takes part of the width
		RelativeLayout form = screen.findViewById(R.id.rl_login);
		// Width divided by 1.8 and rounded down, e.g. 1080 pixels gives 600.
		assertEquals((int) Math.floor(screen.getResources().getDisplayMetrics().widthPixels / 1.8D),
				form.getLayoutParams().width);

		screen.findViewById(R.id.btn_game_in).performClick();
		assertToast("请输入账号");

		sendCode(screen, "13800000002");
		register(screen, "", PASSWORD);
		assertToast("请输入验证码");
		// Appending a digit makes the code wrong; no check here closes the screen.
		register(screen, server.codeFor("13800000002") + "9", PASSWORD);
		assertToast("验证码不正确，请重新输入");
		register(screen, server.codeFor("13800000002"), "12345");
		assertToast("密码只能由6至16位16位英文或数字组成");
		assertFalse(screen.isFinishing());

		// Registers this number once so the second try gets the server's taken-number answer.
		login("13800000003");
		LoginActivity again = openLogin();
		sendCode(again, "13800000003");
		register(again, server.codeFor("13800000003"), PASSWORD);
		assertToast("该账号已注册");
		assertFalse(again.isFinishing());
	}

	@Test
	public void backOnLoginScreenCancels()
	{
		openMain(null);
		LoginActivity screen = openLogin();
		screen.onBackPressed();
		// 201 is the cancel status; 202 in the tests below is the logout status.
		assertEquals("javascript: qmr.JavaConnectionUtil.userLogin(201,1)", lastPageCall());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void bridgeLogoutTellsPage()
	{
		openMain(null);
		main.logout();
		assertEquals("javascript: qmr.JavaConnectionUtil.userLogin(202,1)", lastPageCall());
	}

	@Test
	public void tapOnFloatViewSwitchesAccount()
	{
		openMain(null);
		login("13800000004");
		floatView().performClick();
		assertEquals("javascript: qmr.JavaConnectionUtil.userLogin(202,1)", lastPageCall());
		// The tap removes the view and clears the login state besides telling the page 202.
		assertNull(floatView());
		assertFalse(ALYSDKService.isLogin);
	}
}
