/*
 * Converts the view model's page state into a BookSummary for the UI in one mapping with no side
 * effects. Most summary fields copy the state field of the same name, while a few combine several
 * flags or take a flag stored under another name.
 */
package bookstate

import com.evrolor.print.ui.article.book.BookViewModel

/**
 * Left and right controls both show when cover controls or year-in-review right controls are
 * shown, and middle shows for cover, year-in-review left or special-month controls. For example,
 * with only isShowYearInReviewLeftControls true, middle is true, left and right are false, and
 * isShowMapControlsSecondary is true. Renamed sources: isShowRemovePhotoTag comes from
 * showTextWithResourceId, isShowChangePhotoTag from isShowMap, and isShowMapControlsPrimary from
 * isShowSpecialMonthControls.
 */
public fun BookViewModel.PageState.toBookUiState(): BookSummary = BookSummary(
    clearSelectionCount = clearSelectionCount,
    isShowMakeSelectedFullPage = isShowMakeSelectedFullPage,
    isShowMakeNonFullPage = isShowMakeNonFullPage,
    isShowEdit = isShowEdit,
    isShowInsertHere = isShowInsertHere,
    isShowHide = isShowHide,
    isShowControlsLeft = isShowCoverControls || isShowYearInReviewRightControls,
    isShowControlsRight = isShowCoverControls || isShowYearInReviewRightControls,
    isShowControlsMiddle = isShowCoverControls || isShowYearInReviewLeftControls || isShowSpecialMonthControls,
    qualityWarningCount = qualityWarningCount,
    isShowLayoutPicker = isShowLayoutPicker,
    isShowAddElements = isShowAddElements,
    isShowJ = isShowJ,
    numHiddenElements = numHiddenElements,
    isShowCoverControls = isShowCoverControls,
    isShowAddInscription = isShowAddInscription,
    isShowEditInscription = isShowEditInscription,
    isShowOverviewChoice = isShowOverviewChoice,
    isShowHideStamps = isShowHideStamps,
    isShowProfilePhoto = isShowProfilePhoto,
    isShowHideProfilePhoto = isShowHideProfilePhoto,
    isShowHideOverviewStats = isShowHideOverviewStats,
    isShowHideOverviewStatsAlt = isShowHideOverviewStatsAlt,
    isShowHideOverview = isShowHideOverview,
    isShowHideAllMaps = isShowHideAllMaps,
    isShowHideAllDates = isShowHideAllDates,
    isShowHideYearInReview = isShowHideYearInReview,
    isShowHideSpecialPage = isShowHideSpecialPage,
    isShowChangeFont = isShowChangeFont,
    showTextWithResourceIdValue = showTextWithResourceIdValue,
    isShowMapStyle = isShowMapStyle,
    isShowPhotoEditor = isShowPhotoEditor,
    isShowReplacePhoto = isShowReplacePhoto,
    isShowThickerBordersEnable = isShowThickerBordersEnable,
    isShowThickerBordersDisable = isShowThickerBordersDisable,
    isShowRemovePhotoTag = showTextWithResourceId,
    isShowChangePhotoTag = isShowMap,
    isShowMapControlsPrimary = isShowSpecialMonthControls,
    isShowMapControlsSecondary = isShowYearInReviewLeftControls,
    isShowAddCustomPages = isShowAddCustomPages,
    isShowEditIntroPage = isShowEditIntroPage,
    isShowRemoveIntroPage = isShowRemoveIntroPage
)
