/*
 * Gets the login screen's outcome: an error message or the signed-in user's data.
 */
package com.game.alysdk.domain;

public interface OnLoginListener
{
  void loginError(LoginErrorMsg msg);

  void loginSuccess(LogincallBack back);
}
