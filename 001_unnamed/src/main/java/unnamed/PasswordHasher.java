package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way form of a PIN. Only this form is stored, and an entered PIN is checked by hashing it and
 * comparing the results, so the PIN itself is never kept.
 */
public class PasswordHasher {

    /**
     * SHA-256 of the UTF-8 bytes, as 64 lower-case hex digits. The same input always gives the
     * same result.
     */
    public static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // every Java platform provides SHA-256
            throw new IllegalStateException(e);
        }
    }
}
