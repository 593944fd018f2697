package flatbuffers;

import java.nio.ByteBuffer;

/**
 * {@link StringDecoder} that decodes UTF-8 by hand, reading from the backing array
 * when the buffer has one.
 */
public final class Utf8Decoder extends StringDecoder {
    public static String decodeArray(byte[] bytes, int index, int limit) {
        // ORing the three values is negative if any is negative, which catches a negative index, a
        // negative limit, or a range past the array end in one test.
        if ((index | limit | bytes.length - index - limit) < 0) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("buffer length=%d, index=%d, size=%d", bytes.length, index, limit));
        }

        int offset = index;
        final int end = offset + limit;

        // The longest possible resulting String is the same as the number of input bytes, when it is
        // all ASCII. For other cases, this over-allocates and we will truncate in the end.
        char[] resultArr = new char[limit];
        int resultPos = 0;

        // Fast path for a leading run of ASCII bytes.
        // This simple loop stops when we encounter a byte >= 0x80 (i.e. non-ASCII).
        while (offset < end) {
            byte b = bytes[offset];
            if (Utf8Util.isOneByte(b)) {
                offset++;
                Utf8Util.writeOneByte(b, resultArr, resultPos++);
            } else {
                break;
            }
        }

        while (offset < end) {
            byte byte1 = bytes[offset++];
            if (Utf8Util.isOneByte(byte1)) {
                Utf8Util.writeOneByte(byte1, resultArr, resultPos++);

                // Consume any further run of ASCII bytes.
                while (offset < end) {
                    byte b = bytes[offset];
                    if (Utf8Util.isOneByte(b)) {
                        offset++;
                        Utf8Util.writeOneByte(b, resultArr, resultPos++);
                    } else {
                        break;
                    }
                }
            } else if (Utf8Util.isTwoByte(byte1)) {
                // A lead byte needs its continuation bytes inside the range; a truncated sequence
                // at the end throws instead of reading past end.
                if (offset >= end) {
                    throw new IllegalArgumentException("Invalid UTF-8");
                }
                Utf8Util.decodeTwoByte(byte1, bytes[offset++], resultArr, resultPos++);
            } else if (Utf8Util.isThreeByte(byte1)) {
                if (offset >= end - 1) {
                    throw new IllegalArgumentException("Invalid UTF-8");
                }
                Utf8Util.decodeThreeByte(byte1, bytes[offset++], bytes[offset++], resultArr, resultPos++);
            } else {
                // Anything that is not one, two or three bytes is treated as a four-byte lead and
                // needs three more bytes before end.
                if (offset >= end - 2) {
                    throw new IllegalArgumentException("Invalid UTF-8");
                }
                Utf8Util.decodeFourByte(byte1, bytes[offset++], bytes[offset++], bytes[offset++], resultArr, resultPos++);
                // 4-byte case requires two chars.
                resultPos++;
            }
        }

        // Only the filled prefix becomes the string, dropping the over-allocated tail.
        return new String(resultArr, 0, resultPos);
    }

    public static String decodeBuffer(ByteBuffer buffer, int index, int limit) {
        // Same bounds test as decodeArray, but against the buffer limit, since there is no array
        // length here.
        if ((index | limit | buffer.limit() - index - limit) < 0) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("buffer limit=%d, index=%d, limit=%d", buffer.limit(), index, limit));
        }

        int offset = index;
        final int end = offset + limit;

        // The longest possible resulting String is the same as the number of input bytes, when it is
        // all ASCII. For other cases, this over-allocates and we will truncate in the end.
        char[] resultArr = new char[limit];
        int resultPos = 0;

        // Fast path for a leading run of ASCII bytes.
        // This simple loop stops when we encounter a byte >= 0x80 (i.e. non-ASCII).
        while (offset < end) {
            // Absolute gets leave the buffer's position unchanged.
            byte b = buffer.get(offset);
            if (Utf8Util.isOneByte(b)) {
                offset++;
                Utf8Util.writeOneByte(b, resultArr, resultPos++);
            } else {
                break;
            }
        }

        while (offset < end) {
            byte byte1 = buffer.get(offset++);
            if (Utf8Util.isOneByte(byte1)) {
                Utf8Util.writeOneByte(byte1, resultArr, resultPos++);

                // Consume any further run of ASCII bytes.
                while (offset < end) {
                    byte b = buffer.get(offset);
                    if (Utf8Util.isOneByte(b)) {
                        offset++;
                        Utf8Util.writeOneByte(b, resultArr, resultPos++);
                    } else {
                        break;
                    }
                }
            } else if (Utf8Util.isTwoByte(byte1)) {
                if (offset >= end) {
                    throw new IllegalArgumentException("Invalid UTF-8");
                }
                Utf8Util.decodeTwoByte(byte1, buffer.get(offset++), resultArr, resultPos++);
            } else if (Utf8Util.isThreeByte(byte1)) {
                if (offset >= end - 1) {
                    throw new IllegalArgumentException("Invalid UTF-8");
                }
                Utf8Util.decodeThreeByte(byte1, buffer.get(offset++), buffer.get(offset++), resultArr, resultPos++);
            } else {
                if (offset >= end - 2) {
                    throw new IllegalArgumentException("Invalid UTF-8");
                }
                Utf8Util.decodeFourByte(byte1, buffer.get(offset++), buffer.get(offset++), buffer.get(offset++), resultArr, resultPos++);
                // 4-byte case requires two chars.
                resultPos++;
            }
        }

        return new String(resultArr, 0, resultPos);
    }

    @Override
    public String decode(ByteBuffer bb, int offset, int length) {
        if (bb.hasArray()) {
            // The array index must add arrayOffset, since a sliced buffer's index 0 is not the
            // backing array's index 0.
            return decodeArray(bb.array(), bb.arrayOffset() + offset, length);
        } else {
            return decodeBuffer(bb, offset, length);
        }
    }
}
