package com.belsanex.cn.ganga.base;

import java.io.ByteArrayOutputStream;

/**
 * Collects bytes.
 */
public final class IPW extends ByteArrayOutputStream
{
}
