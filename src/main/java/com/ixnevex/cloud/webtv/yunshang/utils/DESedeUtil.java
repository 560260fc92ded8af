/*
 * Encrypts and decrypts a body with DESede in ECB mode with PKCS5 padding. Both directions use the
 * same key derivation, so text encrypted with a code only decrypts with that same code.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The circle API's body encoding: DESede/ECB/PKCS5Padding, keyed by the first 24 bytes of the
 * request's code.
 */
public class DESedeUtil {
    private static byte[] crypt(int mode, String code, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // The UTF-8 bytes of the code are cut or zero-padded to the 24 bytes DESede needs. For
            // example, a 10-byte code gets 14 zero bytes appended, and a 30-byte code loses its
            // last 6.
            byte[] key = Arrays.copyOf(code.getBytes(StandardCharsets.UTF_8), 24);
            cipher.init(mode, new SecretKeySpec(key, "DESede"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            // Any failure, such as bad padding on decrypt, is rethrown unchecked, so callers
            // receive no checked exception.
            throw new IllegalStateException(e);
        }
    }

    public static byte[] encryptMode(String code, String src) {
        return crypt(Cipher.ENCRYPT_MODE, code, src.getBytes(StandardCharsets.UTF_8));
    }

    public static String decryptMode(String code, byte[] src) {
        // The decrypted bytes are read as UTF-8, the same charset encryptMode uses for its input.
        return new String(crypt(Cipher.DECRYPT_MODE, code, src), StandardCharsets.UTF_8);
    }
}
