/*
 * Turns a password and a key string into the Base64 text sent to the server, in one static call
 * with no shared state.
 */
package com.calmeno.ssfc.app.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * desc   : 密码加密：AES（ECB、PKCS5 填充），密钥为给定的 16 字节字符串，结果为 Base64；服务器用同样的方式比对
 */
public final class PasswordEncryptor {

    private PasswordEncryptor() {}

    public static String encrypt(String content, String key) throws UnsupportedEncodingException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"));
            // NO_WRAP keeps the Base64 on one line, since the default flags would add line breaks.
            return Base64.encodeToString(cipher.doFinal(content.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A key whose UTF-8 bytes are not 16, 24 or 32 long fails in init and ends up here as
            // an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
