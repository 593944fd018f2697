/*
 * Binds the digital article preview screen. Its StateConstraintLayout root holds a close button, a
 * CoordinatorLayout, a ComposeView for the bottom buttons, a book-pages RecyclerView and a
 * swipe-refresh layout. inflate creates the screen detached and optionally attaches it. bind
 * resolves the five child ids in order and throws on the first absent one. The root is exposed
 * twice, as rootView and as container.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evrolor.common.ui.state.StateConstraintLayout;
import com.evrolor.uikit.bridges.TalretorIconButton;

import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DigitalArticlePreviewBinding {
    public final StateConstraintLayout rootView;

    public final TalretorIconButton closeButton;

    public final CoordinatorLayout mainLayout;

    public final ComposeView bottomButtons;

    public final RecyclerView rvBookPages;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * This is the same object as rootView, not a separate child: bind passes the one cast root for
     * both.
     */
    public final StateConstraintLayout container;

    public DigitalArticlePreviewBinding(StateConstraintLayout rootView, TalretorIconButton closeButton,
            CoordinatorLayout mainLayout, ComposeView bottomButtons,
            RecyclerView rvBookPages, SwipeRefreshLayout refreshLayout,
            StateConstraintLayout container) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.mainLayout = mainLayout;
        this.bottomButtons = bottomButtons;
        this.rvBookPages = rvBookPages;
        this.refreshLayout = refreshLayout;
        this.container = container;
    }

    public StateConstraintLayout getRoot() {
        return rootView;
    }

    public static DigitalArticlePreviewBinding inflate(LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean attachToViewGroup) {
        View root = layoutInflater.inflate(LayoutIds.fragment_digital_article_preview, viewGroup, false);
        if (attachToViewGroup) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups never match the root itself, which is why container is taken from the cast root
     * rather than searched by id.
     */
    public static DigitalArticlePreviewBinding bind(View view) {
        int i = ViewIds.btnClose;
        TalretorIconButton talretorIconButton = ViewBindings.findChildViewById(view, i);
        if (talretorIconButton != null) {
            i = ViewIds.clMain;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(view, i);
            if (coordinatorLayout != null) {
                i = ViewIds.cv_bottom_buttons;
                ComposeView composeView = ViewBindings.findChildViewById(view, i);
                if (composeView != null) {
                    i = ViewIds.rvBookPages;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        // The field is named refreshLayout but the id looked up is srf_list, so a
                        // missing refresh layout is reported under that id name.
                        i = ViewIds.srf_list;
                        SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, i);
                        if (swipeRefreshLayout != null) {
                            // The cast comes only after every child is found, so a wrong root type
                            // shows up as ClassCastException rather than as a missing-view
                            // message.
                            StateConstraintLayout stateConstraintLayout = (StateConstraintLayout) view;
                            return new DigitalArticlePreviewBinding(stateConstraintLayout, talretorIconButton, coordinatorLayout, composeView, recyclerView, swipeRefreshLayout, stateConstraintLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
