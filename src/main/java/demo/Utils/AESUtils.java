/*
 * Encrypts and decrypts text with a fresh random IV on each call, so the same text encrypted twice
 * gives different output. decrypt reads that IV back from the first 16 decoded bytes.
 */
package demo.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES-128/CBC; the key is the first 16 bytes of SHA-256(key text); Base64 of IV + cipher text on the wire. */
public class AESUtils {

    private static final String CIPHER = "AES/CBC/PKCS5Padding";

    public static String encrypt(String key, String data) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey(key), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // The IV stays at offset 0 and the cipher text follows it. For example, "abc" pads to one
        // 16-byte block, so the result is 32 bytes, or 44 Base64 characters.
        byte[] out = Arrays.copyOf(iv, iv.length + encrypted.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public static String decrypt(String key, String data) throws Exception {
        byte[] in = Base64.getDecoder().decode(data);
        Cipher cipher = Cipher.getInstance(CIPHER);
        // If fewer than 16 bytes decode, building the IvParameterSpec throws. A wrong key or
        // damaged cipher text makes doFinal throw.
        cipher.init(Cipher.DECRYPT_MODE, secretKey(key), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec secretKey(String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        // Only 16 of SHA-256's 32 bytes are kept, which gives an AES-128 key whatever the length
        // of the key text.
        return new SecretKeySpec(hash, 0, 16, "AES");
    }
}
