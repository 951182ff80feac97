/*
 * Turns request objects into an encrypted string for the HTTP layer: Gson JSON, then Triple DES in
 * CBC mode with PKCS5 padding under a fixed key and IV, then Base64. decode reverses it, Base64
 * first, then decryption read back as UTF-8. The key and cipher are rebuilt on every call, and no
 * mutable state is shared.
 */
package com.mitaren.chat.utils;

import Decoder.BASE64Decoder;
import Decoder.BASE64Encoder;

import com.google.gson.Gson;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES加密解密
 */
public class Des3Util {
    // 加解密统一使用的编码方式
    private final static String encoding = "utf-8";
    // IV的值，8字节
    private static final String iv = "IV_PLACE";
    //密钥，至少24字节
    private static final String secretKey = "YOUR_3DES_SECRET_KEY_HERE";

    /**
     * 公共加密方法
     */
    public static String getJiaMi(Object obj) {
        // Any failure, such as a key shorter than the 24 bytes DESedeKeySpec needs, returns plain
        // JSON, so callers can't tell from the result whether it was encrypted.
        try {
            return encode(new Gson().toJson(obj));// 3DES加密
        } catch (Exception e) {
            return new Gson().toJson(obj);//加密失败直接使用json
        }
    }

    /**
     * 3DES加密
     *
     * @param plainText 普通文本
     */
    public static String encode(String plainText) throws Exception {
        //密令
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        //秘密的KEY
        SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        //算法实例
        Cipher cipher = Cipher.getInstance("desede" + "/CBC/" + "PKCS5Padding");
        // The IV must be exactly 8 bytes, the DES block size. Key and IV bytes use the platform
        // default charset, while the plaintext uses UTF-8.
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, ips);
        //进行加密
        byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));
        // Padding rounds up to a multiple of 8 bytes. For example, "123" (3 bytes) becomes 8
        // cipher bytes, which encode to 12 Base64 characters.
        return parseByte2Base64Str(encryptData);
    }

    //字节数组转Base64字符串
    public static String parseByte2Base64Str(byte[] bytes) {
        return new BASE64Encoder().encode(bytes);
    }

    /**
     * 3DES解密
     *
     * @param base64Str base64编码的字符串
     */
    public static String decode(String base64Str) throws Exception {
        //密令
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        //秘密的KEY
        SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        //算法实例
        Cipher cipher = Cipher.getInstance("desede" + "/CBC/" + "PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        // Must use the same algorithm string, key and IV as encode, or doFinal fails or returns
        // wrong bytes.
        cipher.init(Cipher.DECRYPT_MODE, key, ips);
        //由字节组成的密文
        byte[] plainText = parseBase642Byte(base64Str);
        //进行解密
        byte[] decryptData = cipher.doFinal(plainText);
        return new String(decryptData, encoding);
    }

    //Base64字符串转字节数组
    public static byte[] parseBase642Byte(String base64Str) {
        BASE64Decoder base64de = new BASE64Decoder();
        byte[] buffer = null;
        try {
            // On IOException the stack trace is printed and null is returned, which decode then
            // passes to doFinal.
            buffer = base64de.decodeBuffer(base64Str);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Round-trips "123" through encode and decode and prints each stage.
     */
    public static void main(String[] args) throws Exception {
        System.out.println("----加密前-----：" + "123");
        String str = Des3Util.encode("123");
        System.out.println("----加密后-----：" + str);
        String deStr = Des3Util.decode(str);
        System.out.println("----解密后-----：" + deStr);
    }
}
