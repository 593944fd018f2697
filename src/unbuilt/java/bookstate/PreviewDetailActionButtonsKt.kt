/*
 * Builds a horizontally scrolling strip of square action cards for a preview detail screen.
 * PreviewDetailActionButtons reads counts and capability flags from a TripTitles value and turns
 * the counts into labels. It then places one ButtonCard per possible action in a fixed order, and
 * each card renders only when its flag is true, so the strip shows just the actions that apply. A
 * tap reaches the matching PreviewActionListener callback only while editModeButtonsEnabled is
 * true. The strip keeps the tallest height it has measured, and it scrolls back to the start
 * whenever the selection count or scrollResetKey changes.
 */
package bookstate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evrolor.image.interfaces.TalretorImageDisplayable
import com.evrolor.image.interfaces.TransparentTalretorImageDisplayable
import ui.customviews.TalretorCard
import app.ui.compose.toDpSize
import app.ui.compose.toPixels
import app.theme2.CardVariant
import app.theme2.talretorCardStyles
import app.theme2.talretorColors
import app.theme2.talretorTypography
import app.resources3.R
import app.share2.PluralFormatter

/**
 * Draws one action card: an 80dp rounded tile with a centered icon, an optional photo behind the
 * icon and a caption beneath. It emits nothing unless showThumbnail is exactly true, so both false
 * and null remove the card from the layout and it takes no width in the parent row. A disabled
 * card still shows the ripple when tapped; only the callback is withheld.
 */
@Composable
fun ButtonCard(
    modifier: Modifier = Modifier,
    borderColor: Color,
    contentColor: Color,
    icon: Painter,
    text: String,
    showThumbnail: Boolean?,
    buttonEnabled: Boolean,
    thumbnail: String? = null,
    onClick: () -> Unit,
) {
    // Side of the square tile. It serves as the minimum size of the clickable column and as the
    // fixed size of both the photo and the card, so the photo and the card overlap exactly.
    val cardMaxDimension = 80.dp
    // Shared by the click clip and the photo clip, so the ripple area and the photo corners follow
    // the same curve.
    val cornerRadius = 15.dp

    // Comparing with true turns the nullable flag into a plain condition: a null TripTitles in the
    // caller yields null here, which hides the card just as false does.
    if (showThumbnail == true) {
        // The clip comes before clickable, so the ripple stays inside the rounded shape. The
        // padding comes after clickable, so the 4dp margin around the tile and caption is still
        // part of the tap target.
        Column(
            modifier = modifier
                .sizeIn(minWidth = cardMaxDimension, minHeight = cardMaxDimension)
                .clip(RoundedCornerShape(cornerRadius))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                ) {
                    // The click handler is attached whether or not the card is enabled, so the
                    // card always reacts visually; this check alone decides whether the action
                    // runs.
                    if (buttonEnabled) {
                        onClick()
                    }
                }
                .padding(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Box stacks its children, so the photo is drawn first and the TalretorCard with its
            // icon is laid over it at the same size.
            Box {
                // Only a non-null thumbnail produces a displayable; with null, nothing is drawn
                // under the card. In the caller, only the hidden-elements card passes a thumbnail.
                val displayable: TalretorImageDisplayable? = thumbnail?.let { TransparentTalretorImageDisplayable(it) }
                // Crop fills the whole 80dp square whatever the photo's aspect ratio, trimming the
                // overflow. The content description is null because the icon drawn on top carries
                // the label.
                displayable?.display(
                    contentDescription = null,
                    modifier = Modifier
                        .size(cardMaxDimension)
                        .clip(RoundedCornerShape(cornerRadius)),
                    contentScale = ContentScale.Crop,
                )
                // The caller's border color is copied into the standard card style, so each action
                // gets its own outline while every other part of the style stays shared.
                TalretorCard(
                    modifier = Modifier.size(cardMaxDimension),
                    style = talretorCardStyles.standard.copy(borderStrokeColor = borderColor),
                    variant = CardVariant.Flat,
                ) {
                    // The caption text doubles as the icon's content description, so accessibility
                    // services read the same label that is shown on screen.
                    Icon(
                        painter = icon,
                        contentDescription = text,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(24.dp),
                        tint = contentColor,
                    )
                }
            }
            // The label is as wide as 90sp so it scales with the user's font size
            val labelWidth = with(LocalDensity.current) { 90.sp.toDp() }
            // The caption typography is copied with centered alignment and the neutral text color,
            // then unwrapped to the plain text style that Text accepts.
            val labelStyle = talretorTypography.caption
                .copy(textAlign = TextAlign.Center, color = talretorColors.neutral.text)
                .textStyle
            // At a font scale of 1.3, the 90sp width becomes 117dp while the tile stays 80dp. The
            // caption can therefore be wider than the tile, and the centered column widens to fit
            // it.
            Text(
                text = text,
                modifier = Modifier
                    .width(labelWidth)
                    .padding(top = 8.dp),
                textAlign = TextAlign.Center,
                style = labelStyle,
            )
        }
    }
}

