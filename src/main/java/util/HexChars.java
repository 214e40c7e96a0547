/*
 * Hex digits, and one shared 64-char buffer for the hex form of a SHA-256 digest (callers lock it).
 */
package util;

public final class HexChars {
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] DIGEST_CHARS = new char[64];

    private HexChars() {
    }
}
