/*
 * Both methods rebuild the key from the embedded X.509 text on every call, and both carry cipher
 * text as Base64.
 */
package demo.Utils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA with the server's public key: encrypt hands the server a request's traceid,
 * decrypt opens an answer's traceid, which the server encrypted with its private key.
 */
public class RSAUtils {

    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA10wA6s50zPIwmVf7y25NYheeMN51Uco184qDFYKvA3eKuHipFt6QNsrw6rb2kNqS5TgNVjYJ8vGLE7S/fYUoy5SlX5N7fRas/19ztn9v6vI47o0PtMzALH5Bqmu4OISt2fnXl+UaccSPSfDEBdwVVgIqXrE5Z62zJzXWDimP2lOJT+/C/C4+3zBMqZdIrDDbgivgHYACIvuxzAlR3b5HESJ15aKZWLi4VZXZpKNe0Q7JOnuT63H2ZZ2Zjeax+soD7bTxn9DJ8kxTtMUax0dtLz77qVWHkG9nrkSQQH5l12oU3lkHd4vg9F9h0vWSrCHoEfYgtX8BjcO01NTPSZqQnwIDAQAB";

    private static final String CIPHER = "RSA/ECB/PKCS1Padding";

    public static String encrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey());
        // With PKCS#1 v1.5 padding, the input may be at most the key's modulus length minus 11
        // bytes, or doFinal throws. The padding is random, so each call gives different output for
        // the same text.
        return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance(CIPHER);
        // In decrypt mode with a public key, the cipher removes the type-1 padding left by a
        // private-key operation. Input not made that way makes doFinal throw.
        cipher.init(Cipher.DECRYPT_MODE, publicKey());
        return new String(cipher.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
    }

    private static PublicKey publicKey() throws Exception {
        // Because the key is parsed on each call, a bad PUBLIC_KEY only shows when encrypt or
        // decrypt first runs, not when the class loads.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(PUBLIC_KEY)));
    }
}
