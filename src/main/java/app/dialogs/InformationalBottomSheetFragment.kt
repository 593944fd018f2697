/*
 * Shows a bottom sheet with a title, body text and optional image taken from a
 * DisplayableInformation, and reports a screen view under a name the caller supplies. Both values
 * travel in the fragment arguments. newInstance writes them, and Bundle extension properties read
 * them back, so the fragment must be created through newInstance. Tracking runs when the fragment
 * attaches, and the content is built in Compose inside handleBottomSheet.
 */
package app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.EventTracker
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evrolor.common.ui.DisplayableInformation
import extras.ParcelableBundleExtra
import extras.RequiredStringBundleExtra
import javax.inject.Inject
import app.theme2.Radius
import app.theme2.talretorTypography
import ui.customviews.TalretorText
import ui.customviews.handleBottomSheet

/**
 * Bottom sheet used to provide some information to the user.
 */
class InformationalBottomSheetFragment : InjectableBottomSheetDialogFragment() {

    companion object {
        private val INFO_ARG = ParcelableBundleExtra<DisplayableInformation>("info")
        private val SCREEN_TRACKING_ARG = RequiredStringBundleExtra("extra_screen_tracking_label")

        /**
         * Delegated properties that read and write the arguments bundle under the INFO_ARG and
         * SCREEN_TRACKING_ARG keys.
         */
        private var Bundle.info: DisplayableInformation by INFO_ARG
        private var Bundle.screen: String by SCREEN_TRACKING_ARG

        /**
         * Stores both values in the arguments bundle, which the fragment manager keeps when the
         * system recreates the fragment.
         */
        fun newInstance(screenTrackingName: String, info: DisplayableInformation) : InformationalBottomSheetFragment {
            return InformationalBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    this.screen = screenTrackingName
                    this.info = info
                }
            }
        }
    }

    /**
     * Must be injected before the body of onAttach runs, because trackScreen reads it there.
     */
    @Inject
    lateinit var trackingHelper: EventTracker

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws if the fragment has no arguments; this call runs on every
        // attach.
        trackingHelper.trackScreen(requireArguments().screen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = handleBottomSheet {
        val information = requireArguments().info
        // title and text are string resource ids resolved here; the padding is 16dp at the sides,
        // 24dp below and none above.
        InformationalContent(title = stringResource(information.title),
            secondaryText = stringResource(information.text),
            icon = information.image,
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp))
    }

}

/**
 * Stacks a centered title and body 8dp apart. When icon is non-null, it adds a 16dp gap and a
 * full-width image with rounded corners.
 */
@Composable
private fun InformationalContent(
    title : String,
    secondaryText: String,
    icon: Int?,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TalretorText(title, talretorTypography.title)
        Spacer(Modifier.height(8.dp))
        TalretorText(secondaryText, talretorTypography.body)
        icon?.let { res ->
            Spacer(Modifier.height(16.dp))
            Image(
                painter = painterResource(res),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(Radius.L.dp)),
                contentScale = ContentScale.Fit
            )
        }
    }
}
