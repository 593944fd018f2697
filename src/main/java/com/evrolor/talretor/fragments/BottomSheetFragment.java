/*
 * Shows a bottom-sheet dialog with a delete option and reports a tap on it to the fragment set as
 * this one's target. onAttach must run first so the listener exists. setupDialog then inflates the
 * layout, hooks the delete row to optionClick and adds a callback that closes the dialog once the
 * sheet is hidden. The position passed back comes from the arguments under
 * EXTRA_SELECTED_POSITION.
 */
package com.evrolor.talretor.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evrolor.common.CommonConst;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evrolor.common.utils.Logjourni;
import com.evrolor.talretor.R;
import com.evrolor.talretor.interfaces.OnBottomSheetListener;

public class BottomSheetFragment extends BottomSheetDialogFragment {
    Context mContext;

    View rootView;

    OnBottomSheetListener mListener;

    /**
     * Any tap on a row with this listener closes the sheet; only the delete row also notifies the
     * listener, passing the stored position.
     */
    final View.OnClickListener optionClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(view.getId() == R.id.ll_delete) {
                mListener.onDelete(getArguments().getInt(CommonConst.EXTRA_SELECTED_POSITION));
            }
            // dismiss dialog
            dismiss();
        }
    };

    private final BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Dismissing on STATE_HIDDEN ties the fragment to the sheet: once the sheet is dragged
            // away, the dialog closes as well.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        rootView = View.inflate(getContext(), R.layout.fragment_bottom_sheet,null);
        dialog.setContentView(rootView);
        // The inflated view's parent is the sheet container created by setContentView, and its
        // layout params carry the BottomSheetBehavior, so this lookup must come after
        // setContentView.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams)((View)rootView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
        if( behavior != null && behavior instanceof BottomSheetBehavior ) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetCallback);
        }
        rootView.findViewById(R.id.ll_delete).setOnClickListener(optionClick);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        Logjourni.d("getParentFragment(): "+getParentFragment());
        // The listener is the target fragment, not the context; if it is absent or does not
        // implement OnBottomSheetListener, attaching throws a RuntimeException.
        if (getTargetFragment() instanceof OnBottomSheetListener) {
            mListener = (OnBottomSheetListener) getTargetFragment();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnBottomSheetClickListener");
        }
    }
}
