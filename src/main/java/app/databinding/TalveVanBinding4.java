/*
 * Concrete binding for the reminder settings screen. It maps eleven slots, passes ten views to the
 * abstract parent, and connects two of them to a TalveVanReminderFragment view model through click
 * listeners. Each listener is an IndexClickListener carrying a fixed index; a click calls back
 * into onItemClick, which reads the current view model and dispatches on that index. The listeners
 * are attached in executeBindings only when the invalidate-all bit 0x2 is set. setViewModel sets
 * bit 0x1 and only needs the field updated, because the view model is read at click time.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;

import app.resources6.ViewIds;
import app.ui.listeners.IndexClickListener;
import com.evrolor.talretor.ui.talvevan.TalveVanReminderFragment;

public class TalveVanBinding4 extends AbstractTalveVanReminderBinding implements IndexClickListener.IndexClickCallback  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Attached to textInputLayoutEdit by executeBindings.
     */
    @NonNull
    public final View.OnClickListener cancelClickListener;
    /**
     * Attached to saveButton by executeBindings; onItemClick maps its index to saveReminder.
     */
    @NonNull
    public final View.OnClickListener saveClickListener;

    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full invalidation; the initial -1 sets every
     * bit, so the first pass attaches the listeners.
     */
    public long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.toolbar, 3);
        viewsWithIds.put(ViewIds.view_signup_user_info, 4);
        viewsWithIds.put(ViewIds.rg_reminder_frequency, 5);
        viewsWithIds.put(ViewIds.rb_reminder_daily, 6);
        viewsWithIds.put(ViewIds.rb_reminder_weekly, 7);
        viewsWithIds.put(ViewIds.rb_reminder_off, 8);
        viewsWithIds.put(ViewIds.rb_reminder_debug, 9);
        viewsWithIds.put(ViewIds.tv_settings_reminder_msg, 10);
        includedLayouts = null;
    }

    public TalveVanBinding4(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at 0, tagged views at 1 and 2, and id-listed views at 3 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }
    public TalveVanBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[7]
            , (RadioGroup) bindings[5]
            , (Toolbar) bindings[3]
            , (AppCompatEditText) bindings[10]
            , (TextInputEditText) bindings[2]
            , (ScrollView) bindings[4]
        );
        // Slots 1 and 2 were found through their binding tags, so those tags and the root's are
        // cleared once mapping has read them.
        this.saveButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textInputLayoutEdit.setTag(null);
        this.setRootTag(root);
        // listeners
        // The time field opens the time picker (index 1); the save button saves (index 2).
        this.cancelClickListener = new IndexClickListener(this, 1);
        this.saveClickListener = new IndexClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2;
        }
        this.requestRebind();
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
    public void setViewModel(@Nullable TalveVanReminderFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks only the view-model bit; executeBindings tests 0x2, so this alone does not
            // reattach listeners, which is not needed since onItemClick reads the field on each
            // click.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers with id 8, the same id setVariable accepts for the view model.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so a change made while bindings run sets
            // a fresh bit for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after invalidateAll dirtyFlags is 2, and 2 & 0x2 is nonzero, so both listeners
        // are attached; after only setViewModel it is 1, and 1 & 0x2 is 0.
        if ((dirtyFlags & 0x2L) != 0) {
            this.saveButton.setOnClickListener(saveClickListener);
            this.textInputLayoutEdit.setOnClickListener(cancelClickListener);
        }
    }

    @Override
    public final void onItemClick(int indexClick, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        TalveVanReminderFragment viewModel = this.viewModel;



        // With no view model set, clicks are ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



                // An index other than 1 or 2 matches no case and does nothing.
                switch(indexClick) {
                    case(1): {
                        // method name viewModel.showTimePicker()
                        viewModel.showTimePicker();
                        break;
                    }
                    case(2): {
                        // method name viewModel.saveReminder()
                        viewModel.saveReminder();
                        break;
                    }
                }
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other id returns false; a value of another type under id 8 makes the cast throw
    // ClassCastException.
    if (8 == variableId) {
      setViewModel((TalveVanReminderFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
