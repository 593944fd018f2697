/*
 * Binds a screen layout rooted at a ConstraintLayout. It holds a list with a fast scroller,
 * empty-state views, a ComposeView and four included sub-layouts, each wrapped in its own binding
 * class. bind finds each child under the given root in a fixed order. For an included sub-layout,
 * it hands the found view to that binding's bind straight away, before continuing the chain. The
 * first absent view ends the chain with an exception naming its ID, and inflate creates,
 * optionally attaches and binds a fresh root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res2.LayoutIds;
import app.res2.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SourceFragmentBinding {
    /**
     * Always the view given to bind, cast to ConstraintLayout only after every child has been
     * found.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * This is a nested binding rather than a view. BlogCardBinding.bind builds it from the child
     * with ID ViewIds.empty_view_talretor.
     */
    public final BlogCardBinding emptyState;

    public final com.evrolor.common.customs.EmptyView emptyAlbumView;

    public final com.evrolor.fastscroller.FastScroller fastScroller;

    public final androidx.constraintlayout.widget.Group emptyGroup;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final androidx.compose.ui.platform.ComposeView permissionsView;

    public final androidx.appcompat.widget.AppCompatTextView emptyTitle;

    /**
     * pickerPermission, pickerPermissionDrop and infoBar are likewise nested bindings. Each is
     * built from the child found under ViewIds.vPickerPermission, ViewIds.vPickerPermissionDrop or
     * ViewIds.info.
     */
    public final ConnectButtonBinding pickerPermission;

    public final DropLinkInfoBinding pickerPermissionDrop;

    public final InfoBarBinding infoBar;

    public SourceFragmentBinding(androidx.constraintlayout.widget.ConstraintLayout root,
            BlogCardBinding emptyState,
            com.evrolor.common.customs.EmptyView emptyAlbumView,
            com.evrolor.fastscroller.FastScroller fastScroller,
            androidx.constraintlayout.widget.Group emptyGroup,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            androidx.compose.ui.platform.ComposeView permissionsView,
            androidx.appcompat.widget.AppCompatTextView emptyTitle,
            ConnectButtonBinding pickerPermission,
            DropLinkInfoBinding pickerPermissionDrop,
            InfoBarBinding infoBar) {
        this.root = root;
        this.emptyState = emptyState;
        this.emptyAlbumView = emptyAlbumView;
        this.fastScroller = fastScroller;
        this.emptyGroup = emptyGroup;
        this.recyclerView = recyclerView;
        this.permissionsView = permissionsView;
        this.emptyTitle = emptyTitle;
        this.pickerPermission = pickerPermission;
        this.pickerPermissionDrop = pickerPermissionDrop;
        this.infoBar = infoBar;
    }

    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Runs ten lookups in order. Six plain children are cast to their declared types. The four
     * included ones are looked up as bare View objects and passed to their own binding's bind, so
     * their types are not checked here.
     */
    public static SourceFragmentBinding bind(View rootView) {
        int id;
        id = ViewIds.empty_view_talretor;
        View emptyStateView = ViewBindings.findChildViewById(rootView, id);
        if (emptyStateView != null) {
            // Runs before the next lookup. If BlogCardBinding.bind throws, that exception leaves
            // this method unchanged and the missing-view message below is never built. So id only
            // reports lookups made in this method.
            BlogCardBinding emptyState = BlogCardBinding.bind(emptyStateView);
            id = ViewIds.ev_album_empty;
            com.evrolor.common.customs.EmptyView emptyAlbumView = (com.evrolor.common.customs.EmptyView)ViewBindings.findChildViewById(rootView, id);
            if (emptyAlbumView != null) {
                id = ViewIds.fastscroll;
                com.evrolor.fastscroller.FastScroller fastScroller = (com.evrolor.fastscroller.FastScroller)ViewBindings.findChildViewById(rootView, id);
                if (fastScroller != null) {
                    id = ViewIds.group_empty;
                    androidx.constraintlayout.widget.Group emptyGroup = (androidx.constraintlayout.widget.Group)ViewBindings.findChildViewById(rootView, id);
                    if (emptyGroup != null) {
                        id = ViewIds.rv_source;
                        androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView)ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = ViewIds.system_permissions_view;
                            // A ComposeView is an ordinary View in this hierarchy, so it is found
                            // and cast like the others. This class sets no content on it.
                            androidx.compose.ui.platform.ComposeView permissionsView = (androidx.compose.ui.platform.ComposeView)ViewBindings.findChildViewById(rootView, id);
                            if (permissionsView != null) {
                                id = ViewIds.tv_title_empty;
                                androidx.appcompat.widget.AppCompatTextView emptyTitle = (androidx.appcompat.widget.AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                if (emptyTitle != null) {
                                    id = ViewIds.vPickerPermission;
                                    View pickerPermissionView = ViewBindings.findChildViewById(rootView, id);
                                    if (pickerPermissionView != null) {
                                        // Like the first nested bind, this runs before the
                                        // remaining lookups, so any exception it raises ends bind
                                        // before ViewIds.vPickerPermissionDrop is searched.
                                        ConnectButtonBinding pickerPermission = ConnectButtonBinding.bind(pickerPermissionView);
                                        id = ViewIds.vPickerPermissionDrop;
                                        View pickerPermissionDropView = ViewBindings.findChildViewById(rootView, id);
                                        if (pickerPermissionDropView != null) {
                                            DropLinkInfoBinding pickerPermissionDrop = DropLinkInfoBinding.bind(pickerPermissionDropView);
                                            id = ViewIds.info;
                                            View infoBarView = ViewBindings.findChildViewById(rootView, id);
                                            if (infoBarView != null) {
                                                InfoBarBinding infoBar = InfoBarBinding.bind(infoBarView);
                                                // Reached only when all ten lookups found their
                                                // views and all four nested binds returned.
                                                return new SourceFragmentBinding((androidx.constraintlayout.widget.ConstraintLayout)rootView, emptyState, emptyAlbumView, fastScroller, emptyGroup, recyclerView, permissionsView, emptyTitle, pickerPermission, pickerPermissionDrop, infoBar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the list under ViewIds.rv_source is missing, id still holds that ID when
        // control falls out of the nested ifs, and the message gives its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SourceFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation does not attach the new root. When attachToParent is true, the root is added
        // with addView, which needs a non-null parent. bind always receives the inflated root,
        // never parent.
        View root = inflater.inflate(LayoutIds.fragment_element_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SourceFragmentBinding.bind(root);
    }
}
