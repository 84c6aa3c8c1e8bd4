/*
 * Decrypts buffers that carry a 16-byte marker at offset 16 and a masked 16-byte key at offset 32,
 * with the ciphertext from offset 48. decryptIfMarked first unmasks the key by XOR with the nested
 * class's constant. It then packs key and ciphertext into little-endian 32-bit words with
 * toLongArray and runs an XXTEA-style pass that calls mix for each word. Finally it unpacks the
 * words and strips trailing padding. Unmarked input, or any exception, returns the original array.
 */
package dorletec.dorletec.dorletec.shouldyear;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class XxteaCipher{
    // 将有符号整数转换为无符号值，正确处理符号位
    public long toUnsigned(int value) {
        // Masking keeps the low 32 bits as a non-negative long, e.g. -1 becomes 4294967295.
        return value & 0xFFFFFFFFL;
    }

    /**
     * XXTEA核心混合函数（MX）
     */
    public final long mix(long sum, long y, long z, long p, long e, long[] key) {
        // Only the low 32 bits of y and z are used, so the shifts below act as 32-bit int shifts.
        int zInt = (int)z;
        int yInt = (int)y;

        // (z >>> 5 ^ y << 2) + (z << 4 ^ y >>> 3)
        long term1 = toUnsigned( (zInt >>> 5) ^ (yInt << 2) );
        long term2 = toUnsigned( (zInt << 4) ^ (yInt >>> 3) );
        int sumXorY = (int)(sum ^ y);
        // The key index is (p & 3) ^ e, which stays in 0..3 because both operands do, so key must
        // hold at least four words.
        int keyXorZ = (int)(key[(int)(p & 3 ^ e)] ^ z);
        // sumXorY按有符号扩展为long后相加
        long termA = sumXorY + toUnsigned(keyXorZ);

        // The result can exceed 32 bits. Callers subtract it from long words, and only the low 32
        // bits survive when the words are written back to bytes.
        return (term1 + term2) ^ termA;
    }

    /**
     * 带标识数据的解密实现，密钥需先经异或还原
     * @param encryptedData 加密的原始字节数据（含标识）
     * @return 解密后的字节数据
     */
    public byte[] decryptIfMarked(byte[] encryptedData){
        try {
            // 1. 检查偏移16处的头部标识
            String magic = new String(Arrays.copyOfRange(encryptedData, 16, 32), StandardCharsets.UTF_8);
            if (!magic.equals("onepieceencrypts")) return encryptedData; // 不是加密数据直接返回

            // 2. 提取偏移48之后的密文
            byte[] dataWithLength = Arrays.copyOfRange(encryptedData, 48, encryptedData.length);
            // With includePad false the word count is length / 4, e.g. 32 ciphertext bytes give 8
            // words.
            long[] encryptedValues = toLongArray(dataWithLength, false); // 把byte转成一个一个的long

            // 3. 密钥处理：偏移32~48处的密钥与固定串异或还原
            byte[] obfuscatedKey = Arrays.copyOfRange(encryptedData, 32, 48);
            try {
                XxteaCipher.XXTEA
                        x2 = new XxteaCipher.XXTEA();
                x2.xor(obfuscatedKey, x2.DECRYPTION_KEY.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                e.printStackTrace();
            }

            //转为long
            long[] key = toLongArray(obfuscatedKey, false);

            // 4. XXTEA解密（单轮）
            int n = encryptedValues.length - 1;
            long DELTA = 0x9E3779B9L; // 固定魔数DELTA
            long y = encryptedValues[0];
            long z;
            // With a single round, the starting sum is DELTA times one.
            long sum = DELTA * (1); // 解密初始sum

            int q = 1; // 轮数
            long p;
            int e;

            while ((q--) > 0) {
                // e is (sum >> 2) & 3; with sum 0x9E3779B9, shifting right by two ends in hex 6E,
                // so e is 2.
                e = (int)( (sum >> 2) & 3 );

                // 从n到1递减
                for (p = n; p > 0; p--) {
                    z = encryptedValues[(int)(p - 1)];
                    // Words are updated from last to first. Each new value becomes y for the next
                    // step, and z is the neighbour before it, which has not been updated yet.
                    y = (encryptedValues[(int)p] -= mix(sum, y, z, p, e, key));
                }

                // 处理p=0的情况
                z = encryptedValues[n];
                // After the loop p is 0, so word 0 is mixed with the last word as z, closing the
                // ring.
                encryptedValues[0] -= mix(sum, y, z, p, e, key);
            }

            // 5. 转换为字节数组
            byte[] decryptedBytes = new byte[encryptedValues.length * 4];
            for (int i = 0; i < encryptedValues.length; i++) {
                decryptedBytes[i*4]   = (byte) (encryptedValues[i] & 0xFF);
                decryptedBytes[i*4+1] = (byte) ((encryptedValues[i] >>> 8) & 0xFF);
                decryptedBytes[i*4+2] = (byte) ((encryptedValues[i] >>> 16) & 0xFF);
                decryptedBytes[i*4+3] = (byte) ((encryptedValues[i] >>> 24) & 0xFF);
            }
            // The last byte gives the padding count, e.g. a final byte of 4 removes four bytes.
            int paddingLength = decryptedBytes[decryptedBytes.length - 1];

            // 按最后一个字节的值裁剪填充部分
            return Arrays.copyOfRange(decryptedBytes, 0, decryptedBytes.length - paddingLength);
        }catch (Exception e){
            e.printStackTrace();
            return encryptedData;
        }
    }

    /**
     * 字节数组转long数组（小端序）
     * @param data 原始字节数据
     * @param includePad 是否包含填充
     * @return long数组（密文/密钥）
     */
    public final long[] toLongArray(byte[] data, boolean includePad) {
        int wsL = data.length;
        // 计算long数组长度
        int wsA = (wsL < 4) ? 2 : (wsL >> 2) + (includePad ? 1 : 0);
        long[] longArray = new long[wsA];

        for (int i = 0; i < wsL; i++) {
            // Byte i goes into word i / 4 at bit offset 8 * (i % 4), so bytes are packed
            // little-endian.
            longArray[i >>> 2] |= ((long) (data[i] & 0xFF)) << ((i & 3) << 3);
        }

        // 处理填充
        if (includePad) {
            // Padding is 4 minus length mod 4, and each pad byte holds that count, e.g. 10 bytes
            // get two bytes of 2. A length that is an exact multiple of four still gets a full
            // 4-byte block.
            int pad = (4 - (wsL & 3)); // 计算需要填充的字节数
            if (wsL < 4) pad += 4; // 保证最少有一个填充块
            for (int i = wsL; i < (wsL + pad); i++) {
                longArray[i >>> 2] |= ((long) (pad << ((i & 3) << 3)));
            }
        }
        return longArray;
    }
    private static class XXTEA {
        /**
         * Fixed 16-byte mask that is XORed onto the key bytes in decryptIfMarked.
         */
        private static final String DECRYPTION_KEY = "onepiecedecryptk";

        public void xor(byte[] dataToEncrypt, byte[] key) {
            final int keyLength = key.length;
            for (int i = 0; i < dataToEncrypt.length; i++) {
                // The key repeats by index modulo its length, so data of any length is covered.
                dataToEncrypt[i] ^= key[i % keyLength];
            }
        }
    }
}
