/*
 * Abstract data-binding holder for the item_user_search_section layout that keeps a single title
 * TextView. SectionTitleBinding supplies that view from slot 1 of its mapped views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources6.LayoutIds;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class UserSearchSectionBinding extends ViewDataBinding {
    public final TextView sectionTitle;

    public UserSearchSectionBinding(Object obj, View view, int localFieldCount, TextView textView) {
        super(obj, view, localFieldCount);
        this.sectionTitle = textView;
    }

    /**
     * Passes a null binding component to the four-argument inflate, which asks
     * ViewDataBinding.inflateInternal for that layout and casts the result.
     */
    public static UserSearchSectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    public static UserSearchSectionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (UserSearchSectionBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.item_user_search_section, viewGroup, attachToParent, obj);
    }
}
