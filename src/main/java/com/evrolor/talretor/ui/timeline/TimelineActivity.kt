/*
 * Hosts a three-page pager of timeline, trip map and book under a Compose tab bar, and connects
 * two view models through it. The timeline view model's tab flow decides which page shows. Its
 * entries, minus those without a location, are fed to the map view model, and each map entry event
 * switches back to the timeline. Back from a later page returns to the timeline tab, and from the
 * first page it closes the activity. All three flows are collected in lifecycleScope, started from
 * onCreate.
 */
package com.evrolor.talretor.ui.timeline

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui3.InjectedActivityBase as BaseComposeActivity
import common.BookFragment
import app.base.BaseFragment
import resources.R
import app.theme2.AppTheme
import com.evrolor.talretor.ui.tripmap.TripMapFragment
import com.evrolor.talretor.ui.tripmap.TripMapViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TimelineActivity : BaseComposeActivity() {

    private val timelineViewModel by viewModels<TimelineViewModel>()
    private val tripMapViewModel by viewModels<TripMapViewModel>()
    private val pagerAdapter by lazy { TimelinePagerAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Drop the saved state so the pager's fragments are not restored.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        // Lets the content draw behind the system bars instead of being inset by the window.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_timeline)

        findViewById<ComposeView>(R.id.bottomBar).setContent {
            AppTheme {
                TimelineTabBar(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    viewModel = timelineViewModel
                )
            }
        }

        val pager = findViewById<ViewPager2>(R.id.container).apply {
            adapter = pagerAdapter
            // Disable swipe gestures.
            isUserInputEnabled = false
        }

        // Page indices here must match createFragment: 0 is the timeline, 1 the map and 2 the
        // book.
        timelineViewModel.tabFlow
            .onEach { tab ->
                when (tab) {
                    TimelineViewModel.TimelineTab.TIMELINE -> {
                        pager.setCurrentItem(0)
                        // Only the TIMELINE and BOOK tabs also notify the view model; MAP just
                        // moves the pager.
                        timelineViewModel.onTimelineSelected()
                    }

                    TimelineViewModel.TimelineTab.MAP -> pager.setCurrentItem(1)

                    TimelineViewModel.TimelineTab.BOOK -> {
                        pager.setCurrentItem(2)
                        timelineViewModel.onBookSelected()
                    }
                }
            }
            .launchIn(lifecycleScope)

        timelineViewModel.entriesFlow
            .onEach { entries ->
                tripMapViewModel.setEntries(entries.filter { item -> item.hasLocation })
            }
            .launchIn(lifecycleScope)

        tripMapViewModel.entryEvents
            .onEach { event ->
                timelineViewModel.selectTab(TimelineViewModel.TimelineTab.TIMELINE)
                event?.let { timelineViewModel.openEntry(it.entryId) }
            }
            .launchIn(lifecycleScope)

        // Because this callback is always enabled, it replaces the default back behaviour, so the
        // activity has to call finish itself.
        onBackPressedDispatcher.addCallback {
            handleBackPress(pager)
        }
    }

    private fun handleBackPress(pager: ViewPager2) {
        // Pages 1 and 2 (map, book) fall back to the timeline rather than closing.
        if (pager.currentItem > 0) {
            timelineViewModel.selectTab(TimelineViewModel.TimelineTab.TIMELINE)
        } else {
            finish()
        }
    }

    inner class TimelinePagerAdapter : FragmentStateAdapter(this@TimelineActivity) {

        override fun createFragment(position: Int): BaseFragment = when (position) {
            0 -> TimelineFragment()
            1 -> {
                // The trip is read only when the fragment is created; with no current trip the map
                // gets 0 and a null name.
                val trip = timelineViewModel.currentTrip()
                TripMapFragment.newInstance(
                    activityId = trip?.pictureColor ?: 0,
                    location = null,
                    locationName = trip?.title
                )
            }
            2 -> BookFragment()
            else -> throw IllegalArgumentException("Invalid position")
        }

        /**
         * Must stay equal to the number of positions createFragment handles, or the else branch
         * throws.
         */
        override fun getItemCount(): Int = 3
    }
}
