/*
 * Gets the order check's outcome on the main thread after the pay dialog closes.
 */
package com.game.alysdk.domain;

public interface OnPaymentListener
{
  void paymentError(PaymentErrorMsg msg);

  void paymentSuccess(PaymentCallbackInfo info);
}
