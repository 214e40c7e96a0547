/*
 * STAND-IN (shape only) for the ads SDK's digest helper: an internal type that the merged app.webview.WebBridgeHolder names;
 * its SDK is not served here (or the member is not public), so only the members it calls are kept.
 */
package R5;

import java.security.MessageDigest;

public final class e_2 {
    /** The hex digest of text under the named algorithm, or null when it is not available. */
    public static String d(String text, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
