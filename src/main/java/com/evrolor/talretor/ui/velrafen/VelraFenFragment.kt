/*
 * Shows the comment thread of one entry in a list stacked from the bottom. It has a text input, a
 * submit button and a toolbar tinted with the dominant color from the arguments. User actions go
 * to the presenter, which must be attached before onCreateView because that method calls it at
 * once. The presenter calls back through the VelraFenScreen methods to fill, patch or trim the
 * adapter's list. Scrolling up to the first item asks for earlier comments, keyed by the first
 * comment's createDate. The loadingEarlier flag blocks repeat requests until clearComments resets
 * it.
 */
package com.evrolor.talretor.ui.velrafen

import app.about.DeleteBottomSheetFragment
import app.ui2.CommentsAdapter
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.IndexListener
import com.evrolor.common.CommonConst
import com.evrolor.common.bean.UserItem
import com.evrolor.common.helpers.AnonymousLoginGate
import com.evrolor.talretor.Const
import com.evrolor.talretor.network.entities.trip.RemoteTrip
import com.evrolor.talretor.network.entities.user.PublicProfileImpl
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CommentsFragmentBinding
import app.velrafen.VelraFenHiltFragment
import app.velrafen.VelraFenScreen
import app.velrafen.VelraFenView
import extras.NullableIntBundleExtra
import app.image.glide.ImageUtil
import app.journal.RatingNotificationHelper
import app.comment.Comment
import app.profile2.UserProfileRepository
import app.resources6.StringIds
import app.share2.PluralFormatter
import app.ui.DeviceUtils
import app.ui.DimensionUtils
import app.ui.Logger
import javax.inject.Inject

@AndroidEntryPoint
class VelraFenFragment private constructor() : VelraFenHiltFragment(), VelraFenScreen, CommentsAdapter.CommentListener, IndexListener {

    @Inject
    lateinit var anonymousController: AnonymousLoginGate
    @Inject
    lateinit var imageUtil: ImageUtil
    @Inject
    lateinit var userProfileRepo: UserProfileRepository
    @Inject
    lateinit var ratingNotificationHelper: RatingNotificationHelper
    /**
     * Set through attachPresenter. It is read in onCreateView, so it must be attached before the
     * view is created.
     */
    private lateinit var presenter: VelraFenView
    /**
     * Kept across view recreation: onCreateView reuses an existing adapter instead of building a
     * new one.
     */
    private lateinit var adapter: CommentsAdapter
    private lateinit var llm : LinearLayoutManager
    /**
     * Set when earlier comments are requested. It is reset by clearComments, which showComments,
     * showMessage, updateComment and showLikes call first.
     */
    private var loadingEarlier = false

    private lateinit var binding: CommentsFragmentBinding

    override val screenName = SCREEN_NAME

    companion object {
        private const val SCREEN_NAME = "Comments"

        /**
         * Reads null when the argument is absent, so onCreateView falls back to the default trip
         * color.
         */
        private var Bundle.dominantColor by NullableIntBundleExtra(Const.EXTRA_DOMINANT_COLOR)

        /**
         * The constructor is private, so this is the only way to build the fragment. It keeps the
         * color in the arguments, where it survives recreation.
         */
        fun newInstance(dominantColor: Int) =
                VelraFenFragment().apply {
                    arguments = Bundle().apply {
                        this.dominantColor = dominantColor
                    }
                }
    }

    fun sendComment() {
        // Runs only when the gate allows it.
        anonymousController.runIfLoggedIn {
            adapter.notifyDataSetChanged()
            binding.suggestionList.scrollToPosition(adapter.itemCount - 1)
            // Passes the typed text with a null position to mark a new send. onRetryComment passes
            // the failed comment's index instead.
            presenter.showCommentError(binding.searchInput.text.toString(), null)
            ratingNotificationHelper.recordLaunchAndPrompt(requireContext())
            // Clearing the input also disables the submit button through the text watcher.
            binding.searchInput.setText("")
        }
    }

    /**
     * Called with a batch of earlier comments, which are prepended above the current list.
     */
    override fun showComments(comments: List<Comment>) {
        clearComments()

        adapter.prependComments(comments)
        adapter.notifyDataSetChanged()

        // Keeps the reader's place after prepending. For example, with 10 comments prepended, the
        // old first comment moves to index 10, and that index is scrolled into view 20 px from the
        // top.
        llm.scrollToPositionWithOffset(comments.size, 20)
    }

    fun refreshAndScrollToBottom() {
        adapter.notifyDataSetChanged()
        binding.suggestionList.scrollToPosition(adapter.itemCount - 1)
    }

    /**
     * Wraps the text as a Comment appended at the bottom of the list.
     */
    override fun showMessage(offlineComment: String) {
        clearComments()

        adapter.addComment(Comment(offlineComment))
        refreshAndScrollToBottom()
    }

    /**
     * Despite its name, this removes the comment at the given position, which must be a valid
     * index. The following items are rebound so their positions stay current, and the toolbar
     * count is refreshed.
     */
    override fun scrollToComment(commentPosition: Int) {
        adapter.comments.removeAt(commentPosition)
        adapter.notifyItemRemoved(commentPosition)
        adapter.notifyItemRangeChanged(commentPosition, adapter.itemCount)

        binding.toolbar.title = PluralFormatter.formatResourcePluralFull(mActivity, StringIds.main_1_comment, StringIds.main_n_comment, presenter.entry2.commentCount)
    }

    override fun attachPresenter(presenter: Any) {
        // Throws ClassCastException when the object is not a VelraFenView.
        setPresenter(presenter as VelraFenView)
    }

