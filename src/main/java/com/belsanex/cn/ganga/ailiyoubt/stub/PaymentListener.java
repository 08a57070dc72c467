/*
 * Routes SDK payment results to the callback of the charger's current PayInfo, skipping the call
 * when there is no callback.
 */
package com.belsanex.cn.ganga.ailiyoubt.stub;

import com.game.alysdk.domain.OnPaymentListener;
import com.game.alysdk.domain.PaymentCallbackInfo;
import com.game.alysdk.domain.PaymentErrorMsg;

final class PaymentListener implements OnPaymentListener {
    private ChargerImpl owner;

    PaymentListener(ChargerImpl charger) {
        this.owner = charger;
    }

    @Override
    public final void paymentError(PaymentErrorMsg msg) {
        if (owner.payInfo.payCallback!=null) {
            owner.payInfo.payCallback.onFailed(msg.msg);
        }
    }

    @Override
    public final void paymentSuccess(PaymentCallbackInfo info) {
        if (owner.payInfo.payCallback!=null) {
            // A fixed "success" string is reported; nothing from info is passed on.
            owner.payInfo.payCallback.onSuccess("success");
        }
    }

}
