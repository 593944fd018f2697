/*
 * Groups forty-four no-argument callbacks into one immutable value. Every property defaults to an
 * empty lambda, so a caller passes only the handlers it needs by named argument, and invoking any
 * handler left unset does nothing. Holders call the properties directly, since the class has no
 * other state or logic.
 */
package bookstate

/**
 * Because this is a data class, copy(onCropClick = { ... }) yields a new instance that swaps one
 * handler and keeps the rest. The generated equals and hashCode compare the lambdas themselves,
 * which for ordinary lambdas means by reference, so two instances built from separate but
 * identical-looking literals are not equal.
 */
data class PreviewActionListener(
    val onQualityWarningClick: () -> Unit = {},
    val onAddClick: () -> Unit = {},
    val onChangeBackgroundClick: () -> Unit = {},
    val onMapClick: () -> Unit = {},
    val onPickLayoutClick: () -> Unit = {},
    val onClearSelectionClick: () -> Unit = {},
    val onShowProfilePictureClick: () -> Unit = {},
    val onHideClick: () -> Unit = {},
    val onMakeFullPageClick: () -> Unit = {},
    val onRemoveFullPageClick: () -> Unit = {},
    val onInsertHereClick: () -> Unit = {},
    val onEditClick: () -> Unit = {},
    val onShuffleClick: () -> Unit = {},
    val onChangeCoverPhotoClick: () -> Unit = {},
    val onEditCoverTitleClick: () -> Unit = {},
    val onChangeFontAndStyleClick: () -> Unit = {},
    val onHideStampsClick: () -> Unit = {},
    val onReplacePhotoClick: () -> Unit = {},
    val onCropClick: () -> Unit = {},
    val onChangeMapStyleClick: () -> Unit = {},
    val onChangeFontClick: () -> Unit = {},
    val onHideDatesClick: () -> Unit = {},
    val onHideMapClick: () -> Unit = {},
    val onHideOverviewClick: () -> Unit = {},
    val onShowOverviewStatsClick: () -> Unit = {},
    val onHideOverviewStatsClick: () -> Unit = {},
    val onHideProfilePhotosClick: () -> Unit = {},
    val onAddInscriptionClick: () -> Unit = {},
    val onRemoveInscriptionClick: () -> Unit = {},
    val onEditInscriptionClick: () -> Unit = {},
    val onAddBorder: () -> Unit = {},
    val onRemoveBorder: () -> Unit = {},
    val onHideSpecialPage: () -> Unit = {},
    val onChangeSpecialPagePicturesClick: () -> Unit = {},
    val onRestoreRemovedElements: () -> Unit = {},
    val onOptionsClick: () -> Unit = {},
    val onAddTextClick: () -> Unit = {},
    val onChangeSizeClick: () -> Unit = {},
    val onOrientationChangeClick: () -> Unit = {},
    val onChangeBorderStyle: () -> Unit = {},
    val onMakeCopiesClick: () -> Unit = {},
    val onAddCustomPagesClick: () -> Unit = {},
    val onEditIntroPageClick: () -> Unit = {},
    val onRemoveIntroPageClick: () -> Unit = {}
)
