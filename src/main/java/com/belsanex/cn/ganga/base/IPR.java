/*
 * Reads big-endian ints; each call advances four bytes and throws BufferUnderflowException once
 * fewer remain.
 */
package com.belsanex.cn.ganga.base;

import java.nio.ByteBuffer;

/**
 * Reads 32-bit ints in order.
 */
public final class IPR
{
	private final ByteBuffer buffer;

	public IPR(byte[] data)
	{
		buffer = ByteBuffer.wrap(data);
	}

	public int readI32()
	{
		return buffer.getInt();
	}
}
