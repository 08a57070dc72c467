/*
 * One purchase request; Charger.createOrder treats unitPrice times defaultCount as the amount.
 */
package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

public final class PayInfo
{
	/** In fen. */
	public int unitPrice;
	public int defaultCount;
	public String itemName;
	public boolean isCharge;
	public SFOnlinePayResultListener payCallback;
}
