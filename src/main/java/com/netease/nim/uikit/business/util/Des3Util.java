/*
 * Encrypts and decrypts text with Triple DES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. getJiaMi turns any object into Gson JSON and hands it to encode.
 * encode and decode each rebuild the key and IV from the two constants below, so text from encode
 * only decodes while both stay unchanged.
 */
package com.netease.nim.uikit.business.util;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import com.google.gson.Gson;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Des3Util {
    // 加密密钥
    private static final String secretKey = "REPLACE_WITH_3DES_KEY_24B";
    // 构建偏移量
    private static final String iv = "IV000000";
    // 加解密统一使用的编码方式
    private final static String encoding = "utf-8";

    /**
     * If anything in encode throws, the same JSON is returned unencrypted, so the caller gets a
     * string either way.
     */
    public static String getJiaMi(Object data) {
        try {
            String jsonStr = new Gson().toJson(data);
            return encode(jsonStr);
        } catch (Exception e) {
            return new Gson().toJson(data);
        }
    }


    /**
     * 3DES加密
     *
     * @param plainText 普通文本
     */
    public static String encode(String plainText) throws Exception {
        SecretKey deskey = null;
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        deskey = keyfactory.generateSecret(spec);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);
        // The plaintext is taken as UTF-8 and PKCS5 pads it to whole 8-byte blocks. "123" (3
        // bytes) gives 8 cipher bytes and 12 Base64 characters, while an input of exactly 8 bytes
        // gains a full extra block and becomes 16 bytes.
        byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));
        return parseByte2Base64Str(encryptData);
    }

    public static String parseByte2Base64Str(byte[] data) {
        return new BASE64Encoder().encode(data);
    }


    /**
     * 3DES解密
     *
     * @param  encryptText 加密文本
     */
    public static String decode(String encryptText) throws Exception {
        SecretKey deskey = null;
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("desede");
        deskey = keyfactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, deskey, ips);
        // A different key or IV, or damaged ciphertext, makes doFinal throw, and the exception
        // propagates to the caller.
        byte[] decryptData = cipher.doFinal(parseBase642Byte(encryptText));
        return new String(decryptData, encoding);
    }

    public static byte[] parseBase642Byte(String data) {
        BASE64Decoder decoder = new BASE64Decoder();
        byte[] baseData = null;
        try {
            baseData = decoder.decodeBuffer(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baseData;
    }

    /**
     * Round-trip check that prints the text before encryption, after encode and after decode; the
     * last line should match the first.
     */
    public static void main(String[] args) throws Exception {
        String str = "123";

        System.out.println("----加密前-----：" + str);

        str = encode(str);

        System.out.println("----加密后-----：" + str);

        str = decode(str);

        System.out.println("----解密后-----：" + str);
    }
}
