package com.evrolor.image.ui.melrebex

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.picker.AbstractMelreBexViewModel
import com.evrolor.image.beans.FilterModel
import res.R

/**
 * The filter panel behind the picker list: it holds the filters of the shown source (in its
 * `cl_filters` container, which the transition controller slides) and opens the map when the
 * location filter is chosen.
 */
class SourceFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var viewModel: AbstractMelreBexViewModel? = null
    private var onShake: ((View) -> Unit)? = null
    private var mapListener: (() -> Unit)? = null
    private var filters: FilterModel? = null

    /** The container of the filters; laid out from XML when present, else made here. */
    val filtersContainer: ConstraintLayout by lazy {
        findViewById(R.id.cl_filters) ?: ConstraintLayout(context).also {
            it.id = R.id.cl_filters
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /** How far the picker list moves down while the map is open: below the whole filter panel. */
    val mapTranslationY: Float
        get() = measuredHeight.toFloat()

    fun init(activity: Context, viewModel: AbstractMelreBexViewModel, onShake: (View) -> Unit) {
        this.viewModel = viewModel
        this.onShake = onShake
        filtersContainer
    }

    fun setFilters(filters: FilterModel) {
        this.filters = filters
    }

    /** True when the shown filters leave duplicate photos out of the list. */
    fun hasDuplicates(): Boolean = filters?.smart?.removeDuplicates == true

    fun setVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMapListener(listener: () -> Unit) {
        mapListener = listener
    }

    /** Opens the map of the location filter. */
    fun openMap() {
        mapListener?.invoke()
    }
}
