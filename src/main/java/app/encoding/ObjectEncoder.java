package app.encoding;

import java.io.IOException;
import java.io.Writer;

/**
 * A encoder for objects to a string representation.
 */
public interface ObjectEncoder {

    /**
     * Encodes the passed object to a string.
     *
     * @param source The source object to encode.
     * @return A string for the encoded object.
     */
    public String encodeToString(Object source);

    /**
     * Writes the encoded form of the passed object to the given {@link Writer} instance.
     *
     * @param source The source object to encode.
     * @param sink The sink that takes the encoded string.
     * @throws IOException If encoding fails with an I/O error.
     */
    public void encode(Object source, Writer sink) throws IOException;
}
