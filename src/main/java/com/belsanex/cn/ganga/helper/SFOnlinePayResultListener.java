/*
 * Callback stored as PayInfo.payCallback: failure, success and order number messages.
 */
package com.belsanex.cn.ganga.helper;

public interface SFOnlinePayResultListener
{
	void onFailed(String msg);

	void onSuccess(String msg);

	void onOderNo(String orderNo);
}
