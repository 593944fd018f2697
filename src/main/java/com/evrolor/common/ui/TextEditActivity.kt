/*
 * Shows a text editor whose layout, toolbar title, hint, analytics screen and character limit
 * depend on the EditType in the launching intent, then returns the edited text as its result.
 * onCreate inflates one of two bindings and copies that layout's views into the shared toolbar,
 * etTextField, tvTextLimit and btnEditDone fields. The rest of the screen works only through those
 * fields. A counter shows how many characters remain, and the done button sends the text, the
 * filter type and any GUID back to the caller.
 */
package com.evrolor.common.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.dialogs.BaseTextEditActivity
import app.res.StringResources
import app.ui.binding.ArticleTitleBinding
import app.ui.binding.TextEditBinding
import com.evrolor.common.CommonConst

class TextEditActivity : BaseTextEditActivity() {
    /**
     * Only one of coverBinding and textBinding is inflated per launch, and the getters below
     * assert non-null, so each group may be read only with its matching layout.
     */
    private var coverBinding: ArticleTitleBinding? = null
    private val tvArticleCoverTitleChange get() = coverBinding!!.tvArticleCoverTitleChange
    private val etArticleCoverTitle get() = coverBinding!!.etArticleCoverTitle
    private val tvArticleTitleLimit get() = coverBinding!!.tvArticleTitleLimit
    private val btnArticleTitleEditDone get() = coverBinding!!.btnArticleTitleEditDone

    private var textBinding: TextEditBinding? = null
    private val tvTextDesc get() = textBinding!!.tvTextDesc
    private val etText get() = textBinding!!.etText
    private val btnTextEditDone get() = textBinding!!.btnTextEditDone

    private lateinit var toolbar: Toolbar
    lateinit var etTextField: EditText
    lateinit var tvTextLimit: TextView
    lateinit var btnEditDone: Button
    /**
     * Character limit from EXTRA_LIMITATION, or else a per-type default; it drives both the input
     * filter and the remaining-characters counter.
     */
    var maxLength = 0

    /**
     * Passed through the intent as a Serializable extra and echoed back in the result.
     */
    enum class EditType {
        TYPE_TITLE_BOOK_COVER, TYPE_TITLE_CALENDAR_COVER, TYPE_TEXT_INSCRIPTION,
        TYPE_TEXT_POLAROID, TYPE_TEXT_PRINT, TYPE_TEXT_PHOTO_CARD, TYPE_TEXT_DEFAULT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val editType = intent.getSerializableExtra(CommonConst.EXTRA_FILTER_TYPE)

        // The two cover-title types use the article title layout; every other value, including a
        // missing or unknown extra, falls through to the generic text layout.
        if (
            (editType == EditType.TYPE_TITLE_BOOK_COVER)
            || (editType == EditType.TYPE_TITLE_CALENDAR_COVER)
        ) {
            coverBinding = ArticleTitleBinding.inflate(layoutInflater)
            setContentView(coverBinding!!.root)
        } else {
            textBinding = TextEditBinding.inflate(layoutInflater)
            setContentView(textBinding!!.root)
        }