/**
 * Lays out every possible action card in one scrolling row. tripTitles drives both labels and
 * visibility. When it is null, each flag read below becomes null or zero and every card hides. The
 * warnings label still falls back to its singular string, but that card stays hidden because its
 * count is null.
 */
@Composable
fun PreviewDetailActionButtons(
    modifier: Modifier = Modifier,
    editModeButtonsEnabled: Boolean,
    scrollResetKey: Int?,
    thumbnail: String?,
    tripTitles: TripTitles?,
    previewActionListener: PreviewActionListener,
) {
    // Scroll position of the row, kept across recompositions and reset by the LaunchedEffect
    // below.
    val scrollState = rememberScrollState()
    // 150dp converted to pixels by toPixels. It seeds maxSize, so the row starts with a 150dp
    // minimum height before any measurement arrives.
    val initialSizePx = 150.dp.toPixels().toInt()
    // Tallest size measured so far, so the row never shrinks while buttons change
    var maxSize by remember { mutableStateOf(IntSize(initialSizePx, initialSizePx)) }
    // Read once here and handed to the PluralFormatter calls that build the count labels.
    val context = LocalContext.current

    // The warnings label comes from one of three cases. A positive count, such as 3, is passed
    // with both plural resources to PluralFormatter. A count of zero or below uses the empty-pages
    // title. A missing count or a missing tripTitles uses the singular warning string.
    val qualityWarningsText = tripTitles?.qualityWarningsCount?.let { count ->
        if (count > 0) {
            PluralFormatter.format(
                context,
                R.string.book_detail_quality_warning,
                R.string.book_detail_quality_warnings,
                count
            )
        } else {
            // A count of zero still shows the warnings card, because that card only checks the
            // count for null, so this string is what the card displays then.
            stringResource(R.string.editor_warning_empty_pages_title)
        }
    } ?: stringResource(R.string.book_detail_quality_warning_singular)

    // Selection label. With no count it is empty, but an empty label is never shown, because the
    // deselect card appears only for a count above zero.
    val selectedElementsText = tripTitles?.selectedElementsCount?.let { count ->
        PluralFormatter.format(
            LocalContext.current,
            R.string.book_previewdetail_1_selectedelement,
            R.string.book_previewdetail_n_selectedelements,
            count
        )
    } ?: ""

    // Always formatted, with 0 standing in for a missing count. At 0 the hidden-elements card is
    // hidden, so that formatted string is never displayed.
    val hiddenElementsText = PluralFormatter.format(
        context,
        R.string.book_detail_hidden_element,
        R.string.book_detail_hidden_elements,
        tripTitles?.hiddenElementsCount ?: 0
    )

    // Keyed on the selection count and on the caller's reset key. The block runs on first
    // composition and again whenever either value changes, and a restart cancels any scroll still
    // in progress. A new selection with the same count does not reset the row unless
    // scrollResetKey changes too.
    LaunchedEffect(tripTitles?.selectedElementsCount, scrollResetKey) {
        // Animated rather than instant, so the strip visibly slides back to its first card.
        scrollState.animateScrollTo(0)
    }

    // The row's height comes from its children's maximum intrinsic height, and each card's
    // fillMaxHeight stretches it to that height, so captions with different line counts line up.
    // heightIn then applies the tallest height seen so far as a floor, converted back from pixels
    // by toDpSize.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .heightIn(min = maxSize.toDpSize().height)
            .horizontalScroll(scrollState)
            .onSizeChanged {
                // Only a taller measurement replaces maxSize, so the floor only ever rises. For
                // example, if the floor is 400px and the row measures 450px, the floor becomes
                // 450px; a later 380px measurement leaves it at 450px. Width is stored too, but
                // only height is read.
                if (maxSize.height < it.height) {
                    // maxSize is read during composition, so this write triggers a recomposition
                    // that feeds the new height into heightIn on the next pass.
                    maxSize = it
                }
            }
    ) {
        // Leading 16dp gap inside the scrollable content. The first card starts inset from the
        // edge but scrolls with the rest, and a matching Spacer closes the row.
        Spacer(modifier = Modifier.size(16.dp))

        // Deselect card. It appears only while at least one element is selected, and its label
        // carries the selection count.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.primary.main,
            contentColor = talretorColors.iconDefault,
            icon = painterResource(R.drawable.icon_rounded_close),
            text = selectedElementsText,
            showThumbnail = (tripTitles?.selectedElementsCount ?: 0) > 0,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onDeselectClick,
        )
        // Visible whenever a warnings count exists, zero included. This differs from the selection
        // and hidden-element cards, which need a count above zero.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.accent.light,
            contentColor = talretorColors.accent.main,
            icon = painterResource(R.drawable.icon_warning_v2),
            text = qualityWarningsText,
            showThumbnail = tripTitles?.qualityWarningsCount != null,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onWarningsClick,
        )
        // The only card given the thumbnail, drawn under its hide icon. It appears only when more
        // than zero elements are hidden.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.muted.base.copy(alpha = 0.3f),
            contentColor = talretorColors.iconDefault,
            icon = painterResource(R.drawable.icon_hide_v2),
            text = hiddenElementsText,
            showThumbnail = (tripTitles?.hiddenElementsCount ?: 0) > 0,
            buttonEnabled = editModeButtonsEnabled,
            thumbnail = thumbnail,
            onClick = previewActionListener.onHiddenElementsClick,
        )
        // From here on, each card's visibility is the matching nullable flag on tripTitles, passed
        // through unchanged. The order of these calls is the order of the cards on screen.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.primary.light,
            contentColor = talretorColors.primary.dark,
            icon = painterResource(R.drawable.icon_plus_v2),
            text = stringResource(R.string.button_add),
            showThumbnail = tripTitles?.canAdd,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onAddClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.accent.light,
            contentColor = talretorColors.iconOnAccent,
            icon = painterResource(R.drawable.icon_frame_style_v2),
            text = stringResource(R.string.prints_editor_border_style_title),
            showThumbnail = tripTitles?.canChangeBorderStyle,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onBorderStyleClick,
        )
        // The add-text card and the change-text card after it both call onTextClick. They differ
        // only in label and in which flag shows them.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.primary.light,
            contentColor = talretorColors.primary.dark,
            icon = painterResource(R.drawable.icon_text_v2),
            text = stringResource(R.string.button_add_text),
            showThumbnail = tripTitles?.canAddText,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onTextClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.primary.light,
            contentColor = talretorColors.primary.dark,
            icon = painterResource(R.drawable.icon_text_v2),
            text = stringResource(R.string.button_change_text),
            showThumbnail = tripTitles?.canChangeText,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onTextClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.accent.light,
            contentColor = talretorColors.accent.main,
            icon = painterResource(R.drawable.icon_palette_v2),
            text = stringResource(R.string.book_detail_cover_change_style),
            showThumbnail = tripTitles?.canChangeCoverStyle,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onChangeCoverStyleClick,
        )
        // Driven by canChangePhoto and wired to onChangePhotoClick. A later card with the same
        // label and icon uses the replace-image flags and onReplaceImageClick instead.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.surfaceHighlight,
            contentColor = talretorColors.accent.main,
            icon = painterResource(R.drawable.icon_replace_v2),
            text = stringResource(R.string.button_change_photo),
            showThumbnail = tripTitles?.canChangePhoto,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onChangePhotoClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.accent.light,
            contentColor = talretorColors.iconOnAccent,
            icon = painterResource(R.drawable.icon_culture_art_streamline),
            text = stringResource(R.string.calendar_detail_change_background),
            showThumbnail = tripTitles?.canChangeBackground,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onChangeBackgroundClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.secondary.light,
            contentColor = talretorColors.secondary.dark,
            icon = painterResource(R.drawable.icon_layout_v2),
            text = stringResource(R.string.book_preview_layouts_button),
            showThumbnail = tripTitles?.canChangeLayout,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onLayoutsClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.primary.light,
            contentColor = talretorColors.primary.dark,
            icon = painterResource(R.drawable.icon_insert_here),
            text = stringResource(R.string.book_previewdetail_photos_placement_here),
            showThumbnail = tripTitles?.canPlacePhotosHere,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onPlacePhotosHereClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.secondary.light,
            contentColor = talretorColors.secondary.dark,
            icon = painterResource(R.drawable.icon_turn_left_v2),
            text = stringResource(R.string.prints_editor_change_orientation),
            showThumbnail = tripTitles?.canChangeOrientation,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onChangeOrientationClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.secondary.light,
            contentColor = talretorColors.secondary.dark,
            icon = painterResource(R.drawable.icon_ratio_v2),
            text = stringResource(R.string.button_switch_size),
            showThumbnail = tripTitles?.canSwitchSize,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onSwitchSizeClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.primary.light,
            contentColor = talretorColors.primary.dark,
            icon = painterResource(R.drawable.icon_layer),
            text = stringResource(R.string.prints_editor_make_copies),
            showThumbnail = tripTitles?.canMakeCopies,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onMakeCopiesClick,
        )
        // Shown if either the image or the text can be hidden; a null tripTitles makes the whole
        // expression null and hides the card. Several later cards share the main_hide label and
        // differ only in flag and callback.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.muted.light,
            contentColor = talretorColors.muted.main,
            icon = painterResource(R.drawable.icon_hide_v2),
            text = stringResource(R.string.main_hide),
            showThumbnail = tripTitles?.let { it.canHideImage || it.canHideText },
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onHideClick,
        )
        // Same label and icon as the card above, but it has its own date flag and callback.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.muted.light,
            contentColor = talretorColors.muted.main,
            icon = painterResource(R.drawable.icon_hide_v2),
            text = stringResource(R.string.main_hide),
            showThumbnail = tripTitles?.canHideDate,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onHideDateClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.secondary.light,
            contentColor = talretorColors.secondary.dark,
            icon = painterResource(R.drawable.icon_scale_up_v2),
            text = stringResource(R.string.main_fullpage),
            showThumbnail = tripTitles?.canMakeFullPage,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onFullPageClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.secondary.light,
            contentColor = talretorColors.secondary.dark,
            icon = painterResource(R.drawable.icon_scale_down_v2),
            text = stringResource(R.string.book_previewdetail_fullpage_remove),
            showThumbnail = tripTitles?.canRemoveFullPage,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onRemoveFullPageClick,
        )
        // This edit card and the crop card right after it share the button_edit label. The crop
        // card differs in its icon, flag and callback.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.surfaceHighlight,
            contentColor = talretorColors.accent.main,
            icon = painterResource(R.drawable.icon_pen_v2),
            text = stringResource(R.string.button_edit),
            showThumbnail = tripTitles?.canEditElement,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onEditElementClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.surfaceHighlight,
            contentColor = talretorColors.accent.main,
            icon = painterResource(R.drawable.icon_crop_v2),
            text = stringResource(R.string.button_edit),
            showThumbnail = tripTitles?.canCropPhoto,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onCropPhotoClick,
        )
        // Cover-photo selection card, driven only by canSelectCoverPhotos.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.primary.light,
            contentColor = talretorColors.primary.dark,
            icon = painterResource(R.drawable.icon_photos_v2),
            text = stringResource(R.string.book_cover_select_photos),
            showThumbnail = tripTitles?.canSelectCoverPhotos,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onSelectCoverPhotosClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.secondary.light,
            contentColor = talretorColors.secondary.dark,
            icon = painterResource(R.drawable.icon_shuffle_v2),
            text = stringResource(R.string.book_previewdetail_shuffle_page),
            showThumbnail = tripTitles?.canShufflePage,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onShufflePageClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.surfaceHighlight,
            contentColor = talretorColors.accent.main,
            icon = painterResource(R.drawable.icon_text_v2),
            text = stringResource(R.string.book_cover_change_title),
            showThumbnail = tripTitles?.canChangeCoverTitle,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onChangeCoverTitleClick,
        )
        // The add, edit and remove inscription cards each have their own flag, so tripTitles alone
        // decides which of them appear together.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.neutral.pale,
            contentColor = talretorColors.iconOnNeutral,
            icon = painterResource(R.drawable.icon_date_birthday_v2),
            text = stringResource(R.string.book_inscription_question),
            showThumbnail = tripTitles?.canAddInscription,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onAddInscriptionClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.surfaceHighlight,
            contentColor = talretorColors.accent.main,
            icon = painterResource(R.drawable.icon_text_v2),
            text = stringResource(R.string.button_change_text),
            showThumbnail = tripTitles?.canEditInscription,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onEditInscriptionClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.neutral.pale,
            contentColor = talretorColors.iconOnNeutral,
            icon = painterResource(R.drawable.icon_delete_streamline_v2),
            text = stringResource(R.string.book_detail_remove_inscription),
            showThumbnail = tripTitles?.canRemoveInscription,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onRemoveInscriptionClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.surfaceHighlight,
            contentColor = talretorColors.accent.main,
            icon = painterResource(R.drawable.icon_marker_streamline_v2),
            text = stringResource(R.string.button_change_map),
            showThumbnail = tripTitles?.canChangeMap,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onChangeMapClick,
        )
        // Hide-map card, again labelled main_hide and told apart only by canHideMap and
        // onHideMapClick.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.muted.light,
            contentColor = talretorColors.muted.main,
            icon = painterResource(R.drawable.icon_hide_v2),
            text = stringResource(R.string.main_hide),
            showThumbnail = tripTitles?.canHideMap,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onHideMapClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.muted.light,
            contentColor = talretorColors.muted.main,
            icon = painterResource(R.drawable.icon_hide_v2),
            text = stringResource(R.string.book_detail_hide_stamps),
            showThumbnail = tripTitles?.canHideStamps,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onHideStampsClick,
        )
        // Hide-profile and show-profile use separate icons, flags and callbacks; nothing here
        // prevents both from showing at once.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.muted.light,
            contentColor = talretorColors.muted.main,
            icon = painterResource(R.drawable.icon_hide_profile),
            text = stringResource(R.string.book_detail_hide_profile),
            showThumbnail = tripTitles?.canHideProfile,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onHideProfileClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.muted.light,
            contentColor = talretorColors.muted.main,
            icon = painterResource(R.drawable.icon_show_profile),
            text = stringResource(R.string.book_detail_show_profile),
            showThumbnail = tripTitles?.canShowProfile,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onShowProfileClick,
        )
        // The exclude-all-maps and exclude-all-dates cards follow the same muted style as the hide
        // cards.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.muted.light,
            contentColor = talretorColors.muted.main,
            icon = painterResource(R.drawable.icon_marker_streamline_v2),
            text = stringResource(R.string.book_preview_exclude_all_maps),
            showThumbnail = tripTitles?.canExcludeAllMaps,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onExcludeAllMapsClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.muted.light,
            contentColor = talretorColors.muted.main,
            icon = painterResource(R.drawable.icon_remove_calendar),
            text = stringResource(R.string.book_preview_exclude_all_dates),
            showThumbnail = tripTitles?.canExcludeAllDates,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onExcludeAllDatesClick,
        )
        // A third edit card with the same label and icon as the edit-element card, but driven by
        // canEditItem and onEditItemClick.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.surfaceHighlight,
            contentColor = talretorColors.accent.main,
            icon = painterResource(R.drawable.icon_pen_v2),
            text = stringResource(R.string.button_edit),
            showThumbnail = tripTitles?.canEditItem,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onEditItemClick,
        )
        // The remove card reuses the hide icon, paired with its own main_remove label.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.muted.light,
            contentColor = talretorColors.muted.main,
            icon = painterResource(R.drawable.icon_hide_v2),
            text = stringResource(R.string.main_remove),
            showThumbnail = tripTitles?.canRemove,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onRemoveClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.accent.light,
            contentColor = talretorColors.iconOnAccent,
            icon = painterResource(R.drawable.icon_aa_v2),
            text = stringResource(R.string.book_previewdetail_change_fonts),
            showThumbnail = tripTitles?.canChangeFonts,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onChangeFontsClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.neutral.pale,
            contentColor = talretorColors.muted.dark,
            icon = painterResource(R.drawable.icon_settings_streamline_v2),
            text = stringResource(R.string.main_edit_details),
            showThumbnail = tripTitles?.canEditDetails,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onEditDetailsClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.accent.light,
            contentColor = talretorColors.iconOnAccent,
            icon = painterResource(R.drawable.icon_palette_v2),
            text = stringResource(R.string.button_change_map_style),
            showThumbnail = tripTitles?.canChangeMapStyle,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onChangeMapStyleClick,
        )
        // Shown when either the image or the background image can be replaced, and both cases go
        // to the single onReplaceImageClick callback. A null tripTitles yields null here and hides
        // the card.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.surfaceHighlight,
            contentColor = talretorColors.accent.main,
            icon = painterResource(R.drawable.icon_replace_v2),
            text = stringResource(R.string.button_change_photo),
            showThumbnail = tripTitles?.let { it.canReplaceImage || it.canReplaceBackgroundImage },
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onReplaceImageClick,
        )
        // Hide-stats and show-stats share the align-center icon and are chosen by separate flags.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.muted.light,
            contentColor = talretorColors.muted.main,
            icon = painterResource(R.drawable.icon_align_center_v2),
            text = stringResource(R.string.book_previewdetail_hide_stats),
            showThumbnail = tripTitles?.canHideStats,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onHideStatsClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.muted.light,
            contentColor = talretorColors.muted.main,
            icon = painterResource(R.drawable.icon_align_center_v2),
            text = stringResource(R.string.book_previewdetail_show_stats),
            showThumbnail = tripTitles?.canShowStats,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onShowStatsClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.primary.light,
            contentColor = talretorColors.primary.dark,
            icon = painterResource(R.drawable.icon_star_streamline_plus),
            text = stringResource(R.string.photobook_add_custom_pages),
            showThumbnail = tripTitles?.canAddCustomPages,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onAddCustomPagesClick,
        )
        // Add-border and remove-border use opposite arrow icons, each with its own flag and
        // callback.
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.secondary.light,
            contentColor = talretorColors.secondary.dark,
            icon = painterResource(R.drawable.icon_arrows_smaller_v2),
            text = stringResource(R.string.book_previewdetail_add_border),
            showThumbnail = tripTitles?.canAddBorder,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onAddBorderClick,
        )
        ButtonCard(
            modifier = Modifier.fillMaxHeight(),
            borderColor = talretorColors.secondary.light,
            contentColor = talretorColors.secondary.dark,
            icon = painterResource(R.drawable.icon_arrows_bigger_v2),
            text = stringResource(R.string.book_previewdetail_remove_border),
            showThumbnail = tripTitles?.canRemoveBorder,
            buttonEnabled = editModeButtonsEnabled,
            onClick = previewActionListener.onRemoveBorderClick,
        )

        // Trailing 16dp gap. The last card can scroll clear of the row's end edge by the same
        // inset as the first card has at the start.
        Spacer(modifier = Modifier.size(16.dp))
    }
}
