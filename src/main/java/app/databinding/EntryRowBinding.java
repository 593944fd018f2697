/*
 * Fills one entry row from the bound entry item and two flags. It shows the activity icon, the top
 * two reactions and the user's own reaction, like and comment counts as plural text, and the body.
 * It also picks which of two layouts appears for public or private entries. Pending work is kept
 * as bits in dirtyFlags, and executeBindings takes and clears them under the lock, then updates
 * only the views whose masks match. The masks 0x9, 0xa and 0xd all contain 0x8, the bit
 * invalidateAll sets, so a full invalidation rewrites every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.journal.CategoryResources;
import app.journal.ReactionResources;
import app.reminders.ViewBindings;
import app.resources6.ColorResources;
import app.resources6.StringIds;
import app.resources6.ViewIds;
import app.share2.PluralFormatter;

public class EntryRowBinding extends EntryCardBinding2  {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * IDs listed here fill slots 15 to 24 of the bindings array. Slots 1 to 14 hold views found by
     * their binding tags, and slot 0 holds the root ConstraintLayout.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.guideline_start, 15);
        viewIdMap.put(ViewIds.guideline_end, 16);
        viewIdMap.put(ViewIds.ll_top, 17);
        viewIdMap.put(ViewIds.iv_author, 18);
        viewIdMap.put(ViewIds.tv_entry_editors, 19);
        viewIdMap.put(ViewIds.iv_entry_option, 20);
        viewIdMap.put(ViewIds.gc_entry_pictures, 21);
        viewIdMap.put(ViewIds.rl_user_lists, 22);
        viewIdMap.put(ViewIds.tv_visibility_text, 23);
        viewIdMap.put(ViewIds.iv_visibility_icon, 24);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatImageView optionIcon;
    public final android.widget.TextView editorsText;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x8. Any non-zero value
     * means a rebind is pending.
     */
    public long dirtyFlags = -1L;

    public EntryRowBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // 25 is the total slot count, one for each index 0 to 24 used by the mapping.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 25, includedLayouts, viewIdMap));
    }
    public EntryRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (com.evrolor.collage.GridCollageView) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            );
        // Clears the tag on each view that executeBindings writes to. mapBindings located these
        // views by their binding tags, which are not needed after mapping.
        this.iconImage.setTag(null);
        this.overlayImage.setTag(null);
        this.badgeImage.setTag(null);
        this.shadowImage.setTag(null);
        this.firstContainer.setTag(null);
        this.secondContainer.setTag(null);
        this.thirdContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.optionIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[10];
        this.optionIcon.setTag(null);
        this.editorsText = (android.widget.TextView) bindings[12];
        this.editorsText.setTag(null);
        this.primaryLayout.setTag(null);
        this.secondaryLayout.setTag(null);
        this.titleText.setTag(null);
        this.captionText.setTag(null);
        this.dateText.setTag(null);
        setRootTag(view);
        // Schedules the first pass so the row is filled before any value is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped. 0x8 alone still satisfies
                // every mask tested in executeBindings.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies the bits and zeroes the field under the lock. Changes made while this pass runs
        // then mark fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.evrolor.talretor.beans.EntryItem entryItem = this.entryItem;
        boolean tooltipAsSheet = this.isMenuOpen;
        boolean showPublicIcon = this.isExpanded;
        java.lang.String caption = null;
        java.lang.String textString;
        java.lang.String likeLabelString;
        java.lang.String likesCountText;
        int userLikeId;
        int activityIcon;
        int overlayImageRes;
        int badgeImageRes;
        int shadowImageRes;
        int overlayImageVisibility;
        int badgeImageVisibility;
        int shadowImageVisibility;
        int optionIconVisibility;
        int likesVisibility;
        int commentVisibility;
        int captionVisibility;
        int primaryVisibility;
        int secondaryVisibility;
        boolean isPublic;
        boolean isLikeEmpty;

        // Everything derived from the entry item runs only when bit 0x1 or the full-invalidate bit
        // 0x8 is set. Views fed by these values are written under the same mask further down.
        if ((dirtyFlags & 0x9L) != 0) {
                int top2LikeId;
                int commentsCount;
                int top1LikeId;
                int activityTypeId;
                int likeCount;
                if (entryItem != null) {
                    top2LikeId = entryItem.getTop2LikeId();
                    userLikeId = entryItem.getUserLikeId();
                    isPublic = entryItem.isPublic();
                    commentsCount = entryItem.getCommentCount();
                    caption = entryItem.getBody();
                    top1LikeId = entryItem.getTop1LikeId();
                    activityTypeId = entryItem.getActivityTypeId();
                    likeCount = entryItem.getLikeCount();
                } else {
                    // A null item behaves like an empty private entry with no reactions and zero
                    // counts. The comment and like views then hide, and primaryLayout shows.
                    top2LikeId = 0;
                    userLikeId = 0;
                    commentsCount = 0;
                    top1LikeId = 0;
                    isPublic = false;
                    activityTypeId = 0;
                    likeCount = 0;
                }
            // The bits ORed in here and in the following blocks only record which branch a
            // condition took. Of all such bits set in this method, only 0x4000000 and 0x20000 are
            // tested again later.
            if ((dirtyFlags & 0x9L) != 0) {
                if(isPublic) {
                        dirtyFlags |= 0xa000L;
                } else {
                        dirtyFlags |= 0x5000L;
                }
            }

                // The first and second top reactions fill overlayImage and badgeImage, and each is
                // shown only for an id above 0. The user's own reaction fills shadowImage.
                badgeImageRes = ReactionResources.INSTANCE.getReactionIcon(top2LikeId);
                boolean badgeImageVisible = top2LikeId > 0;
                shadowImageRes = ReactionResources.INSTANCE.getReactionIcon(userLikeId);
                // A user reaction id of 0 means no reaction. That shows optionIcon and makes
                // shadowImage INVISIBLE; after a reaction it is the reverse, so exactly one of the
                // two is visible.
                isLikeEmpty = userLikeId == 0;
                int likeLabelRes = ReactionResources.INSTANCE.getLikeLabel(userLikeId);
                // Public entries show secondaryLayout and hide primaryLayout, and private entries
                // do the opposite.
                secondaryVisibility = isPublic ? View.VISIBLE : View.GONE;
                primaryVisibility = isPublic ? View.GONE : View.VISIBLE;
                boolean commentsEmpty = commentsCount == 0;
                // Passes both the one-comment and the n-comment strings, with the count, to
                // PluralFormatter; the result goes to titleText. A count of 0 hides titleText
                // entirely.
                textString = PluralFormatter.INSTANCE.formatPlural(this.titleText.getResources().getString(StringIds.main_1_comment), this.titleText.getResources().getString(StringIds.main_n_comment), commentsCount);
                overlayImageRes = ReactionResources.INSTANCE.getReactionIcon(top1LikeId);
                boolean overlayImageVisible = top1LikeId > 0;
                activityIcon = CategoryResources.INSTANCE.getCategoryIconRes(activityTypeId);
                // The like count text goes to dateText. A count of 0 hides both dateText and
                // thirdContainer.
                likesCountText = PluralFormatter.INSTANCE.formatPluralCount(this.dateText.getResources().getString(StringIds.main_1_like), this.dateText.getResources().getString(StringIds.main_n_likes), likeCount, false);
                boolean likesEnabled = likeCount > 0;
            if ((dirtyFlags & 0x9L) != 0) {
                if(badgeImageVisible) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if(isLikeEmpty) {
                        dirtyFlags |= 0x8080800L;
                } else {
                        dirtyFlags |= 0x4040400L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if(commentsEmpty) {
                        dirtyFlags |= 0x20000000L;
                } else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if(overlayImageVisible) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if(likesEnabled) {
                        dirtyFlags |= 0x200000L;
                } else {
                        dirtyFlags |= 0x100000L;
                }
            }
                boolean captionIsEmpty;
                // Only a non-null empty body hides captionText. A null body keeps captionIsEmpty
                // false, so the view stays visible with no text.
                if (caption != null) {
                    captionIsEmpty = caption.isEmpty();
                } else {
                    captionIsEmpty = false;
                }
            if ((dirtyFlags & 0x9L) != 0) {
                if(captionIsEmpty) {
                        dirtyFlags |= 0x800000L;
                } else {
                        dirtyFlags |= 0x400000L;
                }
            }

                badgeImageVisibility = badgeImageVisible ? View.VISIBLE : View.GONE;
                optionIconVisibility = isLikeEmpty ? View.VISIBLE : View.INVISIBLE;
                shadowImageVisibility = isLikeEmpty ? View.INVISIBLE : View.VISIBLE;
                likeLabelString = getRoot().getContext().getString(likeLabelRes);
                commentVisibility = commentsEmpty ? View.GONE : View.VISIBLE;
                captionVisibility = captionIsEmpty ? View.GONE : View.VISIBLE;
                likesVisibility = likesEnabled ? View.VISIBLE : View.GONE;
                overlayImageVisibility = overlayImageVisible ? View.VISIBLE : View.GONE;
        } else {
                // These defaults apply when the item did not change. The views they feed are
                // written only under the 0x9 mask, except isPublic, which the blocks below may
                // reload.
                textString = null;
                likeLabelString = null;
                likesCountText = null;
                caption = null;
                badgeImageVisibility = 0;
                userLikeId = 0;
                overlayImageRes = 0;
                shadowImageRes = 0;
                overlayImageVisibility = 0;
                activityIcon = 0;
                likesVisibility = 0;
                optionIconVisibility = 0;
                shadowImageVisibility = 0;
                badgeImageRes = 0;
                captionVisibility = 0;
                commentVisibility = 0;
                isPublic = false;
                secondaryVisibility = 0;
                isLikeEmpty = false;
                primaryVisibility = 0;
        }
        int secondContainerVisibility;
        // secondContainer depends only on tooltipAsSheet: VISIBLE when it is true, GONE otherwise.
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if(tooltipAsSheet) {
                        dirtyFlags |= 0x2000000L;
                } else {
                        dirtyFlags |= 0x1000000L;
                }
            }
                secondContainerVisibility = tooltipAsSheet ? View.VISIBLE : View.GONE;
        } else {
                secondContainerVisibility = 0;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if(showPublicIcon) {
                        dirtyFlags |= 0x20000L;
                } else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        // Bit 0x20000 is set just above only when showPublicIcon is true. The item's isPublic is
        // then read here even in a pass where the item block did not run.
        if ((dirtyFlags & 0x20000L) != 0) {
                if (entryItem != null) {
                    isPublic = entryItem.isPublic();
                }
            if ((dirtyFlags & 0x9L) != 0) {
                if(isPublic) {
                        dirtyFlags |= 0xa000L;
                } else {
                        dirtyFlags |= 0x5000L;
                }
            }
        }
        int colorValue;
        // Bit 0x4000000 is set only when the user has a reaction, so the label colour comes from
        // that reaction. Otherwise colorValue stays 0 until it is replaced below.
        if ((dirtyFlags & 0x4000000L) != 0) {
                int reactionColorId = ReactionResources.INSTANCE.getReactionColor(userLikeId);
                colorValue = ContextCompat.getColor(getRoot().getContext(), reactionColorId);
        } else {
                colorValue = 0;
        }
        int firstContainerVisibility;
        // firstContainer is VISIBLE only when showPublicIcon is true and the entry is public, and
        // INVISIBLE otherwise, so it keeps its space. For example, a public entry with
        // showPublicIcon false gets INVISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {
                if (!showPublicIcon) {
                    isPublic = false;
                }
            if ((dirtyFlags & 0xdL) != 0) {
                if(isPublic) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
                firstContainerVisibility = isPublic ? View.VISIBLE : View.INVISIBLE;
        } else {
                firstContainerVisibility = 0;
        }
        // When the item changed and the user has reacted, colorValue keeps the reaction colour
        // computed above.
        if ((dirtyFlags & 0x9L) != 0) {
                // without a reaction of the user the label is shown in the disabled colour
                if (isLikeEmpty) {
                    colorValue = getColorFromResource(this.editorsText, ColorResources.disabled_color);
                }
        } else {
                colorValue = 0;
        }
        // Applies every value derived from the item in one block, so the icons, counts, label
        // colour and layouts change together.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindings.setImageRes(this.iconImage, activityIcon);
            ViewBindings.setActivityTint(this.iconImage, entryItem);
            this.overlayImage.setVisibility(overlayImageVisibility);
            this.overlayImage.setImageResource(overlayImageRes);
            this.badgeImage.setVisibility(badgeImageVisibility);
            this.badgeImage.setImageResource(badgeImageRes);
            this.shadowImage.setVisibility(shadowImageVisibility);
            this.shadowImage.setImageResource(shadowImageRes);
            this.thirdContainer.setVisibility(likesVisibility);
            this.optionIcon.setVisibility(optionIconVisibility);
            TextViewBindingAdapter.setText(this.editorsText, likeLabelString);
            this.editorsText.setTextColor(colorValue);
            this.primaryLayout.setVisibility(primaryVisibility);
            this.secondaryLayout.setVisibility(secondaryVisibility);
            TextViewBindingAdapter.setText(this.titleText, textString);
            this.titleText.setVisibility(commentVisibility);
            this.captionText.setVisibility(captionVisibility);
            TextViewBindingAdapter.setText(this.captionText, caption);
            TextViewBindingAdapter.setText(this.dateText, likesCountText);
            this.dateText.setVisibility(likesVisibility);
        }
        // firstContainer depends on both the item and showPublicIcon, so it uses the wider mask
        // 0xd. secondContainer below uses 0xa.
        if ((dirtyFlags & 0xdL) != 0) {
            this.firstContainer.setVisibility(firstContainerVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.secondContainer.setVisibility(secondContainerVisibility);
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are handled here, so every call returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
