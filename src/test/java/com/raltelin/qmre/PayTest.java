/*
 * Robolectric tests of the pay flow: each opens the main screen, signs in where needed, starts a
 * payment and reads the pay page's query string from the WebView held by the latest dialog. The
 * result toast after the pay dialog closes follows the local SDK server, whose order query reports
 * paid only for orders a test passed to markPaid. Robolectric's WebView records the loaded URL
 * without running the page, so the tests call the client's page callbacks themselves.
 */
package com.raltelin.qmre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belsanex.cn.ganga.ailiyoubt.stub.AdapterFactory;
import com.belsanex.cn.ganga.base.PayInfo;
import com.game.alysdk.util.DialogUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProgressDialog;

public class PayTest extends AppTestBase
{
	/**
	 * Expects the pay dialog's content view to hold the WebView as its first child; any other
	 * layout fails the cast.
	 */
	private WebView payPage(Dialog dialog)
	{
		return (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Reads the latest dialog, so it must run right after payItem, before a progress dialog can
	 * open on top of the pay dialog.
	 */
	private Uri payPageUrl()
	{
		return Uri.parse(shadowOf(payPage(ShadowDialog.getLatestDialog())).getLastLoadedUrl());
	}

	@Test
	public void payShowsPageAndReportsOrderState()
	{
		openMain(null);
		login("13900000001");
		main.uploadRoleData("r1", "勇者", "12", "s3", "三区");
		main.payItem(1, "元宝", 600, "60元宝");

		// Kept here because the progress dialog opened by onPageStarted becomes the latest dialog
		// a few steps below.
		Dialog dialog = ShadowDialog.getLatestDialog();
		WebView page = payPage(dialog);
		Uri url = Uri.parse(shadowOf(page).getLastLoadedUrl());
		// The 600 passed to payItem shows up as amount 6 on the page.
		assertEquals("6", url.getQueryParameter("amount"));
		assertEquals("r1", url.getQueryParameter("role"));
		assertEquals("s3", url.getQueryParameter("server"));
		assertEquals("元宝", url.getQueryParameter("item"));

		WebViewClient client = shadowOf(page).getWebViewClient();
		client.onPageStarted(page, url.toString(), null);
		assertTrue(DialogUtil.isShowing());
		assertEquals("正在加载...", shadowOf((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		client.onPageFinished(page, url.toString());
		assertFalse(DialogUtil.isShowing());

		dialog.dismiss();
		// Dismissing while the order is unpaid gives the failure toast; the two trailing spaces
		// are part of the expected text.
		assertToast("支付失败  ");

		main.payItem(1, "元宝", 600, "60元宝");
		// Marking the order paid before dismissal switches the server's answer, and so the toast,
		// to success.
		server.markPaid(payPageUrl().getQueryParameter("order"));
		ShadowDialog.getLatestDialog().dismiss();
		assertToast("支付成功  ");
	}

	@Test
	public void orderWithoutAmountFailsWithoutPage()
	{
		openMain(null);
		login("13900000002");
		// Counted before paying so that the equality below proves an amount of 0 opened no pay
		// page.
		int dialogs = ShadowDialog.getShownDialogs().size();
		main.payItem(1, "元宝", 0, "");
		assertToast("支付失败  ");
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void chargeOfSeveralItemsAsksWholeYuan()
	{
		openMain(null);
		PayInfo payInfo = new PayInfo();
		payInfo.unitPrice = 650;
		payInfo.defaultCount = 2;
		payInfo.itemName = "元宝";
		new AdapterFactory().charger().charge(main, payInfo);
		// A unit price of 650 times 2 items is 1300, which the page gets as amount 13.
		assertEquals("13", payPageUrl().getQueryParameter("amount"));
		assertTrue(payInfo.isCharge);
	}

	@Test
	public void roleDataReachesServerAndLaterPay()
	{
		openMain(null);
		login("13900000003");
		main.uploadRoleData("r1", "勇者", "12", "s3", "三区");
		// The role data reaches the server asynchronously, so the test polls until it is there
		// before reading it.
		waitFor(() -> server.roleDataOf("13900000003") != null);
		// The server gets the zone name, role name and level under service, role and grade; the
		// role id and server id are checked in the pay URL below instead.
		assertEquals("{\"service\":\"三区\",\"role\":\"勇者\",\"grade\":\"12\"}", server.roleDataOf("13900000003").toString());

		main.payItem(1, "元宝", 600, "60元宝");
		assertEquals("r1", payPageUrl().getQueryParameter("role"));
		assertEquals("s3", payPageUrl().getQueryParameter("server"));
	}
}
