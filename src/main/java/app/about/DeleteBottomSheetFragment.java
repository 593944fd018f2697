/*
 * Bottom-sheet dialog with one delete action for an item position passed in its arguments. On
 * attach it takes the target fragment as its IndexListener and throws if it is not one.
 * setupDialog inflates the layout and registers a state callback so that hiding the sheet
 * dismisses the dialog. It also wires the delete row. A tap on the row reports the stored position
 * to the listener and then dismisses the sheet.
 */
package app.about;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.evrolor.common.CommonConst;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.Logger;

import app.resources6.ViewIds;
import app.resources6.LayoutIds;
import app.callbacks.IndexListener;

public class DeleteBottomSheetFragment extends BottomSheetDialogFragment {

    public Context context;
    public View view;
    public IndexListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        Logger.logDebug("getParentFragment(): " + getParentFragment());

        // The listener comes from the target fragment, not the parent fragment logged above, so
        // callers must set a target fragment that implements IndexListener before showing the
        // sheet.
        if (getTargetFragment() instanceof IndexListener) {
            listener = (IndexListener) getTargetFragment();
        } else {
            throw new RuntimeException(context.toString() + " must implement OnBottomSheetClickListener");
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        view = View.inflate(getContext(), LayoutIds.fragment_bottom_sheet, null);
        dialog.setContentView(view);

        // The cast assumes the content view's parent carries CoordinatorLayout params; its
        // behavior is the BottomSheetBehavior that drives the sheet.
        CoordinatorLayout.Behavior params = ((CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams()).getBehavior();
        if (params != null && params instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior<?>) params).addBottomSheetCallback(sheetCallback);
        }

        view.findViewById(ViewIds.ll_delete).setOnClickListener(deleteClickListener);
    }

    public final View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == ViewIds.ll_delete) {
                // The arguments bundle must be set; a missing EXTRA_SELECTED_POSITION key makes
                // getInt return 0, which reports position 0 to the listener.
                listener.onProgress(getArguments().getInt(CommonConst.EXTRA_SELECTED_POSITION));
            }
            dismiss();
        }
    };

    public final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Dismissing when the sheet reaches the hidden state keeps the dialog from staying
            // open behind a sheet that was swiped away.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss();
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };
}
