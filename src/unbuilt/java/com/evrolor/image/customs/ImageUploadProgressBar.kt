/*
 * Compound view that inflates a layout with a type label, a count label and a progress bar, then
 * tints all three from XML attributes. Assigning uploadMax or uploadProgress goes through
 * observable delegates, which push the value into the progress bar and rewrite the count label as
 * progress/max. The child views are looked up lazily on first use, so no delegate may fire before
 * the layout is inflated. The constructor keeps that order: it inflates first and only then
 * assigns the attributes.
 */
package com.evrolor.image.customs

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.res2.LayoutIds
import resources.StyleIds
import app.res2.ViewIds

class ImageUploadProgressBar : ConstraintLayout {

    private val uploadTypeTextView: TextView by lazy { findUploadTypeView() }
    private val uploadCountTextView: TextView by lazy { findUploadCountView() }
    private val uploadProgressBar: ProgressBar by lazy { findProgressBarView() }

    var uploadMax: Int by UploadMaxProperty(0, this)

    var uploadProgress: Int by UploadProgressProperty(0, this)


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        View.inflate(context, LayoutIds.view_image_upload_progress_bar, this)

        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, StyleIds.ImageUploadProgressBar)

        val primaryColor = typedArray.getColorStateList(StyleIds.ImageUploadProgressBar_primaryColor)
        val type = typedArray.getString(StyleIds.ImageUploadProgressBar_uploadText) ?: ""

        // These assignments fire the delegates, which is why they must come after inflation. With
        // max 10 and progress 3 the label ends as 3/10, and with neither attribute set it reads
        // 0/0.
        uploadMax = typedArray.getInt(StyleIds.ImageUploadProgressBar_uploadMax, 0)
        uploadProgress = typedArray.getInt(StyleIds.ImageUploadProgressBar_uploadProgress, 0)

        // Recycled once every attribute has been read, so the TypedArray is not touched after
        // this.
        typedArray.recycle()

        uploadTypeTextView.setTextColor(primaryColor)
        uploadTypeTextView.text = type
        uploadCountTextView.setTextColor(primaryColor)
        uploadProgressBar.progressTintList = primaryColor
        // The track uses the same colour at alpha 50 of 255. Without a primaryColor attribute both
        // tints become null.
        uploadProgressBar.progressBackgroundTintList = primaryColor?.withAlpha(50)
    }

    // Used by the property delegates to update the views on change.
    internal fun uploadCountOf(): TextView = uploadCountTextView

    internal fun progressBarOf(): ProgressBar = uploadProgressBar

    private fun findUploadCountView(): TextView {
        return findViewById(ViewIds.tv_upload_count)
    }

    private fun findProgressBarView(): ProgressBar {
        return findViewById(ViewIds.pb_upload)
    }

    private fun findUploadTypeView(): TextView {
        return findViewById(ViewIds.tv_upload_type)
    }
}
