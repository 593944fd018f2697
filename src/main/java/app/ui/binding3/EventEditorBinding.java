/*
 * Binds the event editor screen, a ConstraintLayout holding a done button, a text field for the
 * event description, two guidelines, four event type radio buttons with their group, a toolbar and
 * four text labels. Either inflate overload inflates the layout and passes the root to bind. bind
 * requires all fourteen children in a fixed order and throws with the resource name of the first
 * missing one. The radio buttons and the group are found by separate lookups, and nothing here
 * checks that the buttons sit inside the group.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import app.resources3.LayoutIds;
import app.resources3.ViewIds;

import com.evrolor.common.customs.CustomIconRadioButton;

public final class EventEditorBinding {

    public final ConstraintLayout root;

    public final AppCompatButton doneButton;

    public final EditText aboutEdit;

    /**
     * Guidelines are looked up and required like any other child, so removing one from the layout
     * makes bind throw.
     */
    public final Guideline endGuideline;

    public final Guideline startGuideline;

    public final CustomIconRadioButton anniversaryRadio;

    public final CustomIconRadioButton birthdayRadio;

    public final CustomIconRadioButton generalRadio;

    public final CustomIconRadioButton vacationRadio;

    /**
     * Found independently of the four radio buttons above; the binding does not link them to the
     * group.
     */
    public final RadioGroup typeGroup;

    public final Toolbar toolbar;

    public final TextView aboutLabel;

    public final TextView iconLabel;

    public final TextView dateLabel;

    public final AppCompatTextView selectDateLabel;

    /**
     * Fields are assigned in parameter order; bind passes its locals in the same order as it
     * looked them up.
     */
    public EventEditorBinding(ConstraintLayout root, AppCompatButton doneButton,
                               EditText aboutEdit, Guideline endGuideline, Guideline startGuideline,
                               CustomIconRadioButton anniversaryRadio, CustomIconRadioButton birthdayRadio,
                               CustomIconRadioButton generalRadio, CustomIconRadioButton vacationRadio,
                               RadioGroup typeGroup, Toolbar toolbar, TextView aboutLabel,
                               TextView iconLabel, TextView dateLabel, AppCompatTextView selectDateLabel) {
        this.root = root;
        this.doneButton = doneButton;
        this.aboutEdit = aboutEdit;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.anniversaryRadio = anniversaryRadio;
        this.birthdayRadio = birthdayRadio;
        this.generalRadio = generalRadio;
        this.vacationRadio = vacationRadio;
        this.typeGroup = typeGroup;
        this.toolbar = toolbar;
        this.aboutLabel = aboutLabel;
        this.iconLabel = iconLabel;
        this.dateLabel = dateLabel;
        this.selectDateLabel = selectDateLabel;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EventEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventEditorBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent without attaching; a true attachToParent with a null parent
        // fails at addView.
        View root = inflater.inflate(LayoutIds.activity_event_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventEditorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing required view.
        int id;
        // Each required lookup first sets id; if the toolbar were missing after the radio group
        // was found, the block would be left with id equal to ViewIds.toolbar.
        missingId:
        {
            id = ViewIds.btn_calendar_done;
            AppCompatButton doneButton = ViewBindings.findChildViewById(rootView, id);
            if (doneButton == null) {
                break missingId;
            }
            id = ViewIds.et_event_about;
            EditText aboutEdit = ViewBindings.findChildViewById(rootView, id);
            if (aboutEdit == null) {
                break missingId;
            }
            id = ViewIds.guideline_end;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }
            id = ViewIds.guideline_start;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }
            id = ViewIds.rb_event_anniversary;
            CustomIconRadioButton anniversaryRadio = ViewBindings.findChildViewById(rootView, id);
            if (anniversaryRadio == null) {
                break missingId;
            }
            id = ViewIds.rb_event_birthday;
            CustomIconRadioButton birthdayRadio = ViewBindings.findChildViewById(rootView, id);
            if (birthdayRadio == null) {
                break missingId;
            }
            id = ViewIds.rb_event_general;
            CustomIconRadioButton generalRadio = ViewBindings.findChildViewById(rootView, id);
            if (generalRadio == null) {
                break missingId;
            }
            id = ViewIds.rb_event_vacation;
            CustomIconRadioButton vacationRadio = ViewBindings.findChildViewById(rootView, id);
            if (vacationRadio == null) {
                break missingId;
            }
            id = ViewIds.rg_event_types;
            RadioGroup typeGroup = ViewBindings.findChildViewById(rootView, id);
            if (typeGroup == null) {
                break missingId;
            }
            // The search stays inside rootView, so only a toolbar within this layout can match
            // this id.
            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = ViewIds.tv_event_about;
            TextView aboutLabel = ViewBindings.findChildViewById(rootView, id);
            if (aboutLabel == null) {
                break missingId;
            }
            id = ViewIds.tv_event_icon;
            TextView iconLabel = ViewBindings.findChildViewById(rootView, id);
            if (iconLabel == null) {
                break missingId;
            }
            id = ViewIds.tv_pick_date;
            TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
            if (dateLabel == null) {
                break missingId;
            }
            id = ViewIds.tv_select_date;
            AppCompatTextView selectDateLabel = ViewBindings.findChildViewById(rootView, id);
            if (selectDateLabel == null) {
                break missingId;
            }

            // Constructed only after all fourteen checks pass; the root must be a ConstraintLayout
            // for the cast to succeed.
            return new EventEditorBinding((ConstraintLayout) rootView, doneButton, aboutEdit,
                    endGuideline, startGuideline, anniversaryRadio, birthdayRadio, generalRadio,
                    vacationRadio, typeGroup, toolbar, aboutLabel, iconLabel, dateLabel,
                    selectDateLabel);
        }
        // getResourceName turns the id left by the break into a readable name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
