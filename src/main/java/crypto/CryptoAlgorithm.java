/*
 * Each constant carries the algorithm or transformation string that getAlgorithm returns, for
 * passing to JCA lookups such as Cipher.getInstance.
 */
package crypto;

/**
 * 通用加密类
 */
public enum CryptoAlgorithm {
    MD5("MD5"),
    SSL("SSL"),
    TLS("TLS"),
    SHA512("SHA-512"),
    AES("AES"), //用于密钥生成
    AES_ECB_PKCS5("AES/ECB/PKCS5Padding"),
    AES_CBC_PKCS5("AES/CBC/PKCS7Padding"),;
    private String algorithm;

    private CryptoAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getAlgorithm() {
        return algorithm;
    }
}
