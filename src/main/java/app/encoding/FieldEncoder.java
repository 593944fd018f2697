package app.encoding;

import java.io.IOException;

/**
 * Field encoder used to support the custom encoding of fields.
 *
 */
public interface FieldEncoder {

	/**
	 * Encode a boolean field.
	 *
	 * @param field The field to encode.
	 * @param value The value of the field.
	 * @return An encoder for encoding subsequent fields.
	 * @throws IOException If encoding fails.
	 */
	public FieldEncoder encodeBoolean(FieldDescriptor field, boolean value) throws IOException;

	/**
	 * Encode a long field.
	 *
	 * @param field The field to encode.
	 * @param value The value of the field.
	 * @return An encoder for encoding subsequent fields.
	 * @throws IOException If encoding fails.
	 */
	public FieldEncoder encodeLong(FieldDescriptor field, long value) throws IOException;

	/**
	 * Encode a int field.
	 *
	 * @param field The field to encode.
	 * @param value The value of the field.
	 * @return An encoder for encoding subsequent fields.
	 * @throws IOException If encoding fails.
	 */
	public FieldEncoder encodeInt(FieldDescriptor field, int value) throws IOException;

	/**
	 * Encode a double field.
	 *
	 * @param field The field to encode.
	 * @param value The value of the field.
	 * @return An encoder for encoding subsequent fields.
	 * @throws IOException If encoding fails.
	 */
	public FieldEncoder encodeDouble(FieldDescriptor field, double value) throws IOException;

	/**
	 * Encode a object field.
	 *
	 * @param field The field to encode.
	 * @param value The value of the field.
	 * @return An encoder for encoding subsequent fields.
	 * @throws IOException If encoding fails.
	 */
	public FieldEncoder encodeObject(FieldDescriptor field, Object value) throws IOException;
}
