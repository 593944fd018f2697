/*
 * Builds the book settings screen: a preview image, a scrolling font picker, three alignment
 * buttons and a list of content rows, all filled from one presenter fetch. Each user change sends
 * a new BookSettingsRequest through the presenter, built from copies of the presenter's current
 * request. On success only the preview is refreshed. On failure the controls are re-bound from the
 * presenter's stored request. The first two rows of the content list are fixed: the inscription
 * row is slot 0 and the full page pictures row is slot 1. Both open other activities, and
 * onActivityResult posts what those activities return.
 */
package com.evrolor.print.ui.article.book.customize

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import com.evrolor.common.base.BaseFragment
import com.evrolor.common.customs.CustomFontTextView
import com.evrolor.common.utils.IntentDataHolder
import com.evrolor.image.utils.ImageUtil
import com.evrolor.print.R
import com.evrolor.print.adapters.ArticleFontAdapter
import com.evrolor.print.beans.ArticleConfiguration
import com.evrolor.print.beans.ContentSelection
import com.evrolor.print.beans.Font
import com.evrolor.print.customs.ArticleFontView
import com.evrolor.print.network.requests.BookSettingsRequest
import com.evrolor.print.ui.PrintActivity
import com.evrolor.print.ui.article.ArticleImagePickerActivity

class BookSettingsFragment : BaseFragment() {

    /**
     * Casts the host activity on first access, so this fragment only works inside a
     * BookSettingsActivity; any other host throws ClassCastException.
     */
    val presenter: BookCustomizePresenter by lazy {
        (mActivity as BookSettingsActivity).presenter
    }

