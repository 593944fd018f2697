/*
 * Fills a timeline entry card from four inputs: an EntryItem, a formatted date-time string, and
 * flags for the edit and comments areas. Each setter stores its value, ORs its own bit into
 * mDirtyFlags and requests a rebind. The bits are 0x1 for the entry, 0x2 for the date-time, 0x4
 * for edit and 0x8 for comments. invalidateAll sets 0x10, which stands for all inputs.
 * executeBindings snapshots and clears the flags, derives icons, texts, a colour and visibilities,
 * then writes only the view groups whose mask matches. Higher bits set during the pass record
 * which branch a value took and gate later steps.
 */
package com.evrolor.talretor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evrolor.common.helpers.QuantityStringHelper;
import com.evrolor.talretor.R;
import com.evrolor.talretor.beans.EntryItem;
import com.evrolor.talretor.helpers.CategoryHelper;
import com.evrolor.talretor.helpers.ReactionHelper;
import com.evrolor.talretor.utils.BindingAdaptersUtil;

public class CardEntryGeneralBindingImpl extends CardEntryGeneralBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the 24-entry bindings array. These eight views are only
        // handed to the parent constructor; executeBindings never writes to them.
        sViewsWithIds.put(R.id.guideline_top, 16);
        sViewsWithIds.put(R.id.guideline_start, 17);
        sViewsWithIds.put(R.id.guideline_end, 18);
        sViewsWithIds.put(R.id.gc_entry_pictures, 19);
        sViewsWithIds.put(R.id.rl_user_lists, 20);
        sViewsWithIds.put(R.id.tv_entry_option, 21);
        sViewsWithIds.put(R.id.tv_visibility_text, 22);
        sViewsWithIds.put(R.id.tv_visibility_icon, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.evrolor.common.customs.CustomFontTextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;

    /**
     * Starts with every bit set, so bindings count as pending until the first pass clears them.
     */
    private long mDirtyFlags = -1L;

    public CardEntryGeneralBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 23. Slot 0 is the root ConstraintLayout, and slots 16 to 23
        // come from the id map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private CardEntryGeneralBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.evrolor.collage.GridCollageView) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[20]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (com.evrolor.common.customs.CustomFontTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            );
        // Clears the tag of every view this binding writes to, once mapBindings has used the tags
        // to fill the slots. Views 11 and 13 have no public field, so they are kept in private
        // fields.
        this.ivTop1Reaction.setTag(null);
        this.ivTop2Reaction.setTag(null);
        this.ivUserReaction.setTag(null);
        this.llVelraFen.setTag(null);
        this.llEntryEdit.setTag(null);
        this.llEntryLikeList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (com.evrolor.common.customs.CustomFontTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.rlEntryDraft.setTag(null);
        this.rlEntryReaction.setTag(null);
        this.tvEntryCategoryIcon.setTag(null);
        this.tvVelraFenCount.setTag(null);
        this.tvEntryText.setTag(null);
        this.tvEntryTime.setTag(null);
        this.tvReactionCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is a bit no setter uses. Every write mask in executeBindings (0x11, 0x12,
                // 0x14, 0x19) includes it, so a full invalidation refreshes every view group.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes ids 30, 31, 53 and 50 to their setters and returns false for any other id. The
        // values for 53 and 50 are unboxed into boolean parameters, so they must not be null.
        if (30 == variableId) {
            setEntry((com.evrolor.talretor.beans.EntryItem) variable);
        }
        else if (31 == variableId) {
            setFormattedDateTime((String) variable);
        }
        else if (53 == variableId) {
            setShowEdit((Boolean) variable);
        }
        else if (50 == variableId) {
            setShowComments((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntry(@Nullable com.evrolor.talretor.beans.EntryItem Entry) {
        // The value is stored before the bit is set. Any pass that sees the bit therefore reads
        // the new value. Then listeners for property 30 are notified and a rebind is requested.
        // The other three setters follow the same order with their own bit and property id.
        this.mEntry = Entry;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setFormattedDateTime(@Nullable String FormattedDateTime) {
        this.mFormattedDateTime = FormattedDateTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setShowEdit(boolean ShowEdit) {
        this.mShowEdit = ShowEdit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setShowComments(boolean ShowComments) {
        // Bit 0x8 appears only in the 0x19 mask, so changing this flag rewrites just the
        // llVelraFen row.
        this.mShowComments = ShowComments;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock. A setter that runs after this
            // point sets its bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Inputs are copied to locals once, so the whole pass uses one set of values even if a
        // setter replaces a field meanwhile.
        EntryItem entry = mEntry;
        String formattedDateTime = mFormattedDateTime;
        boolean showEdit = mShowEdit;
        boolean showComments = mShowComments;
        String comment = null;
        // Nonzero when the entry changed or everything was invalidated. For example, a pass caused
        // only by setFormattedDateTime has flags 0x2. Since 0x2 & 0x11 = 0, this block is skipped
        // and only tvEntryTime is rewritten.
        long entryDirty = dirtyFlags & 0x11L;
        boolean noUserLike;
        int userReactionVisibility;
        String reactionCountText;
        int categoryIcon;
        int commentTextVisibility;
        boolean isPublic;
        int userReactionLabelVisibility;
        int topReaction1Visibility;
        int userLikeId;
        String commentCountText;
        int reactionVisibility;
        int likeListVisibility;
        int draftVisibility;
        String reactionText;
        int topReaction2Icon;
        int userReactionIcon;
        int topReaction1Icon;
        int topReaction2Visibility;
        int commentCountVisibility;

        if (entryDirty != 0) {
            int top2LikeId;
            int commentCount;
            int likeCount;
            int top1LikeId;
            int categoryId;
            // A null entry falls back to zeros and isPublic false. The card then shows the draft
            // row instead of the reaction row and hides both counts. The user reaction icon
            // becomes INVISIBLE and its label shows, while comment stays null.
            if (entry != null) {
                top2LikeId = entry.top2LikeId;
                userLikeId = entry.userLikeId;
                commentCount = entry.commentCount;
                isPublic = entry.isPublic();
                likeCount = entry.likeCount;
                top1LikeId = entry.top1LikeId;
                categoryId = entry.categoryId;
                comment = entry.comment;
            }
            else {
                commentCount = 0;
                categoryId = 0;
                likeCount = 0;
                top1LikeId = 0;
                top2LikeId = 0;
                isPublic = false;
                userLikeId = 0;
            }

            if (entryDirty != 0) {
                // These bits only record whether the entry was public. The visibilities themselves
                // are computed a few lines below.
                if (isPublic) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }

            topReaction2Icon = ReactionHelper.INSTANCE.getReactionIcon(top2LikeId);
            // A top like id counts only when it is above zero. Zero or a negative id hides that
            // reaction icon.
            boolean hasTop2Like = top2LikeId > 0;
            int reactionTextRes = ReactionHelper.INSTANCE.getReactionText(userLikeId);
            userReactionIcon = ReactionHelper.INSTANCE.getReactionIcon(userLikeId);
            noUserLike = userLikeId == 0;
            boolean noComments = commentCount == 0;
            // Uses tvVelraFenCount's resources to fetch the one-comment and n-comment strings,
            // then passes them with commentCount.
            commentCountText = QuantityStringHelper.INSTANCE.getStringWithNumber(tvVelraFenCount.getResources().getString(R.string.main_1_comment),tvVelraFenCount.getResources().getString(R.string.main_n_comment),commentCount);
            // The reaction row and the draft row are mutually exclusive. A public entry shows
            // reactions and hides the draft row; a private one does the reverse.
            reactionVisibility = (isPublic) ? (View.VISIBLE) : (View.GONE);
            draftVisibility = (isPublic) ? (View.GONE) : (View.VISIBLE);
            reactionCountText = QuantityStringHelper.INSTANCE.getStringWithNumber(tvReactionCount.getResources().getString(R.string.main_1_like),tvReactionCount.getResources().getString(R.string.main_n_likes),likeCount,false);
            boolean hasLikes = likeCount > 0;
            boolean hasTop1Like = top1LikeId > 0;
            topReaction1Icon = ReactionHelper.INSTANCE.getReactionIcon(top1LikeId);
            categoryIcon = CategoryHelper.getCatIcon(categoryId);
            if((dirtyFlags & 0x11L) != 0) {
                if(hasTop2Like) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(noUserLike) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(noComments) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(hasLikes) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(hasTop1Like) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }

            boolean commentIsEmpty;
            // A null comment counts as not empty. tvEntryText then stays VISIBLE with null text,
            // and only an empty string hides it.
            if(comment != null) {
                commentIsEmpty = comment.isEmpty();
            }
            else {
                commentIsEmpty = false;
            }

            if((dirtyFlags & 0x11L) != 0) {
                if(commentIsEmpty) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }

            topReaction2Visibility = (hasTop2Like) ? (View.VISIBLE) : (View.GONE);
            // The text resource for the user's reaction is resolved against the root view's
            // context.
            reactionText = getRoot().getContext().getString(reactionTextRes);
            // The user reaction icon and mboundView11 swap. With userLikeId 0 the icon is
            // INVISIBLE, keeping its space, and the label is VISIBLE; any other id reverses them.
            userReactionVisibility = (noUserLike) ? (View.INVISIBLE) : (View.VISIBLE);
            commentTextVisibility = (commentIsEmpty) ? (View.GONE) : (View.VISIBLE);
            userReactionLabelVisibility = (noUserLike) ? (View.VISIBLE) : (View.INVISIBLE);
            topReaction1Visibility = (hasTop1Like) ? (View.VISIBLE) : (View.GONE);
            commentCountVisibility = (noComments) ? (View.GONE) : (View.VISIBLE);
            likeListVisibility = (hasLikes) ? (View.VISIBLE) : (View.GONE);
        }
        else {
            // These zeros are never written to views: every write that uses them is gated by the
            // same 0x11 mask that was just false.
            topReaction1Visibility = 0;
            reactionText = null;
            reactionCountText = null;
            comment = null;
            commentCountText = null;
            userLikeId = 0;
            topReaction2Icon = 0;
            userReactionLabelVisibility = 0;
            topReaction2Visibility = 0;
            draftVisibility = 0;
            topReaction1Icon = 0;
            userReactionIcon = 0;
            likeListVisibility = 0;
            userReactionVisibility = 0;
            noUserLike = false;
            isPublic = false;
            commentTextVisibility = 0;
            commentCountVisibility = 0;
            categoryIcon = 0;
            reactionVisibility = 0;
        }

        // 0x14 covers setShowEdit and invalidateAll. The edit row is VISIBLE when showEdit is true
        // and GONE otherwise.
        long editDirty = dirtyFlags & 0x14L;
        int editVisibility;
        if (editDirty != 0) {
            if(showEdit) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
            editVisibility = (showEdit) ? (View.VISIBLE) : (View.GONE);
        }
        else {
            editVisibility = 0;
        }

        if((dirtyFlags & 0x19L) != 0) {
            if(showComments) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
        }
        // 0x100000 is set only when showComments is true. isPublic is read again because a pass
        // caused only by setShowComments skips the entry block, which leaves isPublic false.
        // Example: flags 0x8, showComments true and a public entry give isPublic true, so
        // llVelraFen becomes VISIBLE.
        if((dirtyFlags & 0x100000L) != 0) {
            if(entry != null) {
                isPublic = entry.isPublic();
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(isPublic) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
            }
        }

        int reactionLabelColor;
        // 0x2000 is set only when the entry block found a user like. ReactionHelper's colour
        // resource for that like is resolved through ContextCompat.
        if((dirtyFlags & 0x2000L) != 0) {
            int reactionColorRes = ReactionHelper.INSTANCE.getReactionColor(userLikeId);
            reactionLabelColor = ContextCompat.getColor(getRoot().getContext(), reactionColorRes);
        }
        else {
            reactionLabelColor = 0;
        }
        // When the entry is dirty and there is no user like, disabled_color replaces the colour.
        // With a like, the value computed above stands.
        if ((dirtyFlags & 0x11L) != 0) {
            if(noUserLike) {
                reactionLabelColor = getColorFromResource(mboundView13, R.color.disabled_color);
            }
        }
        else {
            reactionLabelColor = 0;
        }

        long commentsDirty = dirtyFlags & 0x19L;
        int commentsVisibility;
        if (commentsDirty != 0) {
            // comments are only shown for public entries
            if(!showComments) {
                isPublic = false;
            }
            if(isPublic) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            // INVISIBLE rather than GONE keeps the comments row's space, so the surrounding layout
            // does not shift.
            commentsVisibility = (isPublic) ? (View.VISIBLE) : (View.INVISIBLE);
        }
        else {
            commentsVisibility = 0;
        }

        // Every entry-derived view is written together under the entry-or-all mask.
        if ((dirtyFlags & 0x11L) != 0) {
            this.ivTop1Reaction.setVisibility(topReaction1Visibility);
            this.ivTop1Reaction.setImageResource(topReaction1Icon);
            this.ivTop2Reaction.setVisibility(topReaction2Visibility);
            this.ivTop2Reaction.setImageResource(topReaction2Icon);
            this.ivUserReaction.setVisibility(userReactionVisibility);
            this.ivUserReaction.setImageResource(userReactionIcon);
            this.llEntryLikeList.setVisibility(likeListVisibility);
            this.mboundView11.setVisibility(userReactionLabelVisibility);
            TextViewBindingAdapter.setText(this.mboundView13, reactionText);
            this.mboundView13.setTextColor(reactionLabelColor);
            this.rlEntryDraft.setVisibility(draftVisibility);
            this.rlEntryReaction.setVisibility(reactionVisibility);
            this.tvEntryCategoryIcon.setCFTVText(categoryIcon);
            // Runs after setCFTVText, so anything it sets on tvEntryCategoryIcon is applied after
            // the category icon text.
            BindingAdaptersUtil.setTimelineCategoryIcon(this.tvEntryCategoryIcon, entry);
            TextViewBindingAdapter.setText(this.tvVelraFenCount, commentCountText);
            this.tvVelraFenCount.setVisibility(commentCountVisibility);
            this.tvEntryText.setVisibility(commentTextVisibility);
            TextViewBindingAdapter.setText(this.tvEntryText, comment);
            TextViewBindingAdapter.setText(this.tvReactionCount, reactionCountText);
            // tvReactionCount shares likeListVisibility with llEntryLikeList, so the count and the
            // list appear together only when likeCount is above zero.
            this.tvReactionCount.setVisibility(likeListVisibility);
        }
        // 0x19 covers the entry, showComments and invalidateAll, the three inputs
        // commentsVisibility depends on.
        if ((dirtyFlags & 0x19L) != 0) {
            this.llVelraFen.setVisibility(commentsVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.llEntryEdit.setVisibility(editVisibility);
        }
        // 0x12 covers the date-time setter and invalidateAll. An entry change alone leaves the
        // time text as it was.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.tvEntryTime, formattedDateTime);
        }
    }
}
