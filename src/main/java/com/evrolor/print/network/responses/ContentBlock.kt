/*
 * Models the content blocks a response can carry as a sealed hierarchy of plain data holders.
 * Carousels group card or media types that are nested here but are not blocks themselves. Every
 * block and card answers getUniqueId with a class name rather than its contents, so the id tells
 * kinds apart, not instances.
 */
package com.evrolor.print.network.responses

import com.evrolor.common.network.AndroidColor
import com.evrolor.image.beans.IdentifiedPicture
import app.ui.delegates.UniqueContent

sealed class ContentBlock : UniqueContent {
    data class Headline(
        val headline: String
    ) : ContentBlock()

    data class Body(
        val body: String
    ) : ContentBlock()

    data class Caption(
        val caption: String
    ) : ContentBlock()

    /**
     * Not a ContentBlock subtype, so it can only appear inside FeatureCardCarousel; its id is the
     * same for every card, whatever its guid.
     */
    data class FeatureCard(
        val guid: String,
        val headline: String,
        val caption: String
    ) : UniqueContent {
        override fun getUniqueId(): String = FeatureCard::class.java.simpleName
    }

    data class FeatureCardCarousel(
        val featureCards: List<FeatureCard>
    ) : ContentBlock()

    /**
     * Like FeatureCard, it lives only in its carousel and every instance shares one fixed id.
     */
    data class RatingCard(
        val name: String,
        val caption: String
    ) : UniqueContent {
        override fun getUniqueId(): String = RatingCard::class.java.simpleName
    }

    data class RatingCardCarousel(
        val ratingCards: List<RatingCard>
    ) : ContentBlock()

    data class Rating(
        val rating: Float,
        val message: String
    ) : ContentBlock()

    data class ProductCard(
        val guid: String,
        val headline: String,
        val body: String,
        val caption: String,
        val originalCaption: String?,
        val actionKey: String?,
        val actionParameters: String?
    ) : UniqueContent {
        override fun getUniqueId(): String = ProductCard::class.java.simpleName
    }

    data class ProductCardCarousel(
        val productCards: List<ProductCard>
    ) : ContentBlock()


    data class InfoCard(
        val emoji: String,
        val info: String,
        val backgroundColor: AndroidColor
    ) : ContentBlock()

    data class InfoItem(
        val iconUrl: String,
        val headline: String,
        val caption: String?
    ) : ContentBlock()

    sealed class MultimediaItem : UniqueContent {

        data class Image(
            val guid: String
        ) : MultimediaItem()

        data class Video(
            val h264_video_url: String,
            val h265_video_url: String
        ) : MultimediaItem()

        /**
         * javaClass resolves at run time, so an Image yields "Image" and a Video yields "Video",
         * not "MultimediaItem".
         */
        override fun getUniqueId(): String = javaClass.simpleName
    }

    data class MultimediaCarousel(
        val items: List<MultimediaItem>
    ) : ContentBlock()

    data class ImageCarousel(
        val images: List<IdentifiedPicture>
    ) : ContentBlock()

    data class HTML(
        val html: String,
        val height: Int,
        val color: AndroidColor
    ) : ContentBlock()

    /**
     * Inherited by every direct subtype, so two Body blocks with different text both report
     * "Body".
     */
    override fun getUniqueId(): String = javaClass.simpleName
}
