/*
 * Defines a closed set of page kinds as singleton data objects. Each one fixes a numeric code,
 * whether the page may be reordered, whether it appears in the book overview's content, and
 * whether it joins index numbering. Each may also carry an optional label resource and icon
 * resource. The type holds only constants, and any behaviour comes from callers reading these
 * flags.
 */
package com.evrolor.print.beans

/**
 * Being sealed, a when over PageTypeConfig can be exhaustive. The codes 1 to 14 are each used
 * exactly once. The resource ids default to null, which is how a kind with no label or icon is
 * expressed.
 */
sealed class PageTypeConfig(
        val code : Int,
        val rearrangable : Boolean,  // determines if the order of pages is allowed to change
        val shownAsContent : Boolean, // if a page is shown in the content of the book overview
        val showIndex : Boolean,    // include a page in the index numbering system
        val pageStrRes : Int? = null,
        val pageIconRes : Int? = null) {     // the resource to show in the overview

  /**
   * Cover, BackCover and Spine share one string resource and the same flags, so only code tells
   * them apart.
   */
  data object Cover : PageTypeConfig(code = 3, rearrangable = false, shownAsContent = false, showIndex = false, pageStrRes = app.resources6.StringIds.book_navigation_cover)
  data object BackCover : PageTypeConfig(code = 14, rearrangable = false, shownAsContent = false, showIndex = false, pageStrRes = app.resources6.StringIds.book_navigation_cover)
  data object Spine : PageTypeConfig(code = 9, rearrangable = false, shownAsContent = false, showIndex = false, pageStrRes = app.resources6.StringIds.book_navigation_cover)
  /**
   * Content is the only reorderable kind with neither a string nor an icon resource.
   */
  data object Content : PageTypeConfig(code = 8, rearrangable = true, shownAsContent = true, showIndex = false)
  data object ContentProduction : PageTypeConfig(code = 10, rearrangable = false, shownAsContent = true, showIndex = false)
  data object EmptyContent : PageTypeConfig(code = 1, rearrangable = false, shownAsContent = false, showIndex = false)
  /**
   * This is the one kind with a lock icon; every other kind with an icon uses the star.
   */
  data object EmptyProduction : PageTypeConfig(code = 2, rearrangable = false, shownAsContent = true,
          pageStrRes = app.resources3.StringIds.book_previewdetail_production_page, pageIconRes = app.resources3.DrawableIds.icon_lock_streamline_v2, showIndex = false)
  data object Inscription : PageTypeConfig(code = 4, rearrangable = true, shownAsContent = true,
          pageStrRes = app.resources6.StringIds.book_navigation_inscription, pageIconRes = app.resources3.DrawableIds.icon_star_streamline_v2, showIndex = false)
  data object Title : PageTypeConfig(code = 5, rearrangable = true, shownAsContent = true,
          pageStrRes = app.resources6.StringIds.main_title, pageIconRes = app.resources3.DrawableIds.icon_star_streamline_v2, showIndex = false)
  data object Overview : PageTypeConfig(code = 7, rearrangable = true, shownAsContent = true,
          pageStrRes = app.resources6.StringIds.accounts_basic_title_8, pageIconRes = app.resources3.DrawableIds.icon_star_streamline_v2, showIndex = false)
  data object Stamps : PageTypeConfig(code = 6, rearrangable = true, shownAsContent = true,
          pageStrRes = app.resources6.StringIds.book_content_selection_stamp, pageIconRes = app.resources3.DrawableIds.icon_star_streamline_v2, showIndex = false)
  /**
   * SpecialMonth and the two YearInReview kinds are the only ones with showIndex set.
   */
  data object SpecialMonth : PageTypeConfig(code = 11, rearrangable = true, shownAsContent = true,
          pageStrRes = app.resources6.StringIds.book_content_selection_monthly_chapter, pageIconRes = app.resources3.DrawableIds.icon_star_streamline_v2, showIndex = true)
  /**
   * The left and right halves share string and icon and differ only in code.
   */
  data object YearInReviewLeft : PageTypeConfig(code = 12, rearrangable = true, shownAsContent = true,
          pageStrRes = app.resources6.StringIds.main_highlights, pageIconRes = app.resources3.DrawableIds.icon_star_streamline_v2, showIndex = true)
  data object YearInReviewRight : PageTypeConfig(code = 13, rearrangable = true, shownAsContent = true,
          pageStrRes = app.resources6.StringIds.main_highlights, pageIconRes = app.resources3.DrawableIds.icon_star_streamline_v2, showIndex = true)

}
