package app.data3;

import java.util.List;

import kotlin.coroutines.Continuation;

// Suspending functions seen from Java: the last parameter is the continuation.
public interface EntryService {
    /**
     * Returns an Object because the result is either the value or the coroutine suspension marker;
     * callers must handle both.
     */
    Object syncEntries(boolean isAutoLoad, Continuation $completion);

    Object saveEntries(List entries, Continuation $completion);

    Object deleteEntries(List entries, Continuation $completion);

    Object loadEntries(Continuation $completion);
}
