/*
 * Carries the server's message when an order query returns code 1.
 */
package com.game.alysdk.domain;

public class PaymentCallbackInfo
{
  public String msg;
}
