package app.about

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.journal.EntryHelper
import app.journal.ReactionResources
import app.network.api.TalretorApi
import app.ui.DataRegistry
import com.evrolor.common.TypedResult
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.talretor.R
import com.evrolor.talretor.beans.EntryItem
import com.evrolor.talretor.db.room.entities.LocalEntryItem
import com.evrolor.talretor.network.entities.trip.RemoteEntry
import com.evrolor.talretor.network.model.request.trip.EntryLikeRequest
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The sheet of an entry's options. Its target fragment's request code picks the panel: the
 * author's options (edit, delete, use as cover), a guest's (report) or the reactions. An option
 * goes to the target fragment as [OnBottomSheetItemClickListener.onOptionSelected]; a reaction is
 * sent to the server (choosing the reaction already given takes it back) and the updated entry
 * goes to [OnBottomSheetItemClickListener.onEntryLiked]. Anonymous users are sent to log in first.
 */
class EntryOptionsSheet : HiltBottomSheetFragmentBase() {

    /** What the target fragment is told. */
    interface OnBottomSheetItemClickListener {
        fun onOptionSelected(categoryId: Int, position: Int, item: Int, localEntryId: Int, guid: String)

        fun onEntryLiked(position: Int, newEntry: RemoteEntry)
    }

    @Inject
    lateinit var loginGate: AnonymousLoginGate

    @Inject
    lateinit var entryHelper: EntryHelper

    @Inject
    lateinit var tracker: TalretorApi

    private val entry: EntryItem?
        get() = requireArguments().getString(ARG_ENTRY)?.let { DataRegistry.registry[it] as? EntryItem }

    private val position: Int
        get() = requireArguments().getInt(ARG_POSITION)

    private val categoryId: Int
        get() = requireArguments().getInt(ARG_CATEGORY_ID)

    private val guid: String
        get() = requireArguments().getString(ARG_GUID).orEmpty()

    private val listener: OnBottomSheetItemClickListener?
        @Suppress("DEPRECATION")
        get() = targetFragment as? OnBottomSheetItemClickListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val panel = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(PADDING, PADDING, PADDING, PADDING)
        }
        @Suppress("DEPRECATION")
        when (targetRequestCode) {
            TYPE_OPTION_AUTHOR -> {
                panel.addView(optionRow(R.string.entry_option_edit, ITEM_ENTRY_EDIT))
                panel.addView(optionRow(R.string.entry_option_delete, ITEM_ENTRY_DELETE))
                // Only an entry with a photo (its guid) can give the trip its cover.
                if (guid.isNotEmpty()) panel.addView(optionRow(R.string.entry_option_cover, ITEM_ENTRY_COVER))
            }
            TYPE_OPTION_GUEST -> panel.addView(optionRow(R.string.timeline_entry_report, ITEM_ENTRY_REPORT))
            else -> panel.addView(reactionRow())
        }
        return panel
    }

    private fun optionRow(label: Int, item: Int): View = TextView(requireContext()).apply {
        setText(label)
        setPadding(0, PADDING, 0, PADDING)
        setOnClickListener {
            val entry = entry
            if (entry != null) {
                // Edit, delete and cover name the stored entry; report names the server's entry.
                val entryId = if (item == ITEM_ENTRY_REPORT) entry.entryId else (entry as? LocalEntryItem)?.localEntryId ?: 0
                listener?.onOptionSelected(categoryId, position, item, entryId, guid)
            }
            dismiss()
        }
    }

    private fun reactionRow(): View {
        val row = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
        }
        REACTIONS.forEach { reactionId ->
            row.addView(ImageView(requireContext()).apply {
                setImageResource(ReactionResources.INSTANCE.getReactionIcon(reactionId))
                setPadding(PADDING, PADDING, PADDING, PADDING)
                setOnClickListener { react(reactionId) }
            })
        }
        return HorizontalScrollView(requireContext()).apply { addView(row) }
    }

    private fun react(reactionId: Int) {
        val entry = entry ?: return dismiss()
        if (loginGate.requireLogin(requireContext())) {
            dismiss()
            return
        }
        val appContext = requireContext().applicationContext
        val listener = listener
        val position = position
        // The request outlives the sheet, which is dismissed at once.
        requireActivity().lifecycleScope.launch {
            // An entry made on this device may only have its server id in the stored row.
            val entryId = if (entry.entryId == 0 && entry is LocalEntryItem) {
                entryHelper.getEntryItem(entry.localEntryId).entryId
            } else {
                entry.entryId
            }
            val request = EntryLikeRequest(entryId, reactionId, entry.userLikeId != reactionId)
            when (val result = tracker.postTripEntryLike(request)) {
                is TypedResult.Success -> listener?.onEntryLiked(position, result.value)
                is TypedResult.Failure -> Toast.makeText(appContext, R.string.main_offline, Toast.LENGTH_SHORT).show()
            }
        }
        dismiss()
    }

    companion object {
        const val ITEM_ENTRY_EDIT = 10
        const val ITEM_ENTRY_DELETE = 11
        const val ITEM_ENTRY_COVER = 12
        const val ITEM_ENTRY_REPORT = 13

        /** Request codes of the target fragment, which pick the panel. */
        const val TYPE_OPTION_AUTHOR = 0
        const val TYPE_OPTION_GUEST = 1
        const val TYPE_REACTION = 2

        private val REACTIONS = listOf(
            EntryLikeRequest.ICON_HEART,
            EntryLikeRequest.ICON_LAUGH,
            EntryLikeRequest.ICON_COOL,
            EntryLikeRequest.ICON_INLOVE,
            EntryLikeRequest.ICON_SMILE,
            EntryLikeRequest.ICON_HIPSTER,
            EntryLikeRequest.ICON_GASP,
            EntryLikeRequest.ICON_CRY,
            EntryLikeRequest.ICON_UNHAPPY,
            EntryLikeRequest.ICON_NOM,
        )

        private const val PADDING = 24
        private const val ARG_ENTRY = "arg_entry"
        private const val ARG_POSITION = "arg_position"
        private const val ARG_CATEGORY_ID = "arg_category_id"
        private const val ARG_GUID = "arg_guid"

        /** The entry travels through DataRegistry, as entries do between the journal screens. */
        fun newInstance(entry: EntryItem, position: Int, categoryId: Int, guid: String?): EntryOptionsSheet =
            EntryOptionsSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_ENTRY, DataRegistry.register(entry))
                    putInt(ARG_POSITION, position)
                    putInt(ARG_CATEGORY_ID, categoryId)
                    putString(ARG_GUID, guid)
                }
            }
    }
}
