/*
 * Decodes a hex string into bytes, two digits per byte with the high digit first.
 */
package crypto;

/**
 * 16进制编解码
 */
public class HexCodec {


    public static byte[] hexToBytes(String hexString) {
        // An odd trailing digit is dropped by the integer division, so "A1F" gives one byte.
        int result_len = hexString.length() / 2;
        byte[] result = new byte[result_len];
        char[] hex_chars = hexString.toCharArray();
        for (int i = 0; i < result_len; i++) {
            // For "A1": 10 << 4 = 160, OR 1 = 161, stored as the byte 0xA1 (-95).
            int tmp = hexDigitToByte(hex_chars[i * 2]) << 4;
            tmp |= hexDigitToByte(hex_chars[i * 2 + 1]); // | with corresponding figure value for char
            result[i] = (byte) tmp;
        }
        return result;

    }

    private static byte hexDigitToByte(char digit) {
        final String PURE_HEX_CHARS = "0123456789ABCDEF";
        // Only 0-9 and A-F map to 0-15; any other character gives -1.
        return (byte) PURE_HEX_CHARS.indexOf(digit);
    }
}
