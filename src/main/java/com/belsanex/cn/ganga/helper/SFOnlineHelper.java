/*
 * Every call goes through a single AdapterFactory and asks it again for the part it needs, so
 * whether one part object is reused across calls is up to AdapterFactory. Lifecycle calls reach
 * the activity stub, account calls the user manager, exit the exiter and data calls the extend
 * part. pay is the only method that builds data itself: it wraps its arguments in a PayInfo before
 * handing it to the charger.
 */
package com.belsanex.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.ailiyoubt.stub.AdapterFactory;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.PayInfo;

/**
 * The static calls that the game makes. Each hands on to the channel's adapter.
 */
public final class SFOnlineHelper
{
	/**
	 * Built once when the class loads and shared by every call; nothing replaces it.
	 */
	private static final IAdapterFactory factory = new AdapterFactory();

	public static void onCreate(Activity activity)
	{
		factory.activityStub().onCreate(activity);
	}

	public static void onDestroy(Activity activity)
	{
		factory.activityStub().onDestroy(activity);
	}

	public static void onPause(Activity activity)
	{
		factory.activityStub().onPause(activity);
	}

	public static void onRestart(Activity activity)
	{
		factory.activityStub().onRestart(activity);
	}

	public static void onResume(Activity activity)
	{
		factory.activityStub().onResume(activity);
	}

	public static void onStop(Activity activity)
	{
		factory.activityStub().onStop(activity);
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener)
	{
		factory.userManager().setUserListener(activity, listener);
	}

	public static void login(Activity activity, Object custom)
	{
		factory.userManager().login(activity, custom);
	}

	public static void logout(Activity activity, Object custom)
	{
		factory.userManager().logout(activity, custom);
	}

	public static void exit(Activity activity, SFOnlineExitListener listener)
	{
		factory.exiter().exit(activity, listener);
	}

	/**
	 * price is in fen; one item is bought.
	 */
	public static void pay(Context context, int itemId, String itemName, int price, String itemDesc,
			String callBackInfo, SFOnlinePayResultListener listener)
	{
		// itemId, itemDesc and callBackInfo are not copied into PayInfo, and isCharge stays false.
		PayInfo payInfo = new PayInfo();
		payInfo.unitPrice = price;
		// A count of 1 makes the order amount equal to price, e.g. price 600 means 600 fen.
		payInfo.defaultCount = 1;
		payInfo.itemName = itemName;
		payInfo.payCallback = listener;
		factory.charger().pay(context, payInfo);
	}

	public static void setData(Context context, String key, Object value)
	{
		factory.extend().setData(context, key, value);
	}

	public static void setRoleData(Context context, String roleId, String roleName, String roleLevel,
			String zoneId, String zoneName)
	{
		factory.extend().setRoleData(context, roleId, roleName, roleLevel, zoneId, zoneName);
	}
}
