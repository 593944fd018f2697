/*
 * Base dialog fragment that, once its bottom sheet dialog is shown, opens the sheet fully expanded
 * with zero peek height and attaches a state callback. The callback turns any collapse into hiding
 * the sheet. On each drag it asks the subclass's shouldRemainExpanded, and when that returns false
 * it pushes the sheet back to expanded.
 */
package app.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.resource.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    	   override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        	   val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        	   // Behavior setup waits for the show listener because setupBehavior looks up the
        	   // sheet container among the dialog's views, and a null lookup would fail the
        	   // FrameLayout cast.
        	   dialog.setOnShowListener { setupBehavior(it) }
        	   return dialog
    	   }

    	   private fun setupBehavior(di: DialogInterface) {
        	   val sheetContainer = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        	   val behavior = BottomSheetBehavior.from(sheetContainer)
        	   behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        	   // With peek height 0 a collapsed sheet shows nothing, which is why the callback
        	   // hides it instead of leaving it collapsed.
        	   behavior.setPeekHeight(0)
        	   behavior.addBottomSheetCallback(BottomSheetStateCallback(this, behavior))
    	   }

    	   abstract fun shouldRemainExpanded(): Boolean

    	   private class BottomSheetStateCallback(
        	   private val fragment: BaseBottomSheetDialogFragment,
        	   private val behavior: BottomSheetBehavior<FrameLayout>,
    	   ) : BottomSheetBehavior.BottomSheetCallback() {
        	   override fun onSlide(bottomSheet: View, slideOffset: Float) {
        	   }

        	   override fun onStateChanged(bottomSheet: View, newState: Int) {
            	   when (newState) {
                	   BottomSheetBehavior.STATE_COLLAPSED -> {
                    	   behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                	   }

                	   BottomSheetBehavior.STATE_DRAGGING -> {
                    	   if (!fragment.shouldRemainExpanded()) {
                        	   behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    	   }
                	   }
            	   }
        	   }
    	   }
}