    private lateinit var fontAdapter: ArticleFontAdapter
    private var alignment: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? {
        // The adapter is created here, before the layout is inflated, because onViewCreated hands
        // it to the font view right away.
        fontAdapter = ArticleFontAdapter(mActivity)
        return inflater.inflate(R.layout.fragment_book_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the settings fetch before the font view gets its adapter; the fetch's success
        // callback fills that same adapter.
        initSettings()

        requireView().findViewById<ArticleFontView>(R.id.afv_settings).setAdapter(fontAdapter)
        // Scrolling the font picker sends a request for the font at the settled position, so each
        // scroll stop is one network call.
        requireView().findViewById<ArticleFontView>(R.id.afv_settings).addOnScrollListener(object : ArticleFontView.FontSelectScrollListener() {
            override fun onScrolled(position: Int) {
                updateFont(fontAdapter.getFontId(position))
            }
        })

        // Alignment codes used across this file: 1 is left, 4 is justified, 3 is right.
        requireView().findViewById<View>(R.id.v_alignments).findViewById<CustomFontTextView>(R.id.tv_align_left).setOnClickListener { updateAlignment(1) }
        requireView().findViewById<View>(R.id.v_alignments).findViewById<CustomFontTextView>(R.id.tv_align_justified).setOnClickListener { updateAlignment(4) }
        requireView().findViewById<View>(R.id.v_alignments).findViewById<CustomFontTextView>(R.id.tv_align_right).setOnClickListener { updateAlignment(3) }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // Result from the inscription screen. Its click listener is removed so the row
                // can't be reopened while the post is pending. bindInscriptionView sets the
                // listener again once the post completes.
                1003 -> {
                    inscriptionView?.setOnClickListener(null)
                    presenter.postInscription(data.getStringExtra("extra_text")) {
                        if (isAdded) {
                            bindInscriptionView()
                        }
                    }
                }
                1028 -> {
                    // The extra holds a key into IntentDataHolder, not the list itself. An empty
                    // key, or a value that is not a List, gives null, and then nothing is posted.
                    data.getStringExtra("extra_selected_pics")?.let { selectedPicturesKey ->
                        // The selected pictures are handed over through the data holder and removed once read
                        if (selectedPicturesKey.isEmpty()) {
                            null
                        } else {
                            (IntentDataHolder.dataHolder[selectedPicturesKey] as? List<String>).also {
                                (IntentDataHolder.dataHolder as MutableMap<String, Any?>).remove(selectedPicturesKey)
                            }
                        }
                    }?.let { articleLargePictures ->
                        fullPageView?.setOnClickListener(null)
                        // The list of pictures from the callback is passed to bindFullPageView, so
                        // the next picker launch starts from that selection.
                        presenter.postLargePictures(articleLargePictures) {
                            if (isAdded) {
                                bindFullPageView(it)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initSettings() {
        // Sends the presenter's current request unchanged to load the screen. The failure callback
        // is empty, so a failed first load leaves the view unfilled.
        presenter.fetchBookSettings(presenter.getSettingsRequest(), { response ->
            if (isActive) {
                bindPreview(response.previewGuid)
                // The selected font id and the alignment come from the response's contentStyle,
                // not from the request.
                bindFonts(response.fonts, response.config.contentStyle.fontId)
                bindAlignment(response.config.contentStyle.alignment)
                bindConfig(response.config)
            }
        }) {

        }
    }

    private fun bindPreview(guid: String) {
        ImageUtil.getInstance(mActivity).loadPictureIntoViewBookPreviewNotPicture(guid, requireView().findViewById<AppCompatImageView>(R.id.iv_settings_preview))
    }

    private fun bindFonts(fonts: List<Font>, selectedFontId: String) {
        // Replaces the adapter's list in place and then moves the picker. If no font matches
        // selectedFontId, indexOfFirst passes -1 to bindFont.
        fontAdapter.fonts.clear()
        fontAdapter.fonts.addAll(fonts)
        fontAdapter.notifyDataSetChanged()
        requireView().findViewById<ArticleFontView>(R.id.afv_settings)
                .bindFont(fontAdapter.fonts.indexOfFirst { it.fontId == selectedFontId })
    }

    private fun bindConfig(config: ArticleConfiguration) {
        // Order matters: the inscription row must take slot 0 before the full page row is checked
        // at slot 1, and bindContentSelections keeps these two rows.
        bindInscriptionView()
        bindFullPageView(config.largePictures)
        bindContentSelections(config.contentSelection)
    }

    private fun bindAlignment(alignment: Int) {
        this.alignment = alignment
        // Only the button whose code matches is black; the other two use the disabled colour.
        requireView().findViewById<View>(R.id.v_alignments).findViewById<CustomFontTextView>(R.id.tv_align_left).setTextColor(ContextCompat.getColor(mActivity, if (alignment == 1) R.color.black else R.color.disabled_color))
        requireView().findViewById<View>(R.id.v_alignments).findViewById<CustomFontTextView>(R.id.tv_align_justified).setTextColor(ContextCompat.getColor(mActivity, if (alignment == 4) R.color.black else R.color.disabled_color))
        requireView().findViewById<View>(R.id.v_alignments).findViewById<CustomFontTextView>(R.id.tv_align_right).setTextColor(ContextCompat.getColor(mActivity, if (alignment == 3) R.color.black else R.color.disabled_color))
    }

    private fun bindContentSelections(contentSelections: List<ContentSelection>) {
        if (!isActive) return

        // Removes every row after the two fixed ones before rebuilding. For example, with 5
        // children, removeViews(2, 3) leaves the inscription and full page rows.
        if (requireView().findViewById<LinearLayout>(R.id.ll_book_content_selection).childCount > 2) {
            requireView().findViewById<LinearLayout>(R.id.ll_book_content_selection).removeViews(2, requireView().findViewById<LinearLayout>(R.id.ll_book_content_selection).childCount - 2)
        }

        val inflater = LayoutInflater.from(mActivity)
        contentSelections.forEach { contentSelection ->
            if (!ContentSelection.Key.values().contains(contentSelection.key)) { return@forEach }

            val view = inflater.inflate(R.layout.item_book_content, requireView().findViewById(R.id.ll_book_content_selection), false)
            // The switch state is set before its listener is attached, so building the row does
            // not send a request.
            view.findViewById<SwitchCompat>(R.id.sw_content).isChecked = contentSelection.isSelected
            // Tapping anywhere on the row flips the switch. That fires the change listener below,
            // so a row tap and a switch tap both go through updateContentSelection.
            view.setOnClickListener { view.findViewById<SwitchCompat>(R.id.sw_content).isChecked = !view.findViewById<SwitchCompat>(R.id.sw_content).isChecked }
            view.findViewById<SwitchCompat>(R.id.sw_content).setOnCheckedChangeListener { _, isChecked ->
                updateContentSelection(contentSelection.key, isChecked)
            }

            contentSelection.icon?.also {
                view.findViewById<CustomFontTextView>(R.id.tv_book_content_icon).setCFTVText(it)
            }
            contentSelection.iconColor?.also {
                view.findViewById<CustomFontTextView>(R.id.tv_book_content_icon).setTextColor(ContextCompat.getColor(mActivity, it))
            }
            // A row shows either the font glyph or the image. INVISIBLE keeps the hidden one's
            // space, so icons line up across rows.
            view.findViewById<CustomFontTextView>(R.id.tv_book_content_icon).visibility = if (!contentSelection.isImage) View.VISIBLE else View.INVISIBLE

            contentSelection.imageRes?.also {
                view.findViewById<AppCompatImageView>(R.id.iv_book_content_icon).setImageResource(it)
            }
            view.findViewById<AppCompatImageView>(R.id.iv_book_content_icon).visibility = if (contentSelection.isImage) View.VISIBLE else View.INVISIBLE

            contentSelection.textStringRes?.also {
                view.findViewById<TextView>(R.id.tv_book_content_name).setText(it)
            }

            requireView().findViewById<LinearLayout>(R.id.ll_book_content_selection).addView(view)
        }
    }

    private var inscriptionView: View? = null
    /**
     * The row is inflated only once and kept in inscriptionView, so later calls reuse the same
     * view.
     */
    private fun bindInscriptionView() {
        if (inscriptionView == null) {
            inscriptionView = LayoutInflater.from(mActivity).inflate(R.layout.item_book_content, requireView().findViewById(R.id.ll_book_content_selection), false)
            inscriptionView!!.findViewById<CustomFontTextView>(R.id.tv_book_content_icon).setCFTVText(R.string.icon_ship_free)
            inscriptionView!!.findViewById<CustomFontTextView>(R.id.tv_book_content_icon).setTextColor(ContextCompat.getColor(mActivity, R.color.clementine))
            inscriptionView!!.findViewById<TextView>(R.id.tv_book_content_name).setText(R.string.book_inscription_question)
            inscriptionView!!.findViewById<SwitchCompat>(R.id.sw_content).visibility = View.INVISIBLE
            inscriptionView!!.findViewById<CustomFontTextView>(R.id.cftv_detail).visibility = View.VISIBLE
        }
        // The listener is set on every call, not only on first inflation, because onActivityResult
        // clears it while an inscription is being posted.
        inscriptionView!!.setOnClickListener {
            presenter.fetchInscription(mActivity as PrintActivity, presenter.orderArticleId) { intent ->
                startActivityForResult(intent, 1003)
            }
        }
        // Adds the row only while the list has no child at index 0, which keeps a rebind from
        // adding it twice.
        if (requireView().findViewById<LinearLayout>(R.id.ll_book_content_selection).getChildAt(0) == null) {
            requireView().findViewById<LinearLayout>(R.id.ll_book_content_selection).addView(inscriptionView, 0)
        }
    }

    private var fullPageView: View? = null
    /**
     * Works like bindInscriptionView, but for slot 1 and picture selection.
     */
    private fun bindFullPageView(selectedPictures: List<String>) {
        if (fullPageView == null) {
            fullPageView = LayoutInflater.from(mActivity).inflate(R.layout.item_book_content, requireView().findViewById(R.id.ll_book_content_selection), false)
            fullPageView!!.findViewById<CustomFontTextView>(R.id.tv_book_content_icon).setCFTVText(R.string.icon_scale_up)
            fullPageView!!.findViewById<CustomFontTextView>(R.id.tv_book_content_icon).setTextColor(ContextCompat.getColor(mActivity, R.color.cobalt))
            fullPageView!!.findViewById<TextView>(R.id.tv_book_content_name).setText(R.string.book_navigation_full_page)
            fullPageView!!.findViewById<SwitchCompat>(R.id.sw_content).visibility = View.INVISIBLE
            fullPageView!!.findViewById<CustomFontTextView>(R.id.cftv_detail).visibility = View.VISIBLE
        }
        // The lambda captures selectedPictures, so each call sets a new listener that launches the
        // picker with the latest selection.
        fullPageView!!.setOnClickListener {
            presenter.getAllArticlePictures { pictureItems ->
                val intent = Intent(mActivity, ArticleImagePickerActivity::class.java)
                // Both lists go into IntentDataHolder, and only their keys travel in the intent.
                // The selected list's key comes back as the result's extra_selected_pics.
                intent.putExtra("extra_pictures", IntentDataHolder.putData(pictureItems))
                intent.putExtra("extra_selected_pics", IntentDataHolder.putData(selectedPictures))
                startActivityForResult(intent, 1028)
            }
        }
        // Adds at index 1 only when that slot is empty. This depends on the inscription row
        // already being at index 0.
        if (requireView().findViewById<LinearLayout>(R.id.ll_book_content_selection).getChildAt(1) == null) {
            requireView().findViewById<LinearLayout>(R.id.ll_book_content_selection).addView(fullPageView, 1)
        }
    }

    private fun updateAlignment(alignment: Int) {
        // Updates the buttons at once, before the server answers.
        bindAlignment(alignment)
        // contentStyle is copied, so setting alignment below does not change the presenter's
        // stored request. The selection list is passed by reference.
        BookSettingsRequest(
            presenter.getSettingsRequest().contentStyle?.copy(),
            presenter.getSettingsRequest().contentSelection
        ).apply {
            this.contentStyle?.alignment = alignment
        }.also { request ->
            presenter.fetchBookSettings(request, { response ->
                if (isActive) bindPreview(response.previewGuid)
            }) {
                // On failure the buttons go back to the alignment in the presenter's stored
                // request, which undoes the early highlight.
                if (isActive) presenter.getSettingsRequest().contentStyle?.let {
                    bindAlignment(it.alignment)
                }
            }
        }
    }

    private fun updateFont(fontId: String) {
        // Same copy-then-edit pattern as updateAlignment, here changing fontId.
        BookSettingsRequest(
            presenter.getSettingsRequest().contentStyle?.copy(),
            presenter.getSettingsRequest().contentSelection
        ).apply {
            this.contentStyle?.fontId = fontId
        }.also { request ->
            presenter.fetchBookSettings(request, { response ->
                if (isActive) bindPreview(response.previewGuid)
            }, {
                // On failure the adapter is refilled with copies of its own fonts and the picker
                // scrolls back to the stored font id.
                if (isActive) presenter.getSettingsRequest().contentStyle?.let { style ->
                    bindFonts(
                        fonts = fontAdapter.fonts.map { it.copy() },
                        selectedFontId = style.fontId
                    )
                }
            })
        }
    }

    private fun updateContentSelection(contentSelectionKey: ContentSelection.Key, check: Boolean) {
        // Each entry is copied, so toggling isSelected does not touch the presenter's list. If no
        // entry has the key, the request is sent unchanged. If the list is null, the request
        // carries a null selection.
        val copiedList = presenter.getSettingsRequest().contentSelection?.map { it.copy() }
        copiedList?.find { it.key == contentSelectionKey }?.also {
            it.isSelected = check
        }

        // contentStyle is passed by reference here, unlike in the alignment and font updates; it
        // is not changed before sending.
        val request = BookSettingsRequest(
            contentStyle = presenter.getSettingsRequest().contentStyle,
            contentSelection = copiedList
        )

        // Success does nothing, since the switch already shows the new state. Failure rebuilds
        // every selection row from the stored request, which resets the switch that was flipped.
        presenter.fetchBookSettings(request, { }) {
            presenter.getSettingsRequest().contentSelection?.let {
                bindContentSelections(it)
            }
        }
    }

    /**
     * Returns null for the identifier that BaseFragment asks for.
     */
    override fun getIdentifier(): String? = null

    companion object {
        /**
         * Takes no arguments; all data comes through the host activity's presenter.
         */
        fun newInstance() = BookSettingsFragment()
    }
}
