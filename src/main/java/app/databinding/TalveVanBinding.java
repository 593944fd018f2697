/*
 * Abstract data-binding base that holds eight numbered circular images, an owner image, a badge
 * image and a name text view. It also declares an int position and a TalveVanFragment variable.
 * Subclasses decide how setPosition and setViewModel store these values and trigger rebinding;
 * this class only keeps the views passed to its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.ViewDataBinding;
import com.evrolor.talretor.ui.talvevan.TalveVanFragment;

public abstract class TalveVanBinding extends ViewDataBinding {

  // views
  public final CircleImageView ivFirst;
  public final CircleImageView ivSecond;
  public final CircleImageView ivThird;
  public final CircleImageView ivFourth;
  public final CircleImageView ivFifth;
  public final CircleImageView ivSixth;
  public final CircleImageView ivSeventh;
  public final CircleImageView ivEighth;
  public final AppCompatImageView ivBadge;
  public final CircleImageView ivOwner;
  public final TextView tvTripName;
  // variables
  public int position;

  /**
   * Null until something assigns it; nothing in this class does.
   */
  public TalveVanFragment viewModel;

  /**
   * Views are stored in argument order, with no checks.
   */
  public TalveVanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivFirst, CircleImageView ivSecond, CircleImageView ivThird,
      CircleImageView ivFourth, CircleImageView ivFifth, CircleImageView ivSixth,
      CircleImageView ivSeventh, CircleImageView ivEighth, AppCompatImageView ivBadge,
      CircleImageView ivOwner, TextView tvTripName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.ivFourth = ivFourth;
    this.ivFifth = ivFifth;
    this.ivSixth = ivSixth;
    this.ivSeventh = ivSeventh;
    this.ivEighth = ivEighth;
    this.ivBadge = ivBadge;
    this.ivOwner = ivOwner;
    this.tvTripName = tvTripName;
  }

  /**
   * position is a primitive int, so it reads 0 until it is assigned.
   */
  public abstract void setPosition(int position);

  public abstract void setViewModel(TalveVanFragment viewModel);

}
