/*
 * Shows the sheet body inside a bottom sheet dialog and opens its link in a custom tab.
 * newInstance writes the URL into the arguments Bundle, and onCreateView reads it back through
 * requireArguments. Because requireArguments throws when no arguments were set, the fragment has
 * to be built with newInstance.
 */
package app.shopping.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evrolor.common.CommonConst
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.evrolor.common.helpers.CustomTabsHelper
import extras.RequiredStringBundleExtra
import ui.customviews.handleBottomSheet

class PlantTreeInfoBottomSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return handleBottomSheet {
            val modifier = Modifier.padding(horizontal = 16.dp)
            PlantTreeInfoBottomSheetContent(
                modifier = modifier,
                url = requireArguments().url,
                onUrlClick = { CustomTabsHelper.openUrl(requireActivity(), it) },
            )
        }
    }

    companion object {
        /**
         * This Bundle extension property is delegated under the CommonConst.EXTRA_URL key and
         * serves both the write in newInstance and the read in onCreateView.
         */
        private var Bundle.url by RequiredStringBundleExtra(CommonConst.EXTRA_URL)

        fun newInstance(url: String): PlantTreeInfoBottomSheetFragment {
            return PlantTreeInfoBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    this.url = url
                }
            }
        }
    }
}
