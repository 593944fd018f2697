package app.tracing;

import android.os.Trace;

/**
 * Thin static wrapper over android.os.Trace so callers do not touch the platform API directly.
 */
public abstract class TraceSections {

    /**
     * Creates a trace with the title <tt>text</tt>. This trace must be terminated by a call to
     * {@link #endSection()}, and can be nested to create a stack.
     *
     * @param text title of the trace
     */
    public static void beginSection(String text) {
        Trace.beginSection(text);
    }

    /**
     * Closes the most recently opened section. Calls must pair one to one with beginSection on the
     * same thread.
     */
    public static void endSection() {
        Trace.endSection();
    }
}
