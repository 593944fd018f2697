package app.feedback.ui;

import com.evrolor.talretor.ui.feedback.FeedbackFragment;

/**
 * Implemented by the generated fragment component; FeedbackFragmentBase casts its component to
 * this to inject the feedback fragment.
 */
public interface FeedbackFragmentInjector {
    void injectFeedbackFragment(FeedbackFragment fragment);
}
