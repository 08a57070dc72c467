/*
 * Drives the send-code view during the verification-code cooldown: each tick disables it and shows
 * whole seconds left, and finishing restores its retry text and clickability.
 */
package com.game.alysdk.register;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer
{
  public CodeCountDownTimer(RegisterView owner, long millisInFuture, long countDownInterval)
  {
    super(millisInFuture, countDownInterval);
    this.owner = owner;
  }

  final RegisterView owner;

  @Override
	public void onFinish() {
		owner.sendCodeView.setText("重新获取");
		owner.sendCodeView.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		owner.sendCodeView.setClickable(false);
		// Integer division truncates, so 59500 ms left shows as 59s.
		owner.sendCodeView.setText(millisUntilFinished / 1000 + "s");
	}
}
