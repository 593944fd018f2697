package app.feedback.ui;

import com.evrolor.talretor.ui.feedback.FeedbackActivity;

/**
 * Implemented by the generated activity component; FeedbackActivityBase casts its component to
 * this to inject the feedback activity.
 */
public interface FeedbackActivityInjector {
    void injectFeedbackActivity(FeedbackActivity activity);
}
