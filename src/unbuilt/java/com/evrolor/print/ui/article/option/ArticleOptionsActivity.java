/*
 * Hosts the article options flow in a fragment container and owns the view model that its
 * fragments share through ViewModelHost. onCreate inflates the binding and copies the order
 * article id and product group from the launch intent into the view model. On a fresh start it
 * places the root options screen, and it finishes the activity when the view model's finish event
 * carries unhandled content. Callers build the launch intent with Companion.newIntent, which
 * writes both values through the same typed extras that onCreate reads back.
 */
package com.evrolor.print.ui.article.option;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import lifecycle.ViewModelLazy;
import lifecycle.ViewModelProvider;
import lifecycle.ViewModelStore;

import base.BaseActivity;
import base.Transitions;
import base.ViewModelHost;

import events.Event;

import helpers.FragmentNavigator;
import helpers.Screens;

import extras.IntExtra;
import extras.StringExtra;

import jvminternal.DefaultConstructorMarker;
import jvminternal.Intrinsics;
import jvminternal.PropertyReference1Impl;
import jvminternal.Reflection;

import stdlib.Lazy;
import stdlib.Unit;
import functions.Function0;

import activitybinding.ActivityArticleOptionsBinding;

import viewmodel.ArticleOptionsLoader;

import reflect.KProperty;

import printres.R;

public final class ArticleOptionsActivity extends BaseActivity implements ViewModelHost {
    /**
     * Typed intent extras keyed by the strings in the static block; the Companion reads and writes
     * both values only through them.
     */
    public static final IntExtra orderArticleIdExtra;
    public static final StringExtra productGroupExtra;
    public static final Companion Companion;
    public final Lazy<ArticleOptionsViewModelImpl> viewModelDelegate;
    public ActivityArticleOptionsBinding binding;

    public ArticleOptionsActivity() {
        // The view model is created on the first getViewModel call, in this activity's
        // ViewModelStore with the default factory. It therefore survives configuration changes and
        // is the same instance that fragments get from the host.
        this.viewModelDelegate = new ViewModelLazy<>(Reflection.b(ArticleOptionsViewModelImpl.class), new Function0<ViewModelStore>(){
            @Override
            public final ViewModelStore invoke() {
                ViewModelStore viewModelStore = ArticleOptionsActivity.this.getViewModelStore();
                return viewModelStore;
            }
        }, new Function0<ViewModelProvider.Factory>(){
            @Override
            public final ViewModelProvider.Factory invoke() {
                ViewModelProvider.Factory factory = ArticleOptionsActivity.this.getDefaultViewModelProviderFactory();
                return factory;
            }
        });
    }

    public static final IntExtra access$getOrderArticleIdExtra$cp() {
        return orderArticleIdExtra;
    }

    public static final StringExtra access$getProductGroupExtra$cp() {
        return productGroupExtra;
    }

    /**
     * Finishes only when getContentIfNotHandled returns content, so an event that was already
     * consumed is ignored rather than closing the screen again.
     */
    public static final void finishOnResult(ArticleOptionsActivity activity, Event event) {
        if ((Unit)event.getContentIfNotHandled() != null) {
            activity.finish();
        }
    }

    @Override
    public ArticleOptionsViewModelImpl getViewModel() {
        return (ArticleOptionsViewModelImpl)this.viewModelDelegate.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityArticleOptionsBinding inflatedBinding = ActivityArticleOptionsBinding.inflate(this.getLayoutInflater());
        this.binding = inflatedBinding;
        if (inflatedBinding == null) {
            Intrinsics.v("binding");
            throw null;
        }
        this.setContentView(inflatedBinding.getRoot());
        ArticleOptionsViewModelImpl viewModel = this.getViewModel();
        Companion companion = Companion;
        Intent intent = this.getIntent();
        // Both values are handed over before the root screen is placed and before the finish
        // observer is added, and again on every recreation because the intent is re-read each
        // time.
        viewModel.setProductGroup(Companion.access$getProductGroup(companion, intent));
        // The same view model, used here through its ArticleOptionsLoader type.
        ArticleOptionsLoader loader = this.getViewModel();
        Intent intent1 = this.getIntent();
        loader.setOrderArticleId(Companion.access$getOrderArticleId(companion, intent1));
        // The root options screen fills the container only on a fresh create; after recreation the
        // restored fragments are kept.
        if (bundle == null) {
            FragmentNavigator.replace(this, Transitions.DEFAULT.animated(true), R.id.fragment_container_view, new Screens.Root(), false);
        }
        ArticleOptionsActivity activity = this;
        // Observed with the activity as owner, so the observer is dropped when the activity is
        // destroyed.
        this.getViewModel().getFinishEvent().observe(this, event -> finishOnResult(activity, event));
    }

    static {
        Companion = new Companion(null);
        orderArticleIdExtra = new IntExtra("extra_order_article_id");
        productGroupExtra = new StringExtra("extra_product_group");
    }

    public static final class Companion {
        /**
         * Property references handed to the extras' getValue and setValue. Index 0 belongs to the
         * order article id and index 1 to the product group, and the accessors below must keep
         * that pairing.
         */
        public static final KProperty[] delegatedProperties = {
                Reflection.property1(new PropertyReference1Impl(Reflection.b(Companion.class), "orderArticleId",
                        "getOrderArticleId(Landroid/content/Intent;)I")),
                Reflection.property1(new PropertyReference1Impl(Reflection.b(Companion.class), "productGroup",
                        "getProductGroup(Landroid/content/Intent;)Ljava/lang/String;"))};

        public Companion() {
        }

        public static final int access$getOrderArticleId(Companion companion, Intent intent) {
            return companion.getOrderArticleId(intent);
        }

        public static final String access$getProductGroup(Companion companion, Intent intent) {
            return companion.getProductGroup(intent);
        }

        public final int getOrderArticleId(Intent intent) {
            // Reads the id through the extra's getValue; what comes back for an intent without the
            // key is decided by IntExtra.
            return ArticleOptionsActivity.access$getOrderArticleIdExtra$cp().getValue(intent, delegatedProperties[0]);
        }

        public final String getProductGroup(Intent intent) {
            return ArticleOptionsActivity.access$getProductGroupExtra$cp().getValue(intent, delegatedProperties[1]);
        }

        /**
         * Example: newIntent(context, 42, group) targets this activity and writes 42 and group as
         * its two extras for onCreate to read.
         */
        public final Intent newIntent(Context context, int orderArticleId, String productGroup) {
            Intent intent = new Intent(context, ArticleOptionsActivity.class);
            Companion companion = ArticleOptionsActivity.Companion;
            companion.setOrderArticleId(intent, orderArticleId);
            companion.setProductGroup(intent, productGroup);
            return intent;
        }

        public final void setOrderArticleId(Intent intent, int orderArticleId) {
            ArticleOptionsActivity.access$getOrderArticleIdExtra$cp().setValue(intent, delegatedProperties[0], orderArticleId);
        }

        public final void setProductGroup(Intent intent, String productGroup) {
            ArticleOptionsActivity.access$getProductGroupExtra$cp().setValue(intent, delegatedProperties[1], productGroup);
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
