/*
 * Abstract data binding for the fragment_trip_settings_reminder layout. A subclass constructor
 * passes in the save button, four radio buttons and their group, the toolbar, two text inputs and
 * the scroll view, and each is stored as a final field. The TalveVanReminderFragment variable is
 * set later through the subclass's setViewModel. The static inflate methods create the concrete
 * binding from that layout.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.AppCompatEditText;

import app.resources6.LayoutIds;
import com.google.android.material.textfield.TextInputEditText;
import com.evrolor.talretor.ui.talvevan.TalveVanReminderFragment;

public abstract class AbstractTalveVanReminderBinding extends ViewDataBinding {

    // views
    public final Button saveButton;
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final RadioButton radioThree;
    public final RadioButton radioFour;
    public final RadioGroup radioGroup;
    public final Toolbar toolbar;
    public final AppCompatEditText textInput;
    public final TextInputEditText textInputLayoutEdit;
    public final ScrollView scrollView;
    // variables
    public TalveVanReminderFragment viewModel;


    public abstract void setViewModel(TalveVanReminderFragment viewModel);

    /**
     * Stores each view reference exactly as given and hands localFieldCount to ViewDataBinding.
     */
    public AbstractTalveVanReminderBinding(Object bindingComponent, View root, int localFieldCount
        , Button saveButton
        , RadioButton radioOne
        , RadioButton radioTwo
        , RadioButton radioThree
        , RadioButton radioFour
        , RadioGroup radioGroup
        , Toolbar toolbar
        , AppCompatEditText textInput
        , TextInputEditText textInputLayoutEdit
        , ScrollView scrollView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.radioGroup = radioGroup;
        this.toolbar = toolbar;
        this.textInput = textInput;
        this.textInputLayoutEdit = textInputLayoutEdit;
        this.scrollView = scrollView;
    }

    /**
     * Delegates with a null binding component.
     */
    public static AbstractTalveVanReminderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static AbstractTalveVanReminderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        // inflateInternal builds whatever binding is registered for
        // fragment_trip_settings_reminder, and the cast throws ClassCastException if that binding
        // does not extend this class.
        return (AbstractTalveVanReminderBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_trip_settings_reminder, root, attachToRoot, bindingComponent);
    }
}
