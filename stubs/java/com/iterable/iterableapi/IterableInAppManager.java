package com.iterable.iterableapi;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Iterable's SDK in-app manager (com.iterable:iterableapi, not served). Without the
 * Iterable backend no message arrives, so the list stays empty; there is no in-app display, so a
 * message asked to be shown is only logged (and removed when it is to be consumed).
 */
public class IterableInAppManager {
    private static final String TAG = "IterableInAppManager";

    /** Told whenever the list of messages changes. */
    public interface Listener {
        void onInboxUpdated();
    }

    private final List<IterableInAppMessage> messages = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();

    public synchronized List<IterableInAppMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    public void addListener(Listener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void showMessage(IterableInAppMessage message, boolean consume,
            IterableHelper.IterableUrlCallback clickCallback) {
        Log.d(TAG, "showMessage " + message.getMessageId());
        if (consume) {
            removeMessage(message);
        }
    }

    public void removeMessage(IterableInAppMessage message) {
        boolean removed;
        synchronized (this) {
            removed = messages.remove(message);
        }
        if (removed) {
            notifyListeners();
        }
    }

    private void notifyListeners() {
        List<Listener> copy;
        synchronized (listeners) {
            copy = new ArrayList<>(listeners);
        }
        for (Listener listener : copy) {
            listener.onInboxUpdated();
        }
    }
}
