// Stand-in for the maker's library com.ai.bss.infrastructure: a small working replacement, not the original.
package com.ai.bss.infrastructure.util;

import java.nio.charset.StandardCharsets;

public class HexStringUtil {

    public static String encodeHex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
