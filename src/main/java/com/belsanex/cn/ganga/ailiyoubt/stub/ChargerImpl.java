/*
 * Turns a pay or charge request into an SDK payment in two steps. The request is stored, then
 * createOrder runs with this object as the DoAfter callback; on success, startPay opens the SDK
 * payment screen for the new order. Results come back through PaymentListener, which reads payInfo
 * from this object.
 */
package com.belsanex.cn.ganga.ailiyoubt.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.Charger;
import com.belsanex.cn.ganga.base.DoAfter;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.base.SFMoney;
import com.belsanex.cn.ganga.base.SFOrder;

import java.math.BigDecimal;

public final class ChargerImpl extends Charger implements DoAfter {

	 /**
	  * Only the latest request is kept; PaymentListener reads it when the SDK reports back.
	  */
	 PayInfo payInfo;
	 private Context context;

	 private void startPay(SFOrder sfOrder) {
		  BigDecimal unitPrice = new BigDecimal(payInfo.unitPrice);
		  BigDecimal defaultCount = new BigDecimal(payInfo.defaultCount);
		  // unitPrice goes through SFMoney as fen and is multiplied by defaultCount; intValue then
		  // drops any fraction of the yuan value, so 12.5 would be sent as 12.
		  int payAmount = SFMoney.createFromRMBFen(unitPrice).multiply(defaultCount).valueOfRMBYuan().intValue();
		  // Role and server ids come from ExtendImpl.setRoleData and are null if it was never
		  // called; the item name serves as both name and description.
		  ActivityStubImpl.sdkManager.showPay(context, ExtendImpl.roleId, String.valueOf(payAmount),
			  ExtendImpl.serverId, payInfo.itemName, payInfo.itemName, sfOrder.orderId, new PaymentListener(this));
	 }

	 @Override
	 public final void pay(Context context, PayInfo payInfo) {
		  this.context = context;
		  // The only difference from charge is this flag.
		  payInfo.isCharge = false;
		  this.payInfo = payInfo;
		  this.createOrder(context, payInfo, this, null);
	 }

	 @Override
	 public final void charge(Context context, PayInfo payInfo) {
		  this.context = context;
		  payInfo.isCharge = true;
		  this.payInfo = payInfo;
		  this.createOrder(context, payInfo, this, null);
	 }

	 @Override
	 public final void afterSuccess(SFOrder order) {
		  this.startPay(order);
	 }

	 @Override
	 public final void afterFailed(String msg, Exception e) {
		  if (payInfo.payCallback != null) {
				payInfo.payCallback.onFailed(msg);
		  }
	 }


}
