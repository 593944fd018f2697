/*
 * Abstract data-binding holder for the fragment_premium layout. It keeps the root layout, the
 * progress view, the toolbar and the view pager, and exposes a loading flag and a
 * PremiumPagerFragment view model as fields with abstract setters. Inflation goes through
 * ViewDataBinding.inflateInternal with that layout id, and the result is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.evrolor.common.customs.ContentLoadingFullProgressView;
import premium.PremiumPagerFragment;
import app.resources6.LayoutIds;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PremiumBinding extends ViewDataBinding {
    /**
     * Public, non-final state for setLoading; the constructor does not touch it, so it starts
     * false.
     */
    public boolean loading;
    public final ContentLoadingFullProgressView loadingView;
    public final ViewPager pager;
    public final RelativeLayout rootLayout;
    public PremiumPagerFragment viewModel;
    public final Toolbar toolbar;

    public PremiumBinding(Object obj, View view, int localFieldCount, RelativeLayout relativeLayout, ContentLoadingFullProgressView contentLoadingFullProgressView, Toolbar toolbar, ViewPager viewPager) {
        super(obj, view, localFieldCount);
        this.rootLayout = relativeLayout;
        this.loadingView = contentLoadingFullProgressView;
        this.toolbar = toolbar;
        this.pager = viewPager;
    }

    /**
     * Delegates to the four-argument overload with a null binding component.
     */
    public static PremiumBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, attachToParent, null);
    }

    public abstract void setLoading(boolean loading);

    public abstract void setViewModel(PremiumPagerFragment premiumPagerFragment);

    /**
     * The cast throws ClassCastException if the binding built for fragment_premium is not a
     * PremiumBinding.
     */
    public static PremiumBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object obj) {
        return (PremiumBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.fragment_premium, viewGroup, attachToParent, obj);
    }
}
