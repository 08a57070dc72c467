/*
 * Callback for createOrder: success carries the new order, failure a reason.
 */
package com.belsanex.cn.ganga.base;

public interface DoAfter
{
	void afterSuccess(SFOrder order);

	void afterFailed(String msg, Exception e);
}
