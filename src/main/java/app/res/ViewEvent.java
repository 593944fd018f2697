package app.res;

/**
 * Define an event for use with view data.
 */
public class ViewEvent<T> {
  /** The event value for this element. */
  public final T value;

  /** Indicates that the event is consumed. */
  public boolean consumed;

  /**
   * Create a new instance.
   *
   * @param value The value to wrap with the event
   */
  public ViewEvent(T value) {
    this.value = value;
  }

  /**
   * Consume the event and return the value.
   *
   * @return The consumed value, or null if it was already consumed.
   */
  public final T consume() {
    final T result;
    // Only the first call returns the value, and every later call returns null. A null value
    // therefore looks the same as an event that was already consumed. getValue ignores the flag.
    if (consumed) {
      result = null;
    } else {
      consumed = true;
      result = value;
    }
    return result;
  }

  /**
   * Return the wrapped instance.
   *
   * @return The wrapped instance
   */
  public final T getValue() {
    return value;
  }
}
