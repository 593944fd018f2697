/*
 * Builds image URLs of the form base/picture/guid followed by a suffix, with the suffix picked
 * from the space measured on screen. Display loads base from a dependency-injection entry point
 * outside preview and then defers to the shared Display. That call runs configure and then
 * buildUrl, so base and suffix are both set before they are read. applyFormat pins a suffix that
 * later size-based configure calls cannot replace.
 */
package com.evrolor.image.interfaces

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.image.glide.ImageUtil
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import dagger.hilt.android.EntryPointAccessors
import androidx.compose.ui.graphics.ColorFilter

open class TalretorImageDisplayable(open val guid: String, val hasTransparency: Boolean) : RemoteImageDisplayable(),
    Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TalretorImageDisplayable> =
            TalretorImageDisplayableCreator()
    }

    interface BaseUrlProvider {
        val baseUrl: String
    }

    /**
     * suffix is set by configure or applyFormat, and base by loadBaseUrl; reading either in
     * buildUrl before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var suffix: String
    private lateinit var base: String
    /**
     * Becomes true once applyFormat sets the suffix; from then on, configure calls are ignored and
     * only another applyFormat call can change the suffix.
     */
    private var forced: Boolean = false
    private var fallbackSuffix: String = ""

    @Composable
    override fun Display(
        description: String?,
        modifier: Modifier?,
        alignment: Alignment?,
        contentScale: ContentScale?,
        alpha: Float?,
        colorFilter: ColorFilter?,
        extra: Int?
    ) {
        if (!LocalInspectionMode.current) loadBaseUrl(LocalContext.current)
        return super.Display(
            description,
            modifier,
            alignment,
            contentScale,
            alpha,
            colorFilter,
            extra
        )
    }

    override fun buildUrl(): String {
        val stringBuilder = StringBuilder()
        return stringBuilder.append(base).append("/picture/").append(guid).append(suffix)
            .toString()
    }

    override fun configure(params: ParameterHolder) {
        setSuffix(
            ImageUtil.ImageFormat.findFormat(
                params.width,
                params.height,
                hasTransparency
            ).suffix()
        )
    }

    fun applyFormat(format: ImageUtil.ImageFormat) {
        setSuffix(format.suffix(), true)
    }

    private fun loadBaseUrl(context: Context) {
        EntryPointAccessors.fromApplication(context.applicationContext, BaseUrlProvider::class.java)
            .baseUrl.apply { base = this }
    }

    private fun setSuffix(suffix: String, overriding: Boolean = false) {
        if (!this.forced || overriding) {
            this.forced = overriding
            this.suffix = suffix
        }
    }

    override fun describeContents() = 0

    /**
     * Only guid and hasTransparency (written as 1 or 0) are stored; base, suffix and forced are
     * not, so a restored instance must be loaded and configured again and loses any format set by
     * applyFormat.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(guid)
        dest.writeInt(if (hasTransparency) 1 else 0)
    }

    class TalretorImageDisplayableCreator : Parcelable.Creator<TalretorImageDisplayable> {

        override fun createFromParcel(source: Parcel) =
            TalretorImageDisplayable(source.readString()!!, source.readInt() != 0)

        override fun newArray(size: Int): Array<TalretorImageDisplayable?> = arrayOfNulls(size)
    }
}
