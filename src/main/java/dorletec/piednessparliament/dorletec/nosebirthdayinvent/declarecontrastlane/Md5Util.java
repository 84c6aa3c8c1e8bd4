/*
 * Computes MD5 digests as lowercase hex strings with one shared MessageDigest that is created when
 * the class loads. md5Hex hashes the input and passes the 16-byte result to toHex, and both lock
 * on the class object so concurrent calls cannot interleave.
 */
package dorletec.piednessparliament.dorletec.nosebirthdayinvent.declarecontrastlane;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 *  MD5 工具
 */
public class Md5Util {
    
    public static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Stays null if MD5 is unavailable, and then md5Hex throws NullPointerException.
     */
    public static MessageDigest digest = null;
    
    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            System.err.println(Md5Util.class.getName() + "初始化失败，MessageDigest"
                    + "不支持MD5Util。");
            e.printStackTrace();
        }
    }
    
    public static String md5Hex(byte[] bytes) {
        synchronized (Md5Util.class) {
            digest.update(bytes);
            // digest() returns the hash and resets the digest, so the next call starts fresh.
            bytes = digest.digest();
            return toHex(bytes, 0, bytes.length);
        }
    }
    
    /**
     * 将字节数组转换成hex字符串。
     */
    public static String toHex(byte[] array, int offset, int len) {
        synchronized (Md5Util.class) {
            StringBuffer buf = new StringBuffer(len * 2);
            int end = offset + len;
            for (int i = offset; i < end; i++) {
                synchronized (Md5Util.class) {
                    // Example: byte 0xA7 has high nibble 10, which maps to 'a', and low nibble 7,
                    // so it appends "a7".
                    buf.append(HEX_DIGITS[(array[i] & 0xF0) >> 4]);
                    buf.append(HEX_DIGITS[array[i] & 0x0F]);
                }
            }
            return buf.toString();
        }
    }
}
