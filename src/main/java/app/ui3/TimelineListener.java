/*
 * Single-method callback that TimelineFragmentBase.inject calls with the timeline fragment.
 */
package app.ui3;

import com.evrolor.talretor.ui.timeline.TimelineFragment;

public interface TimelineListener {
    void onTimelineEvent( TimelineFragment timelineFragment);
}