        // Default limits are 45 for both cover titles, 400 for the inscription, 80 for polaroid,
        // print and photo card, and 1000 otherwise.
        if (editType == EditType.TYPE_TITLE_BOOK_COVER) {
            // Only the book cover, inscription, print and photo card types record a screen view.
            trackingHelper.trackScreen("ChangeAlbumTitle")
            bindCoverViews()
            tvArticleCoverTitleChange.text = getString(StringResources.book_change_title_description)
            maxLength = intent.getIntExtra(CommonConst.EXTRA_LIMITATION, 45)
        } else if (editType == EditType.TYPE_TITLE_CALENDAR_COVER) {
            bindCoverViews()
            tvArticleCoverTitleChange.text = getString(StringResources.calendar_change_title_description)
            maxLength = intent.getIntExtra(CommonConst.EXTRA_LIMITATION, 45)
        } else if (editType == EditType.TYPE_TEXT_INSCRIPTION) {
            trackingHelper.trackScreen(CommonConst.ANALYTICS_VALUE_SCREEN_ADD_BOOK_INSCRIPTION)
            bindTextViews()
            // Text layouts set the toolbar title here; the cover branches keep whatever title
            // their layout provides.
            textBinding!!.toolbar.title = getString(StringResources.book_navigation_inscription)
            tvTextDesc.text = getString(StringResources.book_inscription_edit_desc)
            tvTextDesc.visibility = View.VISIBLE
            etTextField.hint = getString(StringResources.book_inscription_edit_hint)
            maxLength = intent.getIntExtra(CommonConst.EXTRA_LIMITATION, 400)
        } else if (editType == EditType.TYPE_TEXT_POLAROID) {
            bindTextViews()
            textBinding!!.toolbar.title = getString(StringResources.main_note)
            etTextField.hint = getString(StringResources.trip_entry_placeholder)
            maxLength = intent.getIntExtra(CommonConst.EXTRA_LIMITATION, 80)
        } else if (editType == EditType.TYPE_TEXT_PRINT) {
            trackingHelper.trackScreen("PrintsAddText")
            bindTextViews()
            textBinding!!.toolbar.title = getString(StringResources.main_note)
            etTextField.hint = getString(StringResources.trip_entry_placeholder)
            maxLength = intent.getIntExtra(CommonConst.EXTRA_LIMITATION, 80)
        } else if (editType == EditType.TYPE_TEXT_PHOTO_CARD) {
            trackingHelper.trackScreen("PelroRixAddText")
            bindTextViews()
            textBinding!!.toolbar.title = getString(StringResources.main_note)
            etTextField.hint = getString(StringResources.trip_entry_placeholder)
            maxLength = intent.getIntExtra(CommonConst.EXTRA_LIMITATION, 80)
        } else {
            bindTextViews()
            textBinding!!.toolbar.title = getString(StringResources.main_note)
            etTextField.hint = getString(StringResources.trip_entry_placeholder)
            maxLength = intent.getIntExtra(CommonConst.EXTRA_LIMITATION, 1000)
        }
        // TextView applies its filters in setText as well, so prefilled text longer than maxLength
        // is cut to the limit.
        etTextField.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Registered before the initial setText so that call fires onTextChanged and fills the
        // counter; for example, maxLength 80 with 12 characters shows 68.
        etTextField.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                tvTextLimit.text = (maxLength - s.toString().length).toString()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
                // NO OP
            }

            override fun afterTextChanged(s: Editable) {
                // NO OP
            }
        })

        val extraText = intent.getStringExtra(CommonConst.EXTRA_TEXT)
        etTextField.setText(extraText ?: "")
        // Places the cursor after the prefilled text.
        etTextField.setSelection(etTextField.text.length)

        btnEditDone.setOnClickListener(::onDoneClicked)
    }

    /**
     * Hides the keyboard while etTextField still has a window token, then finishes with RESULT_OK.
     * The GUID is copied from the launching intent and is null when the caller supplied none.
     */
    private fun returnResult() {
        hideKeyboard()
        val returnIntent = Intent()
        returnIntent.putExtra(CommonConst.EXTRA_FILTER_TYPE, intent.getSerializableExtra(CommonConst.EXTRA_FILTER_TYPE))
        returnIntent.putExtra(CommonConst.EXTRA_GUID, intent.getStringExtra(CommonConst.EXTRA_GUID))
        returnIntent.putExtra(CommonConst.EXTRA_TEXT, etTextField.text.toString())
        this.setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Takes a View so it can be passed as a method reference to setOnClickListener.
     */
    private fun onDoneClicked(view: View) {
        returnResult()
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(etTextField.windowToken, 0)
    }

    /**
     * Must run before toolbar, etTextField, tvTextLimit or btnEditDone is used, and only after
     * textBinding has been inflated.
     */
    private fun bindTextViews() {
        toolbar = textBinding!!.toolbar
        etTextField = etText
        tvTextLimit = textBinding!!.tvTextLimit
        btnEditDone = btnTextEditDone
    }

    /**
     * Cover counterpart of bindTextViews; it requires coverBinding to be inflated.
     */
    private fun bindCoverViews() {
        toolbar = coverBinding!!.toolbar
        etTextField = etArticleCoverTitle
        tvTextLimit = tvArticleTitleLimit
        btnEditDone = btnArticleTitleEditDone
    }
}
