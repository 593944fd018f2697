package app.encoding;

import java.io.IOException;

/**
 * Defines an interface which handles the encoding of values.
 */
public interface ValueSink {

	/**
	 * Add a new value.
	 *
	 * @param value The value to add.
	 * @return The value sink.
	 * @throws IOException if there is IO Error.
	 */
	public ValueSink add(String value) throws IOException;

	/**
	 * Set if the value sink is inline or not.
	 *
	 * @param inline If the sink is to be inlined.
	 * @return The value sink.
	 * @throws IOException if there is IO Error.
	 */
	public ValueSink setInline(boolean inline) throws IOException;
}
