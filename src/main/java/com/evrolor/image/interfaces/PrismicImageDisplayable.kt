/*
 * Wraps a Prismic image URL and rewrites its query so the image is requested at the size measured
 * on screen. configure runs the current url through the nested PrismicUrlBuilder, which copies the
 * existing query into a map, overwrites w and h (and fit and ar when an aspect ratio is given),
 * and writes the map back. url is mutated in place, so each later call starts from the already
 * rewritten value. Parceling carries only url, so a configured URL survives the round trip.
 */
package com.evrolor.image.interfaces

import android.os.Parcel
import android.os.Parcelable
import imagefit.AspectRatio
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class PrismicImageDisplayable(var url: String) : RemoteImageDisplayable(), Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PrismicImageDisplayable> =
            PrismicImageDisplayableCreator()
    }

    override fun buildUrl(): String {
        return url
    }

    override fun configure(params: ParameterHolder) {
        val q = PrismicUrlBuilder(buildUrl())
        q.setWidth(params.width)
        q.setHeight(params.height)
        // Must follow setWidth and setHeight, because applyAspectRatio reads w and h back from the
        // map; for a width of 300, a height of 200 and CROP, the query gains fit=crop and
        // ar=300:200.
        if (params.ar != null) q.applyAspectRatio(params.ar)
        url = q.build().buildUrl()
    }

    class PrismicUrlBuilder {

        private val builder: HttpUrl.Builder
        /**
         * Holds at most one value per name, the first one the source URL carried, and
         * setQueryParameter later replaces every value under that name, so repeated parameters
         * collapse into one.
         */
        val params = mutableMapOf<String, String>()

        constructor(url: String) {
            val urlObj = url.toHttpUrl()
            val encoder = urlObj.newBuilder()

            // Copy the URL's existing query parameters into params
            for (param in urlObj.queryParameterNames) {
                val value = urlObj.queryParameter(param)
                if (value != null) {
                    params[param] = value
                }
            }

            // Store the builder
            builder = encoder
        }

        fun build() = PrismicImageDisplayable(this.toUrlString())
        fun toUrlString(): String {
            builder.run {
                for ((key, value) in params) {
                    setQueryParameter(key, value)
                }
            }

            return builder.build().toString()
        }

        fun applyAspectRatio(ar: AspectRatio) {
            val (width, height) = params["w"] to params["h"]
            params["fit"] = when (ar) {
                AspectRatio.FILL -> "fill"
                AspectRatio.CROP -> "crop"
                AspectRatio.FILL_MAX -> "fillmax"
            }
            params["ar"] = "$width:$height"
        }

        fun setHeight(height: Int): PrismicUrlBuilder {
            params["h"] = height.toString()
            return this
        }

        fun setWidth(width: Int): PrismicUrlBuilder {
            params["w"] = width.toString()
            return this
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    class PrismicImageDisplayableCreator : Parcelable.Creator<PrismicImageDisplayable> {
        override fun createFromParcel(source: Parcel): PrismicImageDisplayable {
            return PrismicImageDisplayable(source.readString()!!)
        }

        override fun newArray(size: Int): Array<PrismicImageDisplayable?> {
            return arrayOfNulls(size)
        }

    }
}
