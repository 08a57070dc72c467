/*
 * Reason for a logout, as sent when the float view switches account.
 */
package com.game.alysdk.domain;

public class LogoutCallMsg
{
  public final String msg;

  public LogoutCallMsg(String msg)
  {
    this.msg = msg;
  }
}
