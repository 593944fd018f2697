/*
 * A horizontal slider for integer values from `valueFrom` to `valueTo` (default -45..45), built
 * from a `HorizontalScrollView` whose grid child is drawn as a ruler of tick layers. `value` and
 * the scroll offset follow each other: setting `value` posts a scroll to the matching offset, and
 * each scroll change maps the offset back to a rounded value. The ticks and the half-width padding
 * depend on measured sizes, so they are rebuilt after size changes and on `invalidate`. Touches
 * report when interaction starts and ends.
 */
package com.evrolor.image.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import app.res2.ColorResources
import app.res2.DimensionResources
import com.evrolor.talretor.R
import app.ui.binding2.RotationSliderBinding
import kotlin.math.roundToInt

class RotationSliderView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

  companion object

  private val binding = RotationSliderBinding.inflate(LayoutInflater.from(context), this, true)

  var onValueChangeListener: ((value: Int) -> Unit) = { _ -> }
  var onInteractingListener: (interacting: Boolean) -> Unit = { _ -> }

  // Every assignment calls `onValueChangeListener`, even when the value is unchanged. Assignments
  // come from both the public setter and the scroll listener.
  private var mValue: Int = 0
    set(value) {
      field = value
      onValueChangeListener.invoke(value)
    }
  // Setting `value` notifies the listener through `mValue` and then posts a scroll. The scroll
  // change that follows writes the rounded value back through `mValue` again.
  var value: Int
    get() = mValue
    set(value) {
      mValue = value
      postScrollToValue()
    }
  var valueFrom: Int = -45
  var valueTo: Int = 45

  // The span of the range, for example 90 for -45..45.
  val size: Int
    get() {
      return Math.abs(valueTo - valueFrom)
    }

  init {
    val ta =
        context.obtainStyledAttributes(
            attrs,
            R.styleable.RotationSliderView,
        )
    valueFrom = ta.getInt(R.styleable.RotationSliderView_valueFrom, -45)
    valueTo = ta.getInt(R.styleable.RotationSliderView_valueTo, 45)
    // `value` is read after the bounds because the posted scroll uses them. The scroll is posted,
    // so it runs later on the UI thread, not inside the constructor.
    value = ta.getInt(R.styleable.RotationSliderView_value, 0)
    ta.recycle()

    drawTicks()
  }

  // Any `invalidate` of this view rebuilds the whole tick drawable and sets the scroll padding and
  // listeners again.
  override fun invalidate() {
    super.invalidate()
    drawTicks()
  }

  // Posted so the scroll view child has its new size before ticks and padding are rebuilt.
  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    post {
      drawTicks()
      postScrollToValue()
    }
  }

  fun postScrollToValue(): Boolean {
    val scroll = binding.scroll
    return scroll.post {
      // For -45..45 with value 0, fraction = (0 - -45) / 90 = 0.5, so the scroll moves to half the
      // scroll range.
      val fraction = (value.toFloat() - valueFrom) / size
      scroll.scrollTo(
          (scroll.getScrollRange() * fraction).roundToInt(),
          0,
      )
    }
  }

  // With half the view width as padding on each side, this equals the child's width. That lets
  // both the first and the last tick reach the centre.
  fun HorizontalScrollView.getScrollRange(): Int =
      getChildAt(0).width + paddingRight + paddingLeft - width

  fun drawTicks() {
    binding.run {
      val background = LayerDrawable(arrayOf())
      (valueFrom..valueTo).forEachIndexed { index, it ->
        val gridItemBackground =
            GradientDrawable().apply {
              setShape(GradientDrawable.RECTANGLE)
              setColor(
                  ContextCompat.getColor(
                      context,
                      if (it % 10 == 0) {
                        ColorResources.white
                      } else {
                        ColorResources.middle_gray
                      },
                  )
              )
              // `height` is the grid's current height, which is 0 before layout. This is one
              // reason `onSizeChanged` draws the ticks again.
              setSize(
                  resources.getDimensionPixelSize(DimensionResources.rotation_slider_grid_item_thickness),
                  height,
              )
            }
        // `it` and `valueFrom + index` are the same value. Multiples of 10 (Kotlin keeps the sign,
        // so -40 % 10 == 0) get no inset and span the full height; other ticks are shortened at
        // top and bottom.
        val paddingY =
            if ((valueFrom + index) % 10 == 0) {
              0
            } else {
              resources.getDimensionPixelSize(DimensionResources.rotation_slider_grid_item_vertical_padding)
            }
        background.addLayer(gridItemBackground)
        // Each tick layer is shifted right by index times the item spacing, so index 3 starts
        // three spaces in. `Gravity.START` keeps each layer at its own width instead of stretching
        // it.
        background.setLayerInset(
            index,
            resources.getDimensionPixelSize(DimensionResources.rotation_slider_grid_item_space) * index,
            paddingY,
            0,
            paddingY,
        )
        background.setLayerGravity(index, Gravity.START)
      }
      sliderGrid.background = background

      val scroll = binding.scroll
      // Offset 0 puts the first tick in the middle of the visible area.
      val paddingHorizontal = scroll.width / 2
      scroll.setPadding(
          paddingHorizontal,
          scroll.paddingTop,
          paddingHorizontal,
          scroll.paddingBottom,
      )
      scroll.setClipToPadding(false)
      binding.scroll.setOnScrollChangeListener { _, scrollX, _, _, _ ->
        val newValue = scrollX / scroll.getScrollRange().toFloat() * size + valueFrom
        mValue = newValue.roundToInt()
      }
      binding.scroll.setOnTouchListener { _, event ->
        when (event.action) {
          MotionEvent.ACTION_DOWN,
          MotionEvent.ACTION_MOVE -> {
            onInteractingListener.invoke(true)
          }
          else -> {
            onInteractingListener.invoke(false)
          }
        }
        // Returning false leaves the event to the scroll view, so dragging still scrolls. Any
        // action other than down or move, such as up or cancel, reports that interaction ended.
        false
      }
    }
  }
}
