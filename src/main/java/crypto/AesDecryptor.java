/*
 * Decrypts a hex-encoded AES/CBC ciphertext using the key's UTF-8 bytes, the IV's bytes and the
 * transformation named by CryptoAlgorithm, with HexCodec doing the hex decoding; any exception
 * makes it return the input unchanged.
 */
package crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 使用 AES/CBC 解密十六进制字符串，失败时返回原字符串
 */
public class AesDecryptor {


    public static String decrypt(String encryptedStr, String key, String iv) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), CryptoAlgorithm.AES.getAlgorithm());


            Cipher cipher = Cipher.getInstance(CryptoAlgorithm.AES_CBC_PKCS5.getAlgorithm());
            byte[] iv1 = iv.getBytes();
            IvParameterSpec ivSpec = new IvParameterSpec(iv1);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);

            // Upper-casing is required because HexCodec only recognises the digits 0-9 and A-F.
            byte[] decryptedBytes = cipher.doFinal(HexCodec.hexToBytes(encryptedStr.toUpperCase()));
            return new String(decryptedBytes, "UTF-8");
        } catch (Exception ex) {
            return encryptedStr;
        }
    }

}
