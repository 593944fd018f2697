/*
 * Shows an order article's title, price and option groups and lets the user change and save the
 * selection. The view model comes lazily from the host activity, which must implement
 * ViewModelHost, so it is shared with the host's other screens. onViewCreated wires the back and
 * proceed buttons and builds a group adapter whose callbacks feed selection changes and picture
 * views to the view model. It renders options the view model already holds or asks it to load
 * them, then observes options, results and loading state for the view's lifetime. ON_STOP,
 * ON_START and onDestroy report session end, a cleared completion status and cancel.
 */
package com.evrolor.print.ui.article.option;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;
import base.ViewModelHost;

import com.evrolor.common.interfaces.OptionAction;
import com.evrolor.image.beans.Picture;
import com.evrolor.image.utils.ImageLoader;
import com.evrolor.print.adapters.ArticleOptionGroupAdapter;
import com.evrolor.print.beans.ArticleOptionGroup;
import com.evrolor.print.beans.Price;

import fragmentbinding.FragmentArticleOptionsBinding;

import lifecycle.LifecycleObserver;

import events.Event;

import java.util.List;

import jvminternal.DefaultConstructorMarker;
import jvminternal.Intrinsics;

import stdlib.Lazy;
import stdlib.LazyKt;
import stdlib.Unit;
import functions.Function0;
import functions.Function1;
import functions.Function2;

import models.ArticleOptions;

import viewmodel.ArticleOptionsViewModel;

import viewer.PictureViewer;
import formatting.PriceFormatter;
import mappers.PictureMapper;

import printres.R;

public final class ArticleOptionsFragment extends BaseFragment implements LifecycleObserver {
    public static final Companion Companion = new Companion(null);
    public ArticleOptionGroupAdapter optionGroupAdapter;
    public FragmentArticleOptionsBinding binding;
    public final Lazy<ArticleOptionsViewModel> viewModelDelegate;
    public ImageLoader imageUtil;

    /**
     * Lazy so the activity is looked up on first use, after the fragment is attached.
     * requireActivity throws before that, and the cast fails if the host does not implement
     * ViewModelHost.
     */
    public ArticleOptionsFragment() {
        this.viewModelDelegate = LazyKt.lazy(new Function0<ArticleOptionsViewModel>(){
            @Override
            public final ArticleOptionsViewModel invoke() {
                ViewModelHost viewModelHost = (ViewModelHost)ArticleOptionsFragment.this.requireActivity();
                return viewModelHost.getViewModel();
            }
        });
    }

    public static final ArticleOptionsViewModel access$getViewModel(ArticleOptionsFragment articleOptionsFragment) {
        return articleOptionsFragment.getViewModel();
    }

    /**
     * Needs a created view and the adapter from onViewCreated. The title and price views are
     * looked up on the current view, and the adapter is rebound with the full group list and the
     * selected option ids.
     */
    public final void onArticleOptionsChanged(ArticleOptions articleOptions) {
        View titleContainer = this.getView();
        ((AppCompatTextView)(titleContainer == null ? null : titleContainer.findViewById(R.id.tvArticleTitle))).setText(articleOptions.getOrderArticle().getTitle());
        View priceContainer = this.getView();
        TextView priceView = (AppCompatTextView)(priceContainer == null ? null : priceContainer.findViewById(R.id.tvArticlePrice));
        Price price = articleOptions.getOrderArticle().getPrice();
        Context context = this.requireContext();
        priceView.setText(PriceFormatter.format$default(price, context, true, false, null, 12, null));
        ArticleOptionGroupAdapter articleOptionGroupAdapter = this.optionGroupAdapter;
        if (articleOptionGroupAdapter == null) {
            Intrinsics.v("optionGroupAdapter");
            throw null;
        }
        articleOptionGroupAdapter.bind(articleOptions.getOptionGroups(), articleOptions.getSelectedOptionIds());
    }

    public final ArticleOptionsViewModel getViewModel() {
        return this.viewModelDelegate.getValue();
    }

    /**
     * Non-null only between onCreateView and onDestroyView; checkNotNull throws outside that
     * window, so callers such as the loading observer must run while the view exists.
     */
    public final FragmentArticleOptionsBinding getBinding() {
        FragmentArticleOptionsBinding fragmentArticleOptionsBinding = this.binding;
        Intrinsics.checkNotNull(fragmentArticleOptionsBinding);
        return fragmentArticleOptionsBinding;
    }

