/*
 * Base binding for a profile header. It holds name, handle, bio and count text views, a stats row,
 * a divider and avatar and cover images, along with showBadge and expanded flags. Subclasses
 * implement setHasAvatar and setExpanded. The view references are final, so they never change
 * after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    public final AppCompatTextView tvName;
    public final AppCompatTextView tvHandle;
    public final AppCompatTextView tvBio;
    public final LinearLayout layoutStats;
    public final AppCompatTextView tvCount;
    public final View viewDivider;
    public final AppCompatImageView ivAvatar;
    public final AppCompatImageView ivCover;
    public boolean showBadge;
    public boolean expanded;

    public ProfileHeaderBinding(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        AppCompatTextView tvName,
        AppCompatTextView tvHandle,
        AppCompatTextView tvBio,
        LinearLayout layoutStats,
        AppCompatTextView tvCount,
        View viewDivider,
        AppCompatImageView ivAvatar,
        AppCompatImageView ivCover
    ) {
        // Views are stored exactly as given, with no null checks; the local field count goes to
        // the data binding base.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.tvHandle = tvHandle;
        this.tvBio = tvBio;
        this.layoutStats = layoutStats;
        this.tvCount = tvCount;
        this.viewDivider = viewDivider;
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
    }

    public abstract void setHasAvatar(boolean hasAvatar);

    public abstract void setExpanded(boolean isExpanded);
}
