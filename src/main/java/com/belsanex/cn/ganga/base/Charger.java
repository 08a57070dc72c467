package com.belsanex.cn.ganga.base;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public abstract class Charger implements ICharger
{
	/**
	 * Makes an order with a new unique id for doAfter.afterSuccess. An order with no item name or
	 * no positive amount goes to doAfter.afterFailed.
	 */
	public void createOrder(Context context, PayInfo payInfo, DoAfter doAfter, Object extra)
	{
		if (TextUtils.isEmpty(payInfo.itemName))
		{
			doAfter.afterFailed("order has no item name", null);
			return;
		}
		if ((long) payInfo.unitPrice * payInfo.defaultCount <= 0)
		{
			doAfter.afterFailed("order amount is not positive", null);
			return;
		}
		doAfter.afterSuccess(new SFOrder(UUID.randomUUID().toString().replace("-", "")));
	}
}
