package app.encoding;

import java.io.IOException;

/**
 * Handles one object; the encoder is typed only as Object, so implementations must cast it before
 * use.
 */
public interface ObjectHandler {

	/**
	 * Handle the passed object with the given object encoder.
	 *
	 * @param object The object to handle.
	 * @param encoder The encoder to manage object encoding.
	 * @throws IOException If object encoding fails due an I/O error.
	 */
	public void handle(Object object, Object encoder) throws IOException;
}
