/*
 * Shows the current trip's title with an order button, reading the trip from the TimelineViewModel
 * shared with the activity. The order click looks up the trip again and hands its ids to the
 * OrderBookNavigator, taken from the application component through a Hilt entry point rather than
 * injected. BookPage only draws and reports the click.
 */
package common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import app.ui3.InjectedFragmentBase
import app.print.utils.OrderBookNavigator
import app.resources6.StringIds
import app.theme2.AppTheme
import app.theme2.talretorTypography
import com.evrolor.talretor.db.room.entities.LocalTripItem
import com.evrolor.talretor.ui.timeline.TimelineViewModel
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import ui.customviews.TalretorPrimaryButton
import ui.customviews.TalretorText

/**
 * The book page of the timeline: the trip's title and the button that orders the trip as a photo
 * book (the book editor opens once the order article exists). Screen tracking is done by the
 * timeline's view model when the tab is selected.
 */
class BookFragment : InjectedFragmentBase() {

    /**
     * Scoped to the activity, so this is the same view model the activity's other fragments use,
     * and currentTrip is their trip.
     */
    private val timelineViewModel: TimelineViewModel by activityViewModels()

    override val screenName: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    BookPage(
                        title = timelineViewModel.currentTrip()?.title.orEmpty(),
                        onOrderBook = ::orderBook,
                    )
                }
            }
        }
    }

    private fun orderBook() {
        // Without a current trip the click does nothing.
        val trip = timelineViewModel.currentTrip() ?: return
        val navigator = EntryPointAccessors.fromApplication(
            requireContext().applicationContext,
            BookFragmentEntryPoint::class.java
        ).orderBookNavigator()
        // Only a LocalTripItem has a local trip id; any other trip passes 0.
        navigator.navigateToOrderArticle(mActivity, trip.tripId, (trip as? LocalTripItem)?.localTripId ?: 0)
    }

    /**
     * Gives field-less access to the singleton component's OrderBookNavigator.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface BookFragmentEntryPoint {
        fun orderBookNavigator(): OrderBookNavigator
    }
}

/**
 * Stateless: the title sits above a full-width button, centred as a group in the padded page.
 */
@Composable
private fun BookPage(title: String, onOrderBook: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TalretorText(text = title, style = talretorTypography.titleMedium)
        TalretorPrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(StringIds.button_to_print),
            onClick = onOrderBook,
        )
    }
}
