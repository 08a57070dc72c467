package com.belsanex.cn.ganga.base;

public final class IR
{
	/**
	 * The folder prefix of bundled resources.
	 */
	public static String Base()
	{
		return "/assets/";
	}
}
