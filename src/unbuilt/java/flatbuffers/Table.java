package flatbuffers;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class Table {
    /// Location of the data that the accessors work with in this scope.
    public int bb_pos;
    public ByteBuffer bb;
    public int vtable;             // Must be location of the `vtable`
    public int vtable_size;
    public StringDecoder utf8 = StringDecoder.getInstance();

    /// The 4-character identifier follows the 4-byte root offset.
    public static boolean hasIdentifier(ByteBuffer bb, String identifier) {
        // Only the length is checked; each char is compared against one byte, so non-ASCII
        // identifiers never match.
        if(identifier.length() != 4)
        {
            throw new AssertionError("FlatBuffers: file identifier must be length 4");
        }

        for (int i = 0; i < 4; i++) {
            if (identifier.charAt(i) != (char) bb.get(bb.position() + 4 + i))
                return false;
        }
        return true;
    }

    /**
     * The stored value is a relative offset from its own position; the string is a 4-byte length
     * followed by that many bytes, decoded without a terminator.
     */
    public static String __string(int offset, ByteBuffer bb, StringDecoder stringDecoder) {
        offset += bb.getInt(offset);
        int length = bb.getInt(offset);
        int string_start = offset + 4;
        return stringDecoder.decode(bb, string_start, length);
    }

    public int __indirect(int offset) {
        return offset + bb.getInt(offset);
    }

    /**
     * Looks up a field in the vtable, return an offset into the object, or 0 if the
     * field is not present.
     */
    public int __offset(int vtable_offset) {
        // Fields past the vtable's size were added after this table was written, so they read as
        // absent (0) rather than reading past the vtable.
        return vtable_offset < vtable_size ? bb.getShort(vtable + vtable_offset) : 0;
    }

    /// Initialize any Table-derived type with an offset into the buffer.
    public void __init(int _i, ByteBuffer _bb) {
        bb = _bb;
        // A null buffer leaves every position at 0, so __offset always reports fields as absent
        // instead of throwing.
        if(_bb != null) {
            bb_pos = _i;
            // The object starts with a signed offset that is subtracted to reach its vtable, so
            // the vtable may lie before or after the object.
            vtable = bb_pos - bb.getInt(bb_pos);
            vtable_size = bb.getShort(vtable);
        } else {
            bb_pos = 0;
            vtable = 0;
            vtable_size = 0;
        }
    }

    /// Get a string from offset.
    public String __string(int offset) {
        return __string(offset, bb, utf8);
    }

    /// Get the length of a vector whose offset is stored at "offset" in this object.
    public int __vector_len(int offset) {
        offset += bb_pos;
        offset += bb.getInt(offset);
        return bb.getInt(offset);
    }

    /// Get the start of data of a vector whose offset is stored at "offset" in this object.
    public int __vector(int offset) {
        // Like __indirect, the stored offset is relative to where it is stored; adding 4 skips the
        // vector's length prefix.
        offset += bb_pos;
        return offset + bb.getInt(offset) + 4;  // data starts after the length
    }

    /// Get a whole vector as a ByteBuffer.
    public ByteBuffer __vector_as_bytebuffer(int vector_offset, int elem_size) {
        int o = __offset(vector_offset);
        if (o == 0) return null;
        // The duplicate shares content but has its own position and limit; byte order is not
        // copied, so it is set explicitly.
        ByteBuffer bb = this.bb.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        int pos = __vector(o);
        ((Buffer) bb).position(pos);
        ((Buffer) bb).limit(pos + __vector_len(o) * elem_size);
        return bb;
    }
}
