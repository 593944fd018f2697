/*
 * Wraps the border question's layout, giving its two buttons typed fields. Instances come only
 * from inflate.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.resources3.R;

/**
 * The page editor's question whether a border style goes to this page or to every page.
 */
public final class BorderDecisionBinding {
    public final LinearLayout root;

    public final Button btnApplyCurrent;

    public final Button btnApplyAll;

    /**
     * Private, so a binding is made only by inflate.
     */
    private BorderDecisionBinding(LinearLayout root, Button btnApplyCurrent, Button btnApplyAll) {
        this.root = root;
        this.btnApplyCurrent = btnApplyCurrent;
        this.btnApplyAll = btnApplyAll;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static BorderDecisionBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.border_decision, null, false);
        // findViewById returns null for an id the layout lacks, and that null is stored in the
        // field. A root that is not a LinearLayout throws ClassCastException.
        return new BorderDecisionBinding((LinearLayout) root, root.findViewById(R.id.btn_apply_current), root.findViewById(R.id.btn_apply_all));
    }
}
