/*
 * Turns text into a fixed-length hex fingerprint that other code can store and compare as an
 * ordinary string.
 */
package blockchain;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class shaGen {

    // SHA-256 of the input's UTF-8 bytes, as 64 lowercase hex characters.
    public static String makeSha(String input) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(input.getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(digest);
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is rethrown unchecked because every Java platform must provide
            // SHA-256, so callers need not handle it.
            throw new RuntimeException(e);
        }
    }
}
