/*
 * Shows a bottom sheet where the user picks background and foreground colors for the focused book
 * page, with a preview of the two-page spread and an option to give the opposite page the same
 * colors. onViewCreated sets up the ViewModel observers, sizes the preview with a fit scale, and
 * configures the color picker and the Compose graphic elements view. It also stores the opposite
 * page's colors in initialCombination. A picker choice goes through applyCombination to
 * applyColors, which sends the colors and the sameColors flag to the ViewModel. renderPreview then
 * redraws the cards whenever the preview loads or focus changes. Pages are located from
 * focusedPageId: a left-side index pairs with index + 1, a right-side index with index - 1.
 */
package com.evrolor.print.ui.article.book

import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import app.print.book.HiltBookOptionsSheetBase
import app.print.book.PageBackgroundGraphicElements
import colorpicker.ColorCombinationHistory
import colorpicker.ColorContrast
import colorpicker.toOpaqueColorInt
import app.theme.RGBColor
import app.theme.RGBColorCombination
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.evrolor.common.bean.FeatureFlagsProvider
import com.evrolor.common.customs.color.ColorPickerView
import com.evrolor.common.customs.color.CustomColorPickerBottomSheet
import com.evrolor.common.ui.state.UiState
import com.evrolor.print.beans.PageModel
import com.evrolor.print.customs.BasePageView
import app.ui.binding3.BookPageBackgroundColorBinding
import ui.extensions.setupSheet
import ui.extensions.setGone
import app.print.GraphicElementsBottomSheetFragment
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import app.print.utils.OrderBookNavigator
import app.book.preview.BookPreview
import resources.R
import app.theme2.AppTheme
import app.ui.DimensionUtils

/**
 * ページ背景色を変更するボトムシート。
 * 背景色・前景色の選択、プレビュー更新、左右ページ間の色適用/同期を担当する。
 */
class BookPageBackgroundColorBottomSheet : HiltBookOptionsSheetBase() {
	
	companion object {
		fun newInstance() = BookPageBackgroundColorBottomSheet()
	}
	
	/**
	 * Set in onCreateView and cleared in onDestroyView, so requireBinding throws if it is called
	 * outside that window.
	 */
	private var binding: BookPageBackgroundColorBinding? = null
	
	@Inject
	lateinit var featureFlagsProvider: FeatureFlagsProvider
	
	@Inject
	lateinit var recentColors: ColorCombinationHistory
	
	/** 左右ページを同色で繋ぐかどうか。初期値は左右ページの色から決まる。 */
	private var sameColors: Boolean = false
	
	private val viewModelDelegate by activityViewModels<BookViewModel>()
	/**
	 * Stays 0 until onViewCreated computes it. renderPreview passes it to displayPage for both
	 * preview pages.
	 */
	private var pageScale: Float = 0f
	/**
	 * Holds the latest card background animation. Its listeners are removed before it is replaced
	 * and in onDestroyView, so a late frame never calls updateCardColor against a cleared binding.
	 */
	private var colorAnimator: ValueAnimator? = null
	/**
	 * The opposite page's colors captured at open time and on each focus change. toggleSide uses
	 * them to restore that page when syncing is switched off.
	 */
	private var initialCombination: RGBColorCombination? = null
	
	/**
	 * Compose state read inside the graphicsView composition, so writes from renderPreview
	 * recompose the graphic elements view.
	 */
	private val backgroundColorState = mutableStateOf(ComposeColor.Unspecified)
	private val assetIdState = mutableStateOf<String?>(null)
	
