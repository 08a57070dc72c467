package com.belsanex.cn.ganga.base;

public final class IBH
{
	/**
	 * The config resource's decoding is not provided, so RuntimeConfig keeps its defaults.
	 */
	public static byte[] decodeXorVB1(byte[] data, int key)
	{
		throw new UnsupportedOperationException("decodeXorVB1 is not provided");
	}
}
