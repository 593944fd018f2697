/*
 * Holds the four views of the flight card layout as final fields, set once by the constructor from
 * the values a subclass passes in.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.evrolor.image.ui.FlightView;

import androidx.databinding.ViewDataBinding;

public abstract class FlightCardBindingBase extends ViewDataBinding {
    public final FlightView flightView;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final ConstraintLayout rootLayout;


    public FlightCardBindingBase(Object component, View root, int localFieldCount
            , FlightView flightView
            , Guideline guidelineEnd
            , Guideline guidelineStart
            , ConstraintLayout rootLayout
    ) {
        // localFieldCount goes to ViewDataBinding unchanged; FlightCardBinding passes 0.
        super(component, root, localFieldCount);
        this.flightView = flightView;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.rootLayout = rootLayout;
    }

}
