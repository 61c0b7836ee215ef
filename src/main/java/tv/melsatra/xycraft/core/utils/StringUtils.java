/*
 * Derives a repeatable UUID from a name: its chars are summed into 16 bytes, wrapping every 16
 * chars with byte overflow, and the result is formatted as hex UUID groups.
 */
package tv.melsatra.xycraft.core.utils;

import java.util.UUID;

public class StringUtils {
    public static UUID createUuid(String name) {
        char[] chars = name.toCharArray();
        byte[] values = new byte[16];
        for (int i = 0; i < chars.length; i++)
            values[i % values.length] += chars[i];

        StringBuilder builder = new StringBuilder();
        for (int value : values)
            builder.append(String.format("%02x", 0xff & value));

        // Each insert shifts the later indices, so the four inserts split 32 hex digits into
        // groups of 8-4-4-4-12.
        builder.insert(8, '-');
        builder.insert(13, '-');
        builder.insert(18, '-');
        builder.insert(23, '-');

        return UUID.fromString(builder.toString());
    }
}
