/*
 * Reversible text encoding by XOR with a random key. encode XORs the input bytes with an equally
 * long key, encodes the key and the result, and joins and encodes them again. decode reverses
 * those steps and XORs the two parts back together.
 */
package app.crypto;

import app.strings.StringDecoder;

import java.nio.charset.Charset;
import java.util.Random;

public final class StringCipher {

    private static final String DECODED_TEXT = StringDecoder.decode(-899122688425060L);

    // The input holds the encoded key and the encoded XOR result, joined by a separator and encoded again.
    public static String decode(String input) {

        final TextCodec T = TextCodec.getInstance();

        final Charset E = T.charset();

        // If the decoded text lacks the separator it splits into one part, and reading p[1] then
        // throws ArrayIndexOutOfBoundsException.
        final String[] p = T
                .decodeText(input)
                .split(StringDecoder.decode(-899114098490468L));

        final String a = T.decodeText(p[0]);
        final String b = T.decodeText(p[1]);

        byte[] r = xor(a.getBytes(E), b.getBytes(E));

        return new String(r, E);
    }

    public static String encode(String raw) {

        final TextCodec T = TextCodec.getInstance();

        byte[] dt = raw.getBytes(T.charset());

        byte[] salt = random(dt.length);

        byte[] encoded = xor(dt, salt);

        final String keyHex = T.encodeToString(salt);
        final String valKey = T.encodeToString(encoded);

        return T.encodeText(keyHex + StringDecoder.decode(-899105508555876L) + valKey);
    }

    private static byte[] xor(final byte[] a, final byte[] b) {
        byte[] r = new byte[a.length];
        // The key repeats when shorter: with a of length 3 and b of length 2, r[2] = a[2] ^ b[0];
        // an empty b with a non-empty a throws ArithmeticException.
        for (int i = 0; i < a.length; i++)
            r[i] = (byte) (a[i] ^ b[i % b.length]);
        return r;
    }

    // Random bytes reduced to the range 0..126.
    private static byte[] random(final int size) {
        byte[] x = new byte[size];
        new Random(System.currentTimeMillis()).nextBytes(x);
        for (int i = 0; i < size; i++)
            x[i] = (byte) (Math.abs(x[i]) % 127);
        return x;
    }
}
