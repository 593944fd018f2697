/*
 * View-side contract for stamps that adds scrolling to a row, a redraw, stamp selection and the
 * view lifecycle owner to ResultListener.
 */
package app.stamps;

import androidx.lifecycle.LifecycleOwner;

import app.base.ResultListener;

import com.evrolor.talretor.network.entities.trip.Stamp;

public interface StampsFragmentView extends ResultListener {
    public LifecycleOwner getViewLifecycleOwner();
    
    public void scrollToPosition(final int rowIndex);

    public void refreshView();

    public void onStampSelected(final Stamp stamp);
}
