/*
 * Told by ALYSDKManager when a float view tap signs the user out.
 */
package com.game.alysdk.domain;

public interface OnLogoutListener
{
  void logoutcallback(LogoutCallMsg msg);
}
