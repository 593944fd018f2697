/*
 * Abstract data-binding base for the share options layout. It holds the button, the five icons and
 * the three bound variables, and leaves the setters abstract so the subclass can mark dirty bits
 * and schedule a rebind. The static factories inflate the layout with no parent, using the default
 * binding component unless the caller gives one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evrolor.common.customs.ShareOptionsView;
import com.evrolor.talretor.R;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ShareOptionsBindingBase extends ViewDataBinding {

  public final Button primaryButton;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  public final AppCompatImageView fifthIcon;

  /**
   * These fields are public, and assigning one directly skips the dirty bits, so the views only
   * reflect the change after the matching setter is called or after invalidateAll.
   */
  public int index;

  public boolean checked;

  public ShareOptionsView shareOptions;

  public ShareOptionsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      final Button primaryButton, final ImageView firstIcon, final ImageView secondIcon,
      final ImageView thirdIcon, final ImageView fourthIcon,
      final AppCompatImageView fifthIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
  }

  public abstract void setIndex(int index);

  public int getIndex() {
    return index;
  }

  public abstract void setChecked(boolean checked);

  public abstract void setShareOptions(ShareOptionsView shareOptions);

  public static ShareOptionsBindingBase inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ShareOptionsBindingBase inflateWithComponent(LayoutInflater inflater,
      Object bindingComponent) {
    // The cast depends on the layout being bound to a subclass of this type.
    return (ShareOptionsBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.view_share_options, null, false, bindingComponent);
  }
}