    public final ImageLoader getImageUtil() {
        ImageLoader imageLoader = this.imageUtil;
        if (imageLoader == null) {
            Intrinsics.v("imageUtil");
            throw null;
        }
        return imageLoader;
    }

    /**
     * Back navigation is delegated to the activity's onBackPressed, so the activity decides
     * whether to pop a fragment or finish.
     */
    public static final void onViewCreated$onBackClick(ArticleOptionsFragment articleOptionsFragment, View view) {
        articleOptionsFragment.requireActivity().onBackPressed();
    }

    /**
     * The proceed action is reported first, then the adapter's current selected ids are saved;
     * this needs the adapter created in onViewCreated.
     */
    public static final void onViewCreated$onProceedClick(ArticleOptionsFragment articleOptionsFragment, View view) {
        articleOptionsFragment.getViewModel().onAction(OptionAction.proceed);
        ArticleOptionsViewModel articleOptionsViewModel = articleOptionsFragment.getViewModel();
        ArticleOptionGroupAdapter articleOptionGroupAdapter = articleOptionsFragment.optionGroupAdapter;
        if (articleOptionGroupAdapter == null) {
            Intrinsics.v("optionGroupAdapter");
            throw null;
        }
        articleOptionsViewModel.saveArticleOptions(articleOptionGroupAdapter.getSelectedIds());
    }

    public static final void onArticleOptionsUpdate(ArticleOptionsFragment articleOptionsFragment, ArticleOptions articleOptions) {
        articleOptionsFragment.onArticleOptionsChanged(articleOptions);
    }

    /**
     * Re-renders from the view model's current options only when the event has unhandled content;
     * checkNotNull throws if no options have been set yet.
     */
    public static final void onOptionsResult(ArticleOptionsFragment articleOptionsFragment, Event event) {
        if ((Unit)event.getContentIfNotHandled() != null) {
            Object articleOptions = articleOptionsFragment.getViewModel().getArticleOptions().getValue();
            Intrinsics.checkNotNull(articleOptions);
            articleOptionsFragment.onArticleOptionsChanged((ArticleOptions)articleOptions);
        }
    }

