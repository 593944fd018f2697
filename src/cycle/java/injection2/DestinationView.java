package injection2;

import app.base.ResultListener;

import java.util.ArrayList;

public interface DestinationView extends ResultListener {
    void showTitle(String title);
    void hideStamps();
    /**
     * Takes a raw ArrayList, so the element type is not checked at compile time.
     */
    void showStamps(ArrayList stamps);
    void showStampDetail(String stampId);
}
