/*
 * Extends LinearLayoutManager with a fixed amount of extra layout space, so RecyclerView lays out
 * views beyond the visible area before they scroll in.
 */
package com.evrolor.common.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PreCachingLayoutManager : LinearLayoutManager {
    private var extraLayoutSpace = 0

    constructor(context: Context, orientation: Int, reverseLayout: Boolean, extraLayoutSpace: Int) : super(
        context,
        orientation,
        reverseLayout
    ) {
        this.extraLayoutSpace = extraLayoutSpace
    }

    constructor(context: Context, extraLayoutSpace: Int) : super(context) {
        this.extraLayoutSpace = extraLayoutSpace
    }

    /**
     * Returns the same pixel amount whatever the state.
     */
    override fun getExtraLayoutSpace(state: RecyclerView.State): Int {
        return extraLayoutSpace
    }
}