	// region Sheet ライフサイクル
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
		dialog.setupSheet()
		return dialog
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = BookPageBackgroundColorBinding.inflate(inflater, container, false)
		return binding!!.root
	}
	
	override fun onDestroyView() {
		// Must come before binding is nulled, because a pending update would reach requireBinding
		// and throw.
		colorAnimator?.removeAllUpdateListeners()
		binding = null
		super.onDestroyView()
	}
	// endregion
	
	/** 表示に必要な ViewModel 連携とレイアウト調整を行う。 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// After a restore from saved state the sheet removes itself instead of rebuilding its
		// state.
		if (savedInstanceState != null) {
			dismissPicker()
			return
		}
		
		// findPage returns null for missing pages and for pages that are neither content nor
		// special month, so the sheet closes when neither side of the spread can be colored.
		if (findLeftPage() == null && findRightPage() == null) {
			dismissPicker()
			return
		}
		
		lifecycleScope.launch {
			// asFlow emits the current LiveData value on collection. drop(1) skips it because the
			// setup below already handles the initial page, and distinctUntilChanged ignores
			// repeated focus values. Each real change recomputes the sync flag and the opposite
			// page's colors, then renders.
			requireViewModel().focusedPageChanges.asFlow().drop(1).distinctUntilChanged().collect {
				updateSameColorsFlag()
				initialCombination = (if (isLeftPage()) findRightPage() else findLeftPage())?.let { page ->
					RGBColorCombination(RGBColor(page.backgroundColor), RGBColor(page.foregroundColor))
				}
				renderPreview()
			}
		}
		
		requireViewModel().colorsResetEvent.observe(viewLifecycleOwner) {
			// On reset, the picker selection becomes the page's current background plus a
			// contrasting foreground. The card color is set directly rather than animated.
			val foregroundColor = ColorContrast.contrastingColor(currentBackgroundColor)
			requireBinding().colorPicker.selectedCombination = RGBColorCombination(RGBColor(currentBackgroundColor), RGBColor(foregroundColor))
			requireBinding().cardBackground.clearAnimation()
			requireBinding().cardBackground.setCardBackgroundColor(currentBackgroundColor)
		}
		
		requireViewModel().isLoading.observe(viewLifecycleOwner) {
			if (it) {
				requireBinding().loadingView.showWithDelay(500)
			} else {
				requireBinding().loadingView.hide()
			}
		}
		
		// Only a Loaded preview triggers a render, since renderPreview reads the loaded pages
		// through findPage.
		requireViewModel().previewState.observe(viewLifecycleOwner) {
			when (it) {
				is UiState.Loaded -> {
					renderPreview()
				}
				else -> {}
			}
		}
		
		// The page is fitted into the screen size minus a 40 dp margin on each axis, using the
		// focused page's own width and height.
		val backgroundAnimationScaleDimension = DimensionUtils.dpToPx(requireContext(), 40)
		val (pageWidth, pageHeight) = if (isLeftPage()) {
			listOf(findLeftPage()!!.width, findLeftPage()!!.height)
		} else {
			listOf(findRightPage()!!.width, findRightPage()!!.height)
		}
		
		pageScale = OrderBookNavigator.calcFitScale(
			pageWidth,
			pageHeight,
			(requireActivity().resources.displayMetrics.widthPixels - backgroundAnimationScaleDimension).toFloat(),
			(requireActivity().resources.displayMetrics.heightPixels - backgroundAnimationScaleDimension).toFloat(),
			1.1
		)
		
		// The opposite card starts in the unsynced look (0.9 scale, 12 dp corners, opaque
		// overlay). renderPreview then animates it to match sameColors.
		if (isLeftPage()) {
			requireBinding().bookPageRightCard.scaleX = 0.9f
			requireBinding().bookPageRightCard.scaleY = 0.9f
			requireBinding().bookPageRightCard.radius = DimensionUtils.dpToPx(requireContext(), 12).toFloat()
			requireBinding().overlayRight.alpha = 1f
		} else {
			requireBinding().bookPageLeftCard.scaleX = 0.9f
			requireBinding().bookPageLeftCard.scaleY = 0.9f
			requireBinding().bookPageLeftCard.radius = DimensionUtils.dpToPx(requireContext(), 12).toFloat()
			requireBinding().overlayLeft.alpha = 1f
		}
		
		// Two empty groups serve as placeholders until loadCombinations fills in the suggested
		// colors.
		requireBinding().colorPicker.combinations = listOf(emptyList(), emptyList())
		requireBinding().colorPicker.customPickerMode = ColorPickerView.PickerMode.BACKGROUND
		requireBinding().colorPicker.pickerText = getString(R.string.book_preview_page_color_instructions)
		requireBinding().colorPicker.customColorPickerMode = CustomColorPickerBottomSheet.Mode.AllColors()
		// Each picker choice is recorded in history under recentColorsKey and counted as a try,
		// with the custom flag passed along. It is then applied.
		requireBinding().colorPicker.attachToFragment(this) { combination, isCustom ->
			// 最近使用した配色を保存し、選択色を適用する。
			recentColors.addCombination(requireViewModel().recentColorsKey, combination)
			requireViewModel().backgroundColorTracker.incrementBackgroundColorTryCount(isCustom)
			applyCombination(combination)
		}
		
		// Sets sameColors from the page colors before the first render, so animateOverlay starts
		// from the correct state.
		updateSameColorsFlag()
		
		// The lambdas read the Compose states at call time, so addCustom passes the asset ID and
		// background color from the latest render.
		requireBinding().graphicsView.setContent {
			AppTheme(featureFlagsProvider.isDarkModeEnabled) {
				val pageState = requireViewModel().pageFlow.collectAsState()
				PageBackgroundGraphicElements.graphicElementsView(
					page = pageState,
					assetId = readAssetId(),
					backgroundColor = readBackgroundColor(),
					addNew = {
						requireViewModel().sendSecondaryEvent()
					},
					addCustom = {
						requireViewModel().showGraphicElements(
							GraphicElementsBottomSheetFragment.Type.BackgroundType(
								readAssetId(),
								readBackgroundColor().toArgb()
							)
						)
					},
					select = { graphicElement ->
						requireViewModel().updateBackgroundGraphic(graphicElement)
					}
				)
			}
		}
		
		// Stores the opposite page's colors at open time and on each focus change. toggleSide uses them to restore
		// that page when syncing is switched off, even after applyColors has overwritten it.
		if (isLeftPage()) {
			findRightPage()?.let { page ->
				initialCombination = RGBColorCombination(RGBColor(page.backgroundColor), RGBColor(page.foregroundColor))
			}
		} else {
			findLeftPage()?.let { page ->
				initialCombination = RGBColorCombination(RGBColor(page.backgroundColor), RGBColor(page.foregroundColor))
			}
		}
		
		// The opposite card toggles syncing only if that page exists.
		if (isLeftPage() && findRightPage() != null) {
			requireBinding().bookPageRightCard.setOnClickListener {
				toggleSide()
			}
		}
		
		if (!isLeftPage() && findLeftPage() != null) {
			requireBinding().bookPageLeftCard.setOnClickListener {
				toggleSide()
			}
		}
		
		// Suggestions load asynchronously after the ViewModel is told that the sheet opened.
		requireViewModel().onBackgroundColorSheetOpened()
		loadCombinations()
	}
	
	// region 色処理本体
	/** 左右ページから推奨色を取得し、ピッカーの候補に設定する。 */
	fun loadCombinations(): Job {
		// Runs in the fragment's lifecycleScope. The returned Job lets a caller wait for the
		// suggestions or cancel them.
		return lifecycleScope.launch {
			val combinations = requireViewModel().suggestBackgroundColors(findLeftPage(), findRightPage())
			requireBinding().colorPicker.combinations = combinations
		}
	}
	
	/** 背景色と前景色を ViewModel に適用する。 */
	fun applyColors(backgroundColor: Int, foregroundColor: Int) {
		// sameColors goes along with the colors, so the ViewModel can decide whether the opposite
		// page is updated too.
		requireViewModel().updateElement(backgroundColor, foregroundColor, sameColors)
	}
	
	/** 選択した RGB 組み合わせを Int に変換して適用する。 */
	fun applyCombination(combination: RGBColorCombination) {
		// Both colors pass through toOpaqueColorInt before they are stored.
		applyColors(combination.backgroundRGBColor.toOpaqueColorInt(), combination.foregroundRGBColor.toOpaqueColorInt())
	}
	
	/** Compose 表示用の背景色を更新する。 */
	fun setBackgroundColorValue(value: ComposeColor) {
		backgroundColorState.value = value
	}
	
	/** 背景グラフィックのアセット ID を同期。 */
	fun setAssetIdValue(value: String?) {
		assetIdState.value = value
	}
	
	/**
	 * 左右ページの色同期フラグを反転させ、必要なら即時適用／復元を行う。
	 */
	fun toggleSide() {
		// Turning sync on pushes the focused page's colors to both pages. Turning it off restores
		// the opposite page only if that page existed when its spread was focused.
		sameColors = !sameColors
		// Switching sync on copies the focused page's current colors through applyColors.
		if (sameColors) {
			applyColors(currentBackgroundColor, currentForegroundColor)
		} else if (initialCombination != null) {
			
			// If the pages are different in the start, set the other page to the initial color.
			val focusedPage = if (isLeftPage()) {
				// The opposite page index follows the focused side. For example, with page 4
				// focused on the left, page 5 gets initialCombination back.
				requireViewModel().focusedPageId!! + 1
			} else {
				requireViewModel().focusedPageId!! - 1
			}
			
			requireViewModel().updatePages(
				initialCombination!!.backgroundRGBColor.toOpaqueColorInt(),
				initialCombination!!.foregroundRGBColor.toOpaqueColorInt(),
				focusedPage
			)
		}
	}
	
	/** プレビューカードにページカラーを反映する。 */
	private fun renderPreview() {
		// A focus change can land on a spread with no colorable page, so this check is repeated
		// here.
		if (findLeftPage() == null && findRightPage() == null) {
			dismissPicker()
			return
		}
		
		val backgroundColor = currentBackgroundColor
		val foregroundColor = currentForegroundColor
		val colorCombination = RGBColorCombination(RGBColor(backgroundColor), RGBColor(foregroundColor))
		
		requireBinding().colorPicker.selectedCombination = colorCombination
		// Every render adds the current combination to history before the picker's recent list is
		// reloaded.
		recentColors.addCombination(requireViewModel().recentColorsKey, colorCombination)
		requireBinding().colorPicker.recentCombinations =
			recentColors.getCombinations(requireViewModel().recentColorsKey)
		
		colorAnimator?.removeAllUpdateListeners()
		// Animates from the card's current color to the new background over 300 ms, so a render
		// that interrupts another one continues from the color already shown.
		colorAnimator = ValueAnimator.ofObject(
			ArgbEvaluator(),
			requireBinding().cardBackground.cardBackgroundColor.defaultColor,
			backgroundColor,
		).setDuration(300).apply {
			addUpdateListener { animator ->
				updateCardColor(animator)
			}
		}
		colorAnimator!!.start()
		
		// A side with no colorable page is hidden instead of drawn.
		if (findLeftPage() != null) {
			requireBinding().bookPageLeft.displayPage(pageScale, findLeftPage()!!)
		} else {
			requireBinding().bookPageLeftCard.setGone()
		}
		
		if (findRightPage() != null) {
			requireBinding().bookPageRight.displayPage(pageScale, findRightPage()!!)
		} else {
			requireBinding().bookPageRightCard.setGone()
		}
		
		// Only the card opposite the focused page gets the overlay animation.
		if (isLeftPage()) {
			animateOverlay(
				requireBinding().bookPageRightCard,
				requireBinding().overlayRight,
				sameColors
			)
		} else {
			animateOverlay(
				requireBinding().bookPageLeftCard,
				requireBinding().overlayLeft,
				sameColors
			)
		}
		
		// 背景グラフィック用アセット ID を state へ反映。
		setAssetIdValue(
			findPage(currentPageIndex)?.frames?.firstOrNull { it.isBackgroundGraphic }?.assetId
		)
		setBackgroundColorValue(ComposeColor(backgroundColor))
	}
	
	/** プレビューカードの背景アニメーションを更新する。 */
	private fun updateCardColor(animator: ValueAnimator) {
		requireBinding().cardBackground.apply {
			// The animated ARGB Int is converted to a hex string and parsed back into a color int.
			setCardBackgroundColor(Color.parseColor(DimensionUtils.toHexColor(animator.animatedValue as Int)))
		}
	}
	
	/**
	 * 対向ページのカードとオーバーレイを、同色適用の状態に合わせてアニメーションさせる。
	 */
	private fun animateOverlay(pageView: CardView, imageView: View, sameColors: Boolean) {
		// Synced means the overlay is hidden, the card is at full scale and its corners are
		// square. Unsynced means the overlay is opaque, the scale is 0.9 and the radius is 12 dp.
		val (alpha, scaleValue, endRadius) = if (sameColors) {
			listOf(0f, 1f, 0f)
		} else {
			listOf(1f, 0.9f, DimensionUtils.dpToPx(requireContext(), 12).toFloat())
		}
		
		AnimatorSet()
			.setDuration(300)
			.apply {
				playTogether(
					ObjectAnimator.ofFloat(pageView, "scaleX", scaleValue),
					ObjectAnimator.ofFloat(pageView, "scaleY", scaleValue),
					ObjectAnimator.ofFloat(imageView, "alpha", alpha),
					ValueAnimator.ofFloat(pageView.radius, endRadius).apply {
						addUpdateListener { animator ->
							updateCardRadius(pageView, animator)
						}
					}
				)
			}
			.start()
	}
	
	/** カードの角丸をアニメーションで更新する。 */
	private fun updateCardRadius(pageView: CardView, animator: ValueAnimator) {
		pageView.radius = animator.animatedValue as Float
	}
	
	/** このシートをフラグメントマネージャーから取り除く。 */
	private fun dismissPicker() {
		// Removes the first fragment of this class found in the activity's fragment manager by
		// committing a remove transaction.
		requireActivity()
			.supportFragmentManager
			.fragments
			.firstOrNull { it is BookPageBackgroundColorBottomSheet }
			?.let {
				requireActivity()
					.supportFragmentManager.beginTransaction()
					.remove(it)
					.commit()
			}
	}
	// endregion
	
	/** 現在フォーカス中のページインデックス。 */
	val currentPageIndex: Int
		get() = requireViewModel().focusedPageId!!
	
	/**
	 * The activity-scoped BookViewModel, shared with the other screens of that activity.
	 */
	private fun requireViewModel(): BookViewModel {
		return viewModelDelegate
	}

	/** 現在ページの背景色を取得する。 */
	val currentBackgroundColor: Int
		get() {
			// Reads the focused page's color, taken from the side given by isLeftPage.
			return if (isLeftPage()) {
				findLeftPage()!!.backgroundColor
			} else {
				findRightPage()!!.backgroundColor
			}
		}
	
	/** 現在ページの文字色を取得。 */
	val currentForegroundColor: Int
		get() {
			return if (isLeftPage()) {
				findLeftPage()!!.foregroundColor
			} else {
				findRightPage()!!.foregroundColor
			}
		}
	
	/** ViewBinding が未初期化の場合は例外を投げる補助。 */
	private fun requireBinding(): BookPageBackgroundColorBinding {
		return binding!!
	}
	
	/** Compose 表示用の背景色。 */
	private fun readBackgroundColor(): ComposeColor {
		return backgroundColorState.value
	}
	
	private fun readAssetId(): String? {
		return assetIdState.value
	}
	
	// region ページ計算系ヘルパー
	
	/** 現在ページの左ページモデルを取得。 */
	private fun findLeftPage(): PageModel? {
		// For focused index 5 on the right side, the left page is 4. For index 4 on the left side,
		// it is 4 itself.
		return findPage(if (isLeftPage()) currentPageIndex else currentPageIndex - 1)
	}
	
	/** 現在ページの右ページモデルを取得。 */
	private fun findRightPage(): PageModel? {
		return findPage(if (isLeftPage()) currentPageIndex + 1 else currentPageIndex)
	}
	
	/** 指定 index のページモデルを取り出し、コンテンツページか特別月ページのみ返す。 */
	fun findPage(index: Int): PageModel? {
		// Assumes previewState already holds loaded data with a book preview. An index at or past
		// the end returns null.
		val state = requireViewModel().previewState.value!!
		val preview = state.data!!
		val pages = preview.bookPreview!!.pages
		if (index >= pages.size) {
			return null
		}
		
		// Returns the page only when it is a content page or a special month page. Otherwise it
		// returns null, so such pages count as missing.
		return pages[index].run { pages[index].takeIf { isContent() || isSpecialMonth } }
	}
	
	/** 現在ページが左側かどうか。 */
	fun isLeftPage(): Boolean = BookPreview.Factory.pageTypeForIndex(currentPageIndex) == BookPreview.Factory.PageType.LEFT
	
	/** 左右ページ間で色が同じかをチェックし、sameColors 初期値を決める。 */
	fun updateSameColorsFlag() {
		// When either page of the spread is missing, sameColors keeps its previous value.
		val left = findLeftPage() ?: return
		val right = findRightPage() ?: return
		// True only when both the background and foreground colors of the two pages match.
		sameColors = (right.backgroundColor == left.backgroundColor &&
			right.foregroundColor == left.foregroundColor)
	}
	// endregion
}