    /**
     * While loading, the next button is disabled, the indicator's show is called with 500 and the
     * overlay is made VISIBLE (0). Otherwise the reverse happens, with the overlay set to GONE
     * (8).
     */
    public static final void onLoadingChanged(ArticleOptionsFragment articleOptionsFragment, Boolean isLoading) {
        if (isLoading) {
            articleOptionsFragment.getBinding().nextButton.setEnabled(false);
            articleOptionsFragment.getBinding().loadingIndicator.show(500);
            articleOptionsFragment.getBinding().loadingOverlay.setVisibility(0);
        } else {
            articleOptionsFragment.getBinding().nextButton.setEnabled(true);
            articleOptionsFragment.getBinding().loadingIndicator.hide();
            articleOptionsFragment.getBinding().loadingOverlay.setVisibility(8);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching, since the fragment manager adds the returned root to the
        // container.
        this.binding = FragmentArticleOptionsBinding.inflate(layoutInflater, viewGroup, false);
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroy() {
        ProcessLifecycleOwner.get().getLifecycle().c(this);
        // Runs once per fragment, after any number of view recreations; the cancel action is sent
        // before the base class tears down.
        this.getViewModel().onAction(OptionAction.cancel);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Dropped before the base call so the fragment stops holding the old views; getBinding
        // throws from here until the next onCreateView.
        this.binding = null;
        super.onDestroyView();
    }

    @OnLifecycleEvent(value=Lifecycle.Event.ON_STOP)
    public final void onMoveToBackground() {
        this.getViewModel().onAction(OptionAction.session_ended);
    }

    @OnLifecycleEvent(value=Lifecycle.Event.ON_START)
    public final void onMoveToForeground() {
        // On ON_START the tracker's completion status is reset to null, so a status set before the
        // preceding stop is not carried over.
        this.getViewModel().getOptionsTracker().setCompletionStatus(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getHostActivity may return null, in which case no orientation is requested. 1 is the
        // portrait orientation constant, and it is set again on every resume.
        Activity activity = this.getHostActivity();
        if (activity != null) {
            activity.setRequestedOrientation(1);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ArticleOptionsFragment fragment = this;
        this.getBinding().toolbar.setNavigationOnClickListener(clickedView -> ArticleOptionsFragment.onViewCreated$onBackClick(fragment, clickedView));
        this.getTracker().setProperty("proxy_revenue", "article_options");
        ProcessLifecycleOwner.get().getLifecycle().a(this);
        // The first callback counts a change for the touched group, then pushes the full selected
        // id list to the view model with false as the second argument. The second callback marks
        // option details as viewed and opens the picture viewer on that single picture at position
        // 0.
        this.optionGroupAdapter = new ArticleOptionGroupAdapter(this.requireActivity(), this.getImageUtil(), new Function2<List<String>, ArticleOptionGroup.OptionGroup, Unit>(){
            @Override
            public final Unit invoke(List<String> selectedIds, ArticleOptionGroup.OptionGroup optionGroup) {
                ArticleOptionsFragment.access$getViewModel(ArticleOptionsFragment.this).getOptionsTracker().incrementOptionGroupChangeCount(optionGroup);
                ArticleOptionsViewModel.updateSelectedOptions$default(ArticleOptionsFragment.access$getViewModel(ArticleOptionsFragment.this), selectedIds, false, null, 4, null);
                return Unit.INSTANCE;
            }
        }, new Function1<Picture, Unit>(){
            @Override
            public final Unit invoke(Picture picture) {
                ArticleOptionsFragment.access$getViewModel(ArticleOptionsFragment.this).getOptionsTracker().setHasViewedOptionsDetails(true);
                PictureViewer.show(ArticleOptionsFragment.this.requireActivity(), PictureMapper.toViewerItem(picture), 0);
                return Unit.INSTANCE;
            }
        });
        View container = this.getView();
        ((RecyclerView)(container == null ? null : container.findViewById(R.id.rv_article_option_group))).setHasFixedSize(false);
        View layoutContainer = this.getView();
        RecyclerView layoutRecycler = (RecyclerView)(layoutContainer == null ? null : layoutContainer.findViewById(R.id.rv_article_option_group));
        Context context = this.requireContext();
        layoutRecycler.setLayoutManager(new LinearLayoutManager(context));
        View adapterContainer = this.getView();
        RecyclerView adapterRecycler = (RecyclerView)(adapterContainer == null ? null : adapterContainer.findViewById(R.id.rv_article_option_group));
        ArticleOptionGroupAdapter articleOptionGroupAdapter = this.optionGroupAdapter;
        if (articleOptionGroupAdapter == null) {
            Intrinsics.v("optionGroupAdapter");
            throw null;
        }
        adapterRecycler.setAdapter(articleOptionGroupAdapter);
        this.getBinding().proceedButton.setOnClickListener(clickedView -> ArticleOptionsFragment.onViewCreated$onProceedClick(fragment, clickedView));
        // Options already held by the shared view model, as after returning to this screen or
        // recreating its view, are rendered at once; only when none exist is a load started.
        ArticleOptions currentOptions = (ArticleOptions)this.getViewModel().getArticleOptions().getValue();
        ArticleOptions articleOptions = null;
        if (currentOptions != null) {
            this.onArticleOptionsChanged(currentOptions);
            articleOptions = currentOptions;
        }
        if (articleOptions == null) {
            this.getViewModel().loadArticleOptions();
        }
        // Observers use the view lifecycle owner so they stop at onDestroyView, when the binding
        // they use becomes null.
        this.getViewModel().getArticleOptions().observe(this.getViewLifecycleOwner(), options -> ArticleOptionsFragment.onArticleOptionsUpdate(fragment, options));
        this.getViewModel().getOptionsResult().observe(this.getViewLifecycleOwner(), event -> ArticleOptionsFragment.onOptionsResult(fragment, event));
        this.getViewModel().getIsLoading().observe(this.getViewLifecycleOwner(), isLoading -> ArticleOptionsFragment.onLoadingChanged(fragment, isLoading));
    }

    @Override
    public String getScreenName() {
        return "ArticleOptions";
    }

    public static final class Companion {
        public Companion() {
        }

        public final ArticleOptionsFragment newInstance() {
            return new ArticleOptionsFragment();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
