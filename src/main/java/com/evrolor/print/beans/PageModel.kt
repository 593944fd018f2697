/*
 * Describes one printable page, holding its size, colors, frames and type code, with predicates
 * that classify the page by comparing pageTypeConfig with PageTypeConfig entries. The checks are
 * getters recomputed on each access, not stored flags. Equality and hashing cover index, size,
 * background color, frames and page type, so two pages that differ only in foregroundColor or
 * style compare equal.
 */
package com.evrolor.print.beans

import android.graphics.Color
import print.model.BorderStyle
import print.model.BorderStyleType
import print.model.Style

open class PageModel(
    override val width: Float = 0F,
    override val height: Float = 0F,
    override val backgroundColor: Int = Color.WHITE,
    override val foregroundColor: Int = Color.WHITE,
    override val frames: List<Page.Frame> = emptyList(),
    override val pageType: Int = PageTypeConfig.Content.code,
    val index: Int = 0,
    val style: Style = Style(
        BorderStyle(
            id = BorderStyleType.DEFAULT.id
        )
    ),
) : Page {

    override val pageTypeConfig: PageTypeConfig
        get() = super.pageTypeConfig

    override fun isContent(): Boolean = super.isContent()

    override fun isCover(): Boolean = super.isCover()

    override fun isElementSelectable(): Boolean = super.isElementSelectable()

    /**
     * Extends Page's default so that cover pages also accept frame touches.
     */
    override fun isPageFrameTouchable(): Boolean = super.isPageFrameTouchable() || isCover()

    val isBackCover: Boolean
        get() = pageTypeConfig == PageTypeConfig.BackCover

    val isContentOrEmptyContent: Boolean
        get() = isContent() || isEmptyContent

    val isEmptyContent: Boolean
        get() = pageTypeConfig == PageTypeConfig.EmptyContent

    val isEmptyProduction: Boolean
        get() = pageTypeConfig == PageTypeConfig.EmptyProduction

    /**
     * True only for a content page with exactly one frame that allows interaction, where that
     * frame is a picture; one picture plus a frame whose isInteractionAllowed is false still
     * counts, but two interactive pictures do not.
     */
    val isFullPage: Boolean
        get() {
            if(!isContent()) return false
            val frames = frames.filter { it.isInteractionAllowed }
            return frames.size == 1 && frames.first().isPicture
        }

    val isInscription: Boolean
        get() = pageTypeConfig == PageTypeConfig.Inscription

    val isOverview: Boolean
        get() = pageTypeConfig == PageTypeConfig.Overview

    /**
     * Uses plain float equality, so a null page or any NaN dimension gives false, unlike equals,
     * which uses compareTo.
     */
    fun isSameSizeAs(page: PageModel?): Boolean {
        return page != null && width == page.width && height == page.height
    }

    val isSpecialMonth: Boolean
        get() = pageTypeConfig == PageTypeConfig.SpecialMonth

    val isSpine: Boolean
        get() = pageTypeConfig == PageTypeConfig.Spine

    val isStamps: Boolean
        get() = pageTypeConfig == PageTypeConfig.Stamps

    val isTitle: Boolean
        get() = pageTypeConfig == PageTypeConfig.Title

    val containsQualityWarning: Boolean
        get () = qualityWarningCount > 0

    /**
     * Returns the number of frames on the page that are not high resolution
     */
    val qualityWarningCount: Int
        /**
         * The fold just counts the filtered frames; three frames of which one is high resolution
         * give 2.
         */
        get () = frames
            .filter { !it.isHighResolution }
            .fold (0) {acc, _ -> acc + 1}

    val isYearInReviewLeft: Boolean
        get() = pageTypeConfig == PageTypeConfig.YearInReviewLeft

    val isYearInReviewRight: Boolean
        get() = pageTypeConfig == PageTypeConfig.YearInReviewRight

    /**
     * Combines the same six fields that equals compares, multiplying by 31 at each step, so equal
     * pages get equal hashes.
     */
    override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + height.hashCode()
        result = 31 * result + backgroundColor
        result = 31 * result + frames.hashCode()
        result = 31 * result + pageType
        return result
    }

    override fun equals(other: Any?): Boolean {

        if (other !is PageModel) return false

        // compareTo treats NaN as equal to NaN and 0F as different from -0F, which keeps equals
        // consistent with Float.hashCode in hashCode.
        return index == other.index &&
                width.compareTo(other.width) == 0 &&
                height.compareTo(other.height) == 0 &&
                backgroundColor == other.backgroundColor &&
                frames == other.frames &&
                pageType == other.pageType
    }

}