    fun setPresenter(presenter: VelraFenView) {
        this.presenter = presenter
    }

    /**
     * A null comment leaves the stored item unchanged, but that row is still rebound.
     */
    override fun updateComment(position: Int, comment: Comment?) {
        clearComments()
        if (comment != null)
            adapter.comments[position] = comment
        adapter.notifyItemChanged(position)
    }

    override fun clearComments() {
        loadingEarlier = false
        // The offline banner shows whenever the device has no network at the time of a callback.
        binding.offlineBanner.isVisible = !DeviceUtils.isNetworkAvailable(mActivity)
    }

    /**
     * Replaces the whole list. An empty result shows bottomRow, and a non-empty one hides it and
     * scrolls to the newest comment.
     */
    override fun showLikes(comments: List<Comment>) {
        clearComments()
        binding.toolbar.title = PluralFormatter.formatResourcePluralFull(mActivity, StringIds.main_1_comment, StringIds.main_n_comment, presenter.entry2.commentCount)
        if (comments.isNotEmpty()) {
            binding.bottomRow.isVisible = false
            adapter.setComments(comments)
            refreshAndScrollToBottom()
        } else binding.bottomRow.isVisible = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CommentsFragmentBinding.inflate(inflater, container, false)

        binding.toolbar.title = ""
        binding.toolbar.setBackgroundColor(Color.parseColor(DimensionUtils.toHexColor(requireArguments().dominantColor ?: Const.EXTRA_VALUE_DEFAULT_TRIP_COLOR)))
        mActivity.setSupportActionBar(binding.toolbar)
        mActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        llm = LinearLayoutManager(mActivity)
        llm.orientation = LinearLayoutManager.VERTICAL
        // Stacking from the end keeps a short list at the bottom, next to the input.
        llm.stackFromEnd = true
        binding.suggestionList.layoutManager = llm

        if (!::adapter.isInitialized)
            adapter = CommentsAdapter(mActivity, this@VelraFenFragment, imageUtil, userProfileRepo)
        binding.suggestionList.adapter = adapter

        // First request, with a 0 timestamp. Loading earlier comments below passes the first
        // comment's createDate and false instead.
        presenter.setEntryState(0L, true, false)

        binding.suggestionList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A negative dy means the user is scrolling toward older comments. The flag stops
                // a second request while one is pending.
                if (dy < 0 && !loadingEarlier) {
                    if (llm.findFirstVisibleItemPosition() == 0) {
                        Logger.logVerboseTagged("VelraFenFragment", "Requesting earlier comments")
                        loadingEarlier = true
                        val comments: MutableList<Comment> = adapter.comments
                        val earliestComment = comments.first()
                        presenter.setEntryState(earliestComment.createDate, false, false)
                    }
                }
            }
        })

        // Keep the newest comment in view when the list shrinks, e.g. when the keyboard opens
        binding.suggestionList.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            if (bottom < oldBottom) {
                // Posted after 100 ms so the scroll runs after the current layout change rather
                // than inside the listener.
                binding.suggestionList.postDelayed({ binding.suggestionList.scrollToPosition(adapter.itemCount - 1) }, 100)
            }
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any character, including a space, enables sending.
                binding.submitButton.isEnabled = s.isNotEmpty()
            }
        })
        binding.submitButton.setOnClickListener { sendComment() }
        // Registers this fragment with the gate that sendComment uses.
        anonymousController.register(this)
        return binding.root
    }

    override fun onUserClick(userItem: UserItem) {
        presenter.showAuthor(PublicProfileImpl(userItem))
    }

    /**
     * Acts only for a trip that is not the current one. It recolors the status bar and toolbar
     * from the trip's picture color, and the adapter treats the trip owner as the current user.
     */
    override fun showTrip(remoteTrip: RemoteTrip, otherTrip: Boolean) {
        if (otherTrip) {
            val dominantColor = Color.parseColor(DimensionUtils.toHexColor(remoteTrip.pictureColor))
            (mActivity as VelraFenActivity).apply {
                setStatusBarColor(dominantColor)
            }
            binding.toolbar.setBackgroundColor(dominantColor)
            adapter.setCurrentUserId(remoteTrip.userId)
        }
    }

    /**
     * A progress tap is handled as a delete request that needs confirmation.
     */
    override fun onProgress(position: Int) {
        confirmDelete(position)
    }

    override fun onRetryComment(position: Int) {
        // Resends the stored text with its index, so the presenter can tell a retry from a new
        // send.
        presenter.showCommentError(adapter.comments[position].text, position)
    }

    /**
     * The comment id is looked up at the position only when OK is pressed, then passed with that
     * position to the presenter.
     */
    fun confirmDelete(position: Int) {
        AlertDialog.Builder(mActivity)
                .setMessage(getString(StringIds.main_are_you_sure))
                .setPositiveButton(StringIds.main_ok) { _, _ -> presenter.updateCommentCounts(adapter.comments[position].id, position) }
                .setNegativeButton(getString(StringIds.main_cancel), null).show()
    }

    /**
     * The sheet gets the row position under EXTRA_SELECTED_POSITION. This fragment is set as its
     * target, so the sheet can reach back to it.
     */
    override fun onDeleteComment(position: Int) {
        val bottomSheetFragment = DeleteBottomSheetFragment()
        bottomSheetFragment.setTargetFragment(this@VelraFenFragment, 0)

        val bundle = Bundle()
        bundle.putInt(CommonConst.EXTRA_SELECTED_POSITION, position)
        bottomSheetFragment.arguments = bundle

        bottomSheetFragment.show(parentFragmentManager, bottomSheetFragment.tag)
    }
}
