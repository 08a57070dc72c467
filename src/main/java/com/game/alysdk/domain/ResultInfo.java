package com.game.alysdk.domain;

public class ResultInfo
{
  public int code;
  public String msg;
  /** The answer's data as JSON text, or null. */
  public String data;
}
