/*
 * Encrypts text with DES in CBC mode with PKCS5 padding and returns it Base64-encoded.
 * desRuleByRegister derives the IV and the plaintext from a mobile number and passes them through
 * desEncrypt, which returns null on any failure.
 */
package com.rallevel.pettybourgeois.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DESEncryptUtil {

    private static final String ALGORITHM = "DES/CBC/PKCS5Padding";

    /**
     * DES加密
     *
     * @param ivPwd   偏移量密钥
     * @param keyPwd   加密密钥
     * @param data 待加密数据
     */
    private static String encrypt(String ivPwd, String keyPwd, String data) throws Exception {
        // The key and the IV are both taken as default-charset bytes, and DES in CBC mode needs
        // eight bytes for each, or init throws.
        SecretKeySpec key = new SecretKeySpec(keyPwd.getBytes(), "DES");
        IvParameterSpec iv = new IvParameterSpec(ivPwd.getBytes());
        //实例化cipher
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] bytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        // Flag 0 is Base64.DEFAULT, which wraps lines and ends the output with a newline.
        return new String(Base64.encode(bytes, 0));
    }

    /**
     * DES加密
     *
     * @param ivPwd   偏移量密钥
     * @param keyPwd   加密密钥
     * @param data 待加密数据
     */
    public static String desEncrypt(String ivPwd, String keyPwd, String data) {
        try {
            return encrypt(ivPwd, keyPwd, data);
        } catch (Exception e) {
            return null;
        }
    }

    public static String desRuleByRegister(String mobile){
        // The first eight characters of the number form the IV, e.g. "13812345678" gives
        // "13812345". A shorter number throws here, before desEncrypt's try is reached.
        String keyVi = mobile.substring(0,8);
        String encryptData = mobile+"XZJ";
        String key = "YOUR_KEY";
        return desEncrypt(keyVi,key,encryptData);
    }
}
