// Part of the stand-in for the tensorflow-lite-support metadata library (not served): reads one
// table of a FlatBuffer (little endian), enough for the model file and its metadata.
package org.tensorflow.lite.support.metadata;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class FlatBufferTable {
    private final ByteBuffer bb;
    private final int pos;

    FlatBufferTable(ByteBuffer bb, int pos) {
        this.bb = bb.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        this.pos = pos;
    }

    /** The root table of a buffer that starts at its position 0. */
    static FlatBufferTable root(ByteBuffer buffer) {
        ByteBuffer bb = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        bb.position(0);
        return new FlatBufferTable(bb, bb.getInt(0));
    }

    /** Offset of the field from the table start, or 0 when the field is absent. */
    private int field(int index) {
        int vtable = pos - bb.getInt(pos);
        int vtableSize = bb.getShort(vtable) & 0xffff;
        int entry = 4 + index * 2;
        return entry < vtableSize ? bb.getShort(vtable + entry) & 0xffff : 0;
    }

    private int indirect(int at) {
        return at + bb.getInt(at);
    }

    public String string(int index) {
        int o = field(index);
        if (o == 0) return null;
        int start = indirect(pos + o);
        int length = bb.getInt(start);
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) bytes[i] = bb.get(start + 4 + i);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    long uint(int index) {
        int o = field(index);
        return o == 0 ? 0 : bb.getInt(pos + o) & 0xffffffffL;
    }

    int vectorLength(int index) {
        int o = field(index);
        return o == 0 ? 0 : bb.getInt(indirect(pos + o));
    }

    FlatBufferTable tableAt(int index, int element) {
        int vector = indirect(pos + field(index)) + 4;
        return new FlatBufferTable(bb, indirect(vector + element * 4));
    }

    /** A vector of bytes as its own buffer, positioned at 0. */
    ByteBuffer bytes(int index) {
        int o = field(index);
        if (o == 0) return null;
        int start = indirect(pos + o);
        int length = bb.getInt(start);
        ByteBuffer slice = bb.duplicate();
        slice.position(start + 4);
        slice.limit(start + 4 + length);
        return slice.slice().order(ByteOrder.LITTLE_ENDIAN);
    }
}
