/*
 * Data handed to OnLoginListener.loginSuccess: username, token and login time.
 */
package com.game.alysdk.domain;

public class LogincallBack
{
  public String username;
  public String token;
  public long logintime;
}
