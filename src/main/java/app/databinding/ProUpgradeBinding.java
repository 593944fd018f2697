/*
 * Binds the upgrade screen to three values: a plan name, an annual flag and a product object that
 * receives clicks. Each setter stores its value, ORs a bit into dirtyFlags (0x8 product, 0x10 plan
 * name, 0x20 annual) and requests a rebind. invalidateAll sets 0x40, which every block in
 * executeBindings also tests. executeBindings updates this screen's views first and then runs the
 * three included sections, so the values it passes to footerSection are in place before that
 * section binds. Six click listeners each carry an index that onItemClick maps to a method on the
 * current product.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.listeners.IndexClickListener;
import premium.SubscriptionFragment;
import app.resources6.LayoutIds;
import app.resources6.ViewIds;

public class ProUpgradeBinding extends PremiumProFragmentBinding implements IndexClickListener.IndexClickCallback {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    static {
        // 21 is the total slot count. Each setIncludes call places one view_pro_option layout
        // inside the view at slot 3, 4 or 5 and stores its binding in slot 11, 12 or 13
        // respectively.
        includedLayouts = new ViewDataBinding.IncludedLayouts(21);
        includedLayouts.setIncludes(3, 
            new String[] {"view_pro_option"},
            new int[] {11},
            new int[] { LayoutIds.view_pro_option});
        includedLayouts.setIncludes(4, 
            new String[] {"view_pro_option"},
            new int[] {12},
            new int[] { LayoutIds.view_pro_option});
        includedLayouts.setIncludes(5, 
            new String[] {"view_pro_option"},
            new int[] {13},
            new int[] { LayoutIds.view_pro_option});
    }
    public static final SparseIntArray viewIdMap;
    static {
        // IDs listed here fill slots 14 to 20. Slot 0 is the root ScrollView, and slots 1 to 10
        // are found by their binding tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.tv_pro_title, 14);
        viewIdMap.put(ViewIds.tv_pro_details, 15);
        viewIdMap.put(ViewIds.txt_collaborate, 16);
        viewIdMap.put(ViewIds.tv_pro_subscribed, 17);
        viewIdMap.put(ViewIds.barrier2, 18);
        viewIdMap.put(ViewIds.tv_pro_tspp, 19);
        viewIdMap.put(ViewIds.tv_pro_description, 20);
    }
    public final android.view.View.OnClickListener callback5Listener;
    public final android.view.View.OnClickListener callback1Listener;
    public final android.view.View.OnClickListener callback2Listener;
    public final android.view.View.OnClickListener callback6Listener;
    public final android.view.View.OnClickListener callback4Listener;
    public final android.view.View.OnClickListener callback3Listener;
    public final android.widget.ScrollView scrollRoot;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x40.
     */
    public long dirtyFlags = -1L;

    public ProUpgradeBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21, includedLayouts, viewIdMap));
    }
    public ProUpgradeBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (ProfileHeaderBinding) bindings[11]
            , (ProfileHeaderBinding) bindings[13]
            , (ProfileHeaderBinding) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (com.evrolor.common.customs.ParagraphTextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Registers each included section as contained in this binding, so the sections are bound
        // as part of this binding's passes.
        setContainedBinding(this.headerSection);
        setContainedBinding(this.bodySection);
        setContainedBinding(this.footerSection);
        this.buttonLayout.setTag(null);
        this.promoCard.setTag(null);
        this.originalPriceText.setTag(null);
        this.discountText.setTag(null);
        this.iconView.setTag(null);
        this.footerLayout.setTag(null);
        this.featureThreeText.setTag(null);
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.titleText.setTag(null);
        this.bannerLayout.setTag(null);
        this.priceText.setTag(null);
        setRootTag(view);
        // listeners
        this.callback5Listener = new IndexClickListener(this, 5);
        this.callback1Listener = new IndexClickListener(this, 1);
        this.callback2Listener = new IndexClickListener(this, 2);
        this.callback6Listener = new IndexClickListener(this, 6);
        this.callback4Listener = new IndexClickListener(this, 4);
        this.callback3Listener = new IndexClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 drops any pending 0x8 to 0x20 bits, but 0x40 is part of both the
                // 0x50 and 0x60 masks, so every view is still rewritten. The three sections are
                // invalidated too.
                dirtyFlags = 0x40L;
        }
        this.headerSection.invalidateAll();
        this.footerSection.invalidateAll();
        this.bodySection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included section also counts, because executeBindings runs their
        // bindings.
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        if (footerSection.hasPendingBindings()) {
            return true;
        }
        if (bodySection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String planName = this.planName;
        boolean isPlanNameEmpty = false;
        int priceTextVisibility = 0;
        boolean isAnnual = this.isAnnual;

        // TextUtils.isEmpty is true for both null and an empty string. Either case makes priceText
        // GONE and passes true to footerSection.setHasAvatar.
        if ((dirtyFlags & 0x50L) != 0) {

                // read TextUtils.isEmpty(planName)
                isPlanNameEmpty = android.text.TextUtils.isEmpty(planName);
            if ((dirtyFlags & 0x50L) != 0) {
                if(isPlanNameEmpty) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read isPlanNameEmpty ? View.GONE : View.VISIBLE
                priceTextVisibility = isPlanNameEmpty ? View.GONE : View.VISIBLE;
        }
        // The bits ORed here only record which branch isAnnual took, and they are not tested again
        // in this method.
        if ((dirtyFlags & 0x60L) != 0) {

            if ((dirtyFlags & 0x60L) != 0) {
                if(isAnnual) {
                        dirtyFlags |= 0x4500L;
                } else {
                        dirtyFlags |= 0x2280L;
                }
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.footerSection.setHasAvatar(isPlanNameEmpty);
            this.priceText.setVisibility(priceTextVisibility);
            TextViewBindingAdapter.setText(this.priceText, planName);
        }
        // Listeners and footerSection's expanded state are set only under 0x40, so a later change
        // to the plan name or annual flag does not reattach them.
        if ((dirtyFlags & 0x40L) != 0) {

            this.footerSection.setExpanded(true);
            this.iconView.setOnClickListener(callback1Listener);
            this.originalPriceText.setOnClickListener(callback5Listener);
            this.discountText.setOnClickListener(callback6Listener);
            this.featureThreeText.setOnClickListener(callback4Listener);
            this.promoCard.setOnClickListener(callback2Listener);
            this.titleText.setOnClickListener(callback3Listener);
        }
        // An annual plan hides the banner, button, discount and footer views and shows promoCard.
        // titleText becomes INVISIBLE rather than GONE, so its space stays in the layout.
        if ((dirtyFlags & 0x60L) != 0) {

            this.bannerLayout.setVisibility(isAnnual ? android.view.View.GONE : android.view.View.VISIBLE);
            this.buttonLayout.setVisibility(isAnnual ? android.view.View.GONE : android.view.View.VISIBLE);
            this.discountText.setVisibility(isAnnual ? android.view.View.GONE : android.view.View.VISIBLE);
            this.footerLayout.setVisibility(isAnnual ? android.view.View.GONE : android.view.View.VISIBLE);
            this.promoCard.setVisibility(isAnnual ? android.view.View.VISIBLE : android.view.View.GONE);
            this.titleText.setVisibility(isAnnual ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
        }
        // The sections bind last, after footerSection has received setHasAvatar and setExpanded
        // above.
        executeBindingsOn(headerSection);
        executeBindingsOn(footerSection);
        executeBindingsOn(bodySection);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // product != null
        boolean productJavaLangObjectNull = false;
        // product is read at click time, so a click after setProduct reaches the new object even
        // though bit 0x8 updates no view. With no product set, every click does nothing.
        SubscriptionFragment product = this.product;



        // Index 1 is iconView (support), 2 is promoCard (cancel, which also gets the clicked
        // view), 3 is titleText (contact), 4 is featureThreeText (terms), 5 is originalPriceText
        // (privacy) and 6 is discountText (restore). Any other index does nothing.
        switch(sourceId) {
            case 1: {
                productJavaLangObjectNull = (product) != (null);
                if (productJavaLangObjectNull) {
                    product.onSupportClicked();
                }
                break;
            }
            case 2: {
                productJavaLangObjectNull = (product) != (null);
                if (productJavaLangObjectNull) {
                    product.onCancelClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                productJavaLangObjectNull = (product) != (null);
                if (productJavaLangObjectNull) {
                    product.onContactClicked();
                }
                break;
            }
            case 4: {
                productJavaLangObjectNull = (product) != (null);
                if (productJavaLangObjectNull) {
                    product.onTermsClicked();
                }
                break;
            }
            case 5: {
                productJavaLangObjectNull = (product) != (null);
                if (productJavaLangObjectNull) {
                    product.onPrivacyClicked();
                }
                break;
            }
            case 6: {
                productJavaLangObjectNull = (product) != (null);
                if (productJavaLangObjectNull) {
                    product.onRestoreClicked();
                }
                break;
            }
        }
    }
    @Override
    public void setAnnual(boolean Annual) {
        this.isAnnual = Annual;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        // The property id given to notifyPropertyChanged is the same 26 that setVariable matches
        // for this value. The plan name and product setters pair 4 and 8 the same way.
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setPlanName(@Nullable java.lang.String PlanName) {
        this.planName = PlanName;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setProduct(@Nullable SubscriptionFragment Product) {
        this.product = Product;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // A null variable for id 26 throws NullPointerException when the Boolean is unboxed. Ids other
    // than 26, 4 and 8 are left unhandled and return false.
    if (26 == variableId) {
      setAnnual((Boolean) variable);
      return true;
    }
    if (4 == variableId) {
      setPlanName((java.lang.String) variable);
      return true;
    }
    if (8 == variableId) {
      setProduct((SubscriptionFragment) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
