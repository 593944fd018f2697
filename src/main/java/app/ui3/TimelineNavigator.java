/*
 * Single-method callback that InjectedActivityBase.inject calls with the activity.
 */
package app.ui3;

import com.evrolor.talretor.ui.timeline.TimelineActivity;

public interface TimelineNavigator {
    void openTimeline( TimelineActivity timelineActivity);
}
