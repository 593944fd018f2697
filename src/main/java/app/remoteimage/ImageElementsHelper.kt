/*
 * Converts ArticleElement protos into Element values and stores each UnknownImage found along the
 * way as an UploadingPicture. saveElements and savePictures run their conversion inside
 * runInTransaction. The private helpers store each image with save set to false and append it to
 * the list the transaction supplies, so the implementer can persist those pictures together.
 * savePicture stores a single image with save set to true outside any transaction. Both batch
 * paths order their output by createDate.
 */
package app.remoteimage

import com.evrolor.image.beans.Element
import com.evrolor.image.beans.IdentifiedPicture
import com.evrolor.image.beans.KnownPicture
import com.evrolor.image.beans.Picture
import com.evrolor.image.beans.ArticleElement
import com.evrolor.image.beans.UnknownImage
import com.evrolor.image.beans.UploadingPicture
import analytics.AnalyticsEventBase
import analytics.AnalyticsTracker

interface ImageElementsHelper {
    val pictureCount: Int
    val uploadCount: Int
    val analytics: AnalyticsTracker

    /**
     * The implementer supplies the pending list and returns whatever the block returns. The batch
     * helpers add every picture they store with save set to false to this list.
     */
    fun <T> runInTransaction(block: (ArrayList<UploadingPicture>) -> T): T

    fun findUploadingPicture(guid: String): UploadingPicture?

    fun savePicture(
        item: Picture,
        type: UploadingPicture.ResolutionType
    ): KnownPicture =
        when (item) {
            is UnknownImage ->
                storeUnknownImage(item, type, true)
            is KnownPicture ->
                item
            else ->
                throw ClassCastException("Unknown Picture class: ${item.javaClass.name}, expected UnknownImage or KnownPicture")
        }

    /**
     * save defaults to true, which is what savePicture passes; the transactional helpers pass
     * false.
     */
    fun storeUnknownImage(
        image: UnknownImage,
        type: UploadingPicture.ResolutionType,
        save: Boolean = true
    ): UploadingPicture

    /**
     * Returns the pending upload only if it exists and has not been uploaded yet. An uploaded
     * picture or an unknown guid both fall back to a new IdentifiedPicture for that guid.
     */
    fun findKnownPicture(guid: String): KnownPicture {
        return findUploadingPicture(guid)?.takeUnless { it.hasBeenUploaded }
            ?: IdentifiedPicture(guid)
    }

    fun saveElements(
        protoElements: List<ArticleElement>,
        type: UploadingPicture.ResolutionType
    ): List<Element> {

        val analytics = this.analytics
        // Logs the element count and the total number of detected faces, with a null image,
        // metadata, content or faces counting as 0. For example, three elements whose images have
        // 2 faces, no face data and no image log (3, 2).
        analytics.logElastic(
            AnalyticsEventBase.FaceDetectionEvent(
                protoElements.size,
                protoElements.map { it.image }
                    .sumOf { it?.metadata?.imageContent?.faces?.size ?: 0 }
            )
        )

        // The whole conversion runs inside one transaction, so every image stored during mapImages
        // lands in the same pending list.
        return runInTransaction { pendingToSavePictures: ArrayList<UploadingPicture> ->
            saveAndConvert(
                protoElements,
                type,
                pendingToSavePictures
            )
        }
    }

    fun savePictures(
        protoImages: List<ArticleElement.Image>,
        type: UploadingPicture.ResolutionType
    ): List<Element.ImageElement> {
        return runInTransaction { pendingToSavePictures: ArrayList<UploadingPicture> ->
            convertImageProtos(
                protoImages,
                type,
                pendingToSavePictures
            )
        }
    }

    /**
     * The output follows createDate order, not input order. A Video anywhere in the list throws
     * and aborts the whole conversion. Text, weather, sticker and flight protos pass through their
     * wrapped element unchanged, and images go through toImageElement with the caller's saveImage.
     */
    fun mapImages(
        protoElements: List<ArticleElement>,
        saveImage: (UnknownImage) -> KnownPicture
    ): List<Element> {
        return protoElements
            .sortedBy { it.createDate }
            .map { protoElement: ArticleElement ->
                when (protoElement) {
                    is ArticleElement.Video ->
                        throw UnsupportedOperationException("Videos are not supported")
                    is ArticleElement.Image ->
                        toImageElement(protoElement, saveImage)
                    is ArticleElement.TextProtoElement ->
                        protoElement.element
                    is ArticleElement.WeatherProtoElement ->
                        protoElement.element
                    is ArticleElement.StickerProtoElement ->
                        protoElement.element
                    is ArticleElement.FlightProtoElement ->
                        protoElement.element
                }
            }
    }

    fun isUploading(): Boolean

    fun resolveIndex(tripId: Int): Int?

    fun toImageElement(
        imageProtoElement: ArticleElement.Image,
        saveImage: (UnknownImage) -> KnownPicture
    ): Element.ImageElement {
        // A prebuilt imageElement is reused, and saveImage is then not called. Otherwise an
        // UnknownImage is saved through the callback, a KnownPicture is used as is, and any other
        // Picture subtype throws ClassCastException.
        return imageProtoElement.imageElement
            ?: Element.ImageElement(
                when (val picture = imageProtoElement.picture) {
                    is UnknownImage ->
                        saveImage(picture)
                    is KnownPicture ->
                        picture
                    else ->
                        throw ClassCastException("Unknown Picture class: ${picture.javaClass.name}, expected UnknownImage or KnownPicture")
                }
            )
    }

    /**
     * Stores each unknown image without saving it immediately and records it in the transaction's
     * pending list before returning it for the element.
     */
    private fun saveAndConvert(
        list: List<ArticleElement>,
        type: UploadingPicture.ResolutionType,
        pendingToSavePictures: ArrayList<UploadingPicture>
    ): List<Element> {
        return mapImages(list) { image ->
            val knownImage = storeUnknownImage(image, type, false)
            pendingToSavePictures.add(knownImage)

            knownImage
        }
    }

    private fun convertImageProtos(
        list: List<ArticleElement.Image>,
        type: UploadingPicture.ResolutionType,
        pendingToSavePictures: ArrayList<UploadingPicture>
    ): List<Element.ImageElement> {
        // Uses the same createDate sort as mapImages, so the image-only path orders its results
        // the same way.
        val sortedCollection = list.sortedBy { it.createDate }
        return ArrayList<Element.ImageElement>().apply {
            sortedCollection.forEach { imageProto ->
                this.add(toImageElement(imageProto) { image ->
                    val knownImage = storeUnknownImage(image, type, false)
                    pendingToSavePictures.add(knownImage)
                    knownImage
                })
            }
        }
    }
}
