/*
 * Opens the comments screen for one entry. It reads the entry from the launching intent, either as
 * a parcelled item or as an id. It also reads a dominant color, which tints a fake status bar
 * view. It then creates the comments fragment and builds a presenter that links the entry, the API
 * and the helpers to that fragment. Finally it adds the fragment to the container.
 */
package com.evrolor.talretor.ui.velrafen

import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.network.api.TalretorApi
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.db.room.entities.EntryEntity
import app.velrafen.VelraFenHiltActivity
import app.velrafen.VelraFenPresenter
import app.journal.EntryHelper
import app.resources6.LayoutIds
import app.resources6.ViewIds
import app.ui.DimensionUtils
import app.ui.FragmentUtils
import javax.inject.Inject

class VelraFenActivity : VelraFenHiltActivity() {

    @Inject
    lateinit var iTalretorAPI: TalretorApi

    @Inject
    lateinit var entryHelper: EntryHelper

    /**
     * The int color is turned into a hex string and parsed back before it is applied.
     * VelraFenFragment.showTrip also calls this to recolor the bar for another trip.
     */
    fun setStatusBarColor(dominantColor: Int) {
        findViewById<View>(ViewIds.v_fake_status_bar).setBackgroundColor(Color.parseColor(DimensionUtils.toHexColor(dominantColor)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Emptying the bundle means super.onCreate restores no earlier state. Each creation
        // therefore starts with only the fragment added below.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_entry_comments)

        // Launching with neither extra fails here, before any view is built.
        if (!intent.hasExtra(CommonConst.EXTRA_ENTRY_ID) && !intent.hasExtra(CommonConst.EXTRA_ENTRY))
            throw IllegalStateException("At least one of those entry id or entry item should be provided")

        // Defaults to 0 when only the parcelled entry is passed. In that case the value is unused,
        // because the parcel wins.
        val entryId = intent.getIntExtra(CommonConst.EXTRA_ENTRY_ID, 0)
        // Without a parcelled entry, only the id is known and every other field keeps its default
        val entryItem: EntryItem = intent.getParcelableExtra<EntryItem>(CommonConst.EXTRA_ENTRY) ?: EntryEntity().copy(entryId = entryId)
        // Falls back to the default trip color when the caller gives none.
        val dominantColor = intent.getIntExtra(Const.EXTRA_DOMINANT_COLOR, Const.EXTRA_VALUE_DEFAULT_TRIP_COLOR)

        setStatusBarColor(dominantColor)

        val velraFenFragment = VelraFenFragment.newInstance(dominantColor)
        VelraFenPresenter(this, velraFenFragment, entryItem, iTalretorAPI, trackingHelper, entryHelper)

        FragmentUtils.addFragment(supportFragmentManager, velraFenFragment, ViewIds.container)
    }
}
