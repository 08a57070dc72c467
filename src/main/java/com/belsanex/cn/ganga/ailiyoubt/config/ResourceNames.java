/*
 * Holds two names as byte arrays of character codes rather than string literals. RuntimeConfig
 * turns assetFileName into text with new String and appends it to IR.Base() to locate its
 * configuration resource.
 */
package com.belsanex.cn.ganga.ailiyoubt.config;

public final class ResourceNames
{

    public static final byte[] assetFileName = new byte[] { 111, 110, 108,
        105, 110, 101, 95, 97, 110, 100, 114, 111, 105, 100, 95, 99, 111,
        109, 109, 111, 110, 95, 97, 105, 108, 105, 121, 111, 117, 98, 116,
        46, 100, 97, 116, 97 };

    public static final byte[] reservedName = new byte[] { 99, 111, 109,
        46, 115, 110, 111, 119, 102, 105, 115, 104, 46, 99, 110, 46, 103,
        97, 110, 103, 97, 46, 97, 105, 108, 105, 121, 111, 117, 98, 116, 46,
        115, 116, 117, 98, 46, 65, 100, 97, 112, 116, 101, 114, 70, 97, 99,
        116, 111, 114, 121 };
}
