/*
 * Shows the shopping cart: renders the current order's articles and price summary, and passes user
 * actions to a ShoppingViewModel whose store and factory come from the host activity through the
 * two suppliers. onViewCreated wires the LiveData observers, the RecyclerView adapter and the
 * click listeners. Each order update goes through renderOrder to the adapter and then to
 * updateSummaryViews, which styles the checkout button from the navigate action that renderOrder
 * has just stored. Between onViewCreated and onDestroyView the fragment also observes the process
 * lifecycle, so it can update the checkout tracker's completion status when the whole app goes to
 * the background or comes back.
 */
package com.evrolor.print.ui.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrolor.common.interfaces.CompletionStatus;
import com.evrolor.common.ui.DisplayableInformation;
import com.evrolor.print.beans.ArticleOption;
import com.evrolor.print.beans.OrderArticle;
import com.evrolor.print.ui.shopping.discount.DiscountActivity;

import account.AnonymousController;

import adapters.ShoppingCartAdapter;

import databinding.FragmentShoppingCartBinding;

import events.Event;

import flags.FlagsProvider;

import fragments.ArticleOptionsDialog;
import fragments.BaseFragment;

import helpers.DialogHelper;
import helpers.VibratorHelper;

import information.InformationDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import options.ArticleSubOptionsDialog;

import orders.CheckoutTracker;
import orders.Order;

import pricing.PriceFormatter;

import resources.R;

import tracking.TrackingHelper;

import views.ShadowAnimator;
import views.ViewUtils;

/**
 * Serves as the adapter's listener for article, option, banner and error callbacks, and as a
 * lifecycle observer whose ON_START and ON_STOP handlers fire for the whole app process rather
 * than for this fragment.
 */
public final class ShoppingCartFragment extends BaseFragment implements ShoppingCartAdapter.Listener, LifecycleObserver {

  public static final Companion factory = new Companion(null);
  /**
   * Non-null only from onCreateView until onDestroyView; getBinding throws outside that window.
   */
  public FragmentShoppingCartBinding binding;
  public ShoppingCartAdapter adapter;
  public FlagsProvider flagsProvider;
  public VibratorHelper vibrator;
  /**
   * Created on the first getViewModel call. Because the store comes from the activity, this
   * instance lives as long as the activity's store, not just this fragment.
   */
  public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this,
      Reflection.getOrCreateKotlinClass(ShoppingViewModel.class),
      new ViewModelStoreSupplier(this), new ViewModelFactorySupplier(this));
  public AnonymousController anonymousController;

  public static final class Companion {
    public Companion() {}

    public final ShoppingCartFragment newInstance() {
      return new ShoppingCartFragment();
    }

    /**
     * Ignores the marker argument and delegates to the no-argument constructor.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  @Override public String getScreenName() {
    return "ShoppingCart";
  }

  /**
   * checkNotNull throws NullPointerException when called before onCreateView or after
   * onDestroyView.
   */
  public final FragmentShoppingCartBinding getBinding() {
    FragmentShoppingCartBinding _binding = binding;
    Intrinsics.checkNotNull(_binding);

    return _binding;
  }

  /**
   * Throws UninitializedPropertyAccessException when the field was never assigned, so the null
   * return after it is never reached.
   */
  public final FlagsProvider getFlagsProvider() {
    FlagsProvider provider = flagsProvider;
    if (provider != null) {
      return provider;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("flagsProvider");

      return null;
    }
  }

  public final VibratorHelper getVibrator() {
    VibratorHelper helper = vibrator;
    if (helper != null) {
      return helper;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("vibrator");

      return null;
    }
  }

  public final ShoppingViewModel getViewModel() {
    Object value = viewModel.getValue();

    return (ShoppingViewModel) value;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs in onCreate, before onViewCreated installs the checkout listener that calls
    // ensureAccount on this controller.
    getAnonymousController().attach(this, true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToParent is false because the fragment manager adds the returned view to the
    // container.
    binding = FragmentShoppingCartBinding.inflate(inflater, container, false);
    ConstraintLayout root = getBinding().getRoot();

    return root;
  }

  @Override public void onDestroyView() {
    // Removed here rather than in onDestroy, so after the view is gone no process event reaches
    // this fragment; onViewCreated registers it again with the next view.
    ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    super.onDestroyView();
    // Cleared so the destroyed view hierarchy is not kept alive; getBinding throws from here until
    // the next onCreateView.
    binding = null;
  }

  /**
   * Runs when the app process comes back to the foreground. If an order is loaded, the tracker's
   * status is cleared. checkNotNull requires a tracker to exist whenever orderState holds a value.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_START) public final void onMoveToForeground() {
    ShoppingViewModel viewModel = getViewModel();
    if (viewModel.getOrderState().getValue() != null) {
      CheckoutTracker checkout = viewModel.getCheckout();
      Intrinsics.checkNotNull(checkout);
      checkout.setCompletionStatus(null);
    }
  }

  /**
   * Runs when the whole app goes to the background. The tracker's own status is reported, or
   * session_ended when it is null. Nothing is reported when there is no tracker.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP) public final void onMoveToBackground() {
    ShoppingViewModel viewModel = getViewModel();
    CheckoutTracker checkout = viewModel.getCheckout();
    if (checkout != null) {
      CompletionStatus completionStatus = checkout.getCompletionStatus();
      if (completionStatus == null) {
        completionStatus = CompletionStatus.session_ended;
      }
      viewModel.updateCompletionStatus(completionStatus);
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Registered once per view and removed in onDestroyView, so each view lifetime adds exactly
    // one observer.
    ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    getViewModel().setStep(ShoppingViewModel.Step.CART);
    getViewModel().getArticleCopyEvent().observe(getViewLifecycleOwner(), t -> {
      // Null content is skipped.
      OrderArticle article = (OrderArticle) t.getContentIfNotHandled();
      if (article != null) {
        // A copy event for a non-draft article asks the view model to copy it; drafts are
        // ignored here.
        if (!article.isDraft()) {
          getViewModel().copyArticle(article.getOrderArticleId());
        }
      }
    });
    getViewModel().getArticleRemoveEvent().observe(getViewLifecycleOwner(), t -> {
      OrderArticle orderArticle = (OrderArticle) t.getContentIfNotHandled();
      if (orderArticle != null) {
        // The texts depend on the draft flag. A non-draft article gets the remove-item title and
        // message and a make-draft button, while a draft gets the delete texts and a delete
        // button. Either confirm button removes the article; cancel has no action.
        DialogHelper.showDialog(DialogHelper.INSTANCE, getSafeContext(),
                getString(!orderArticle.isDraft() ? R.string.book_shopping_cart_remove_item
                        : R.string.book_shopping_cart_delete), getString(
                !orderArticle.isDraft() ? R.string.shopping_cart_article_remove_item
                        : R.string.shopping_cart_article_delete_item),
                new DialogHelper.Button(!orderArticle.isDraft() ? R.string.button_make_draft : R.string.button_delete,
                        () -> {
                          // The position passed here is always 0.
                          removeArticleAt(this, orderArticle, 0);
                          return Unit.INSTANCE;
                        }), new DialogHelper.Button(R.string.main_cancel, null, 2, null), null, 32, null);
      }
    });

    getViewModel().getOrderState().observe(getViewLifecycleOwner(), it -> {
      renderOrder(it);
    });
    // The bottom card is hidden while checkoutEnabled is true. renderOrder sets that flag to
    // whether the article list is empty, so an empty cart gives true and hides the card, and any
    // article gives false and shows it.
    getViewModel().getCheckoutEnabled()
        .observe(getViewLifecycleOwner(), it -> ViewUtils.setVisible(getBinding().cvShoppingCartBottom, !it));
    // The pair holds the article id and whether options have subcategories. showArticleDialog then
    // reads this same event back through getValue, so the ids match and the dialog opens instead
    // of starting another load.
    getViewModel().getArticleOptionsStateLive().observe(getViewLifecycleOwner(), event -> {
      Pair<Integer, Boolean> pair = (Pair<Integer, Boolean>) event.getContentIfNotHandled();
      if (pair != null) {
        showArticleDialog(pair.getFirst());
      }
    });
    getBinding().articlesRecyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
    // A new adapter is made for each view, with this fragment as its listener.
    adapter = new ShoppingCartAdapter(getSafeContext(), getFlagsProvider(), this);
    RecyclerView articlesRecyclerView = getBinding().articlesRecyclerView;
    ShoppingCartAdapter cartAdapter = this.adapter;
    if (cartAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
      throw null;
    }
    articlesRecyclerView.setAdapter(cartAdapter);
    RecyclerView.ItemAnimator itemAnimator = getBinding().articlesRecyclerView.getItemAnimator();
    if (itemAnimator != null) {
      // A zero change duration makes rows updated by setArticles redraw without a change
      // animation.
      itemAnimator.setChangeDuration(0);
    }
    // Updates the top and bottom edge state only when it changes, and once on the first scroll event
    getBinding().articlesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      private boolean atTop = true;
      private boolean atBottom = true;
      private boolean initialized;

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        boolean canScrollUp = recyclerView.canScrollVertically(-1);
        boolean canScrollDown = recyclerView.canScrollVertically(1);
        // atTop holds the negation of the previous canScrollUp, so equality means the value just
        // flipped. Example: canScrollUp was false (atTop true) and is now true, so the branch
        // runs. The first event always runs it, because initialized is still false.
        if (atTop == canScrollUp || !initialized) {
          ShoppingViewModel viewModel = getViewModel();
          // Passes whether the list can still scroll up.
          viewModel.setLoading(canScrollUp);
        }
        if (atBottom == canScrollDown || !initialized) {
          Context context = ShoppingCartFragment.this.requireContext();
          // The fragment's lifecycle scope, not the view's, is handed to the shadow animation.
          LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(ShoppingCartFragment.this);
          CardView bottomSheet = getBinding().cvShoppingCartBottom;
          // The last argument is true once the list cannot scroll further down.
          ShadowAnimator.animateShadow(context, lifecycleScope, bottomSheet, !canScrollDown);
        }
        atTop = !canScrollUp;
        atBottom = !canScrollDown;
        if (!initialized) {
          initialized = true;
        }
      }
    });

    // Unlike onAddMoreClicked, this button requests a refresh without setting a completion status.
    getBinding().addMoreButton.setOnClickListener(v -> getViewModel().emitRefresh());
    getBinding().discountButton.setOnClickListener(v -> openDiscountScreen());
    getBinding().topUpToMinRow.setOnClickListener(v -> showMinOrderValueInfo());
    getBinding().checkoutButton.setOnClickListener(v -> {
      // Only an explicit FALSE counts as idle; a null isProcessing value takes the feedback-only
      // branch like true.
      if (Intrinsics.areEqual(getViewModel().isProcessing().getValue(), Boolean.FALSE)) {
        getAnonymousController().ensureAccount(it -> {
          // The action is the one renderOrder stored, which exists only when at least one article
          // is ready. Without it, the click only gives feedback.
          Function0<Unit> action = (Function0<Unit>) getViewModel().getNavigateEvent().getValue();
          Unit unit = null;
          if (action != null) {
            action.invoke();
            unit = Unit.INSTANCE;
          }
          if (unit == null) {
            confirmAndHide(v);
          }
          return Unit.INSTANCE;
        });
      } else {
        confirmAndHide(v);
      }
    });
  }

  /**
   * Gives vibration and click-animation feedback only; no state changes.
   */
  public final void confirmAndHide(View it) {
    getVibrator().vibrate();
    ViewUtils.playClickAnimation(it);
  }

  public final void removeArticleFromViewModel(OrderArticle orderArticle, int position) {
    getViewModel().removeArticle(orderArticle, position);
  }

  public final void renderOrder(Order order) {
    // Despite its name, the list below collects the articles whose isReady is true.
    List<OrderArticle> articles = order.getArticles();
    List<OrderArticle> error = new ArrayList<OrderArticle>();

    for (OrderArticle object : articles) {
      OrderArticle it = object;
      if (it.isReady()) {
        error.add(object);
      }
    }

      // true for an empty cart; the observer in onViewCreated hides the bottom card in that case.
      getViewModel().setCheckoutEnabled(order.getArticles().isEmpty());
      ViewUtils.setVisible(getBinding().articlesRecyclerView, !order.getArticles().isEmpty());
      ViewUtils.setVisible(getBinding().emptyView, order.getArticles().isEmpty());
      // Example: with three articles and one ready, the list has one entry, so a navigate action
      // is stored; with none ready it is cleared. This must happen before updateSummaryViews,
      // which picks the checkout button style from this value.
      if (error.isEmpty()) {
          getViewModel().setNavigateEvent(null);
      } else {
          // The action calls showArticleError(null), which shows the first non-draft article's
          // error or emits proceed.
          getViewModel().setNavigateEvent(() -> {
            showArticleError(null);
            return Unit.INSTANCE;
          });
      }

      ShoppingCartAdapter cartAdapter = this.adapter;
    if (cartAdapter != null) {
      cartAdapter.setArticles(order.getArticles());
    } else {
      // Throws when onViewCreated has not yet created the adapter.
      Intrinsics.throwUninitializedPropertyAccessException("adapter");

    }
    updateSummaryViews(order);
  }

  public final void updateSummaryViews(Order order) {
    // These early visibility calls are overridden inside the block by the isReady check, which
    // sets the final state for the summary and discount button.
    ViewUtils.setVisible(getBinding().summaryLayout, !order.getArticles().isEmpty());
    ViewUtils.setVisible(getBinding().discountButton, !order.getArticles().isEmpty());
    if (!order.getArticles().isEmpty()) {
      getBinding().summaryLayout.setVisibility(View.VISIBLE);
      getBinding().discountButton.setVisibility(View.VISIBLE);
      // The subtotal is the billed price without shipping.
      getBinding().subtotalText.setText(PriceFormatter.formatPrice(order.getBilledPriceWithoutShipping(),
              requireContext(), true, false, null, 12,
          null));
      getBinding().referralCreditsText.setText(
              PriceFormatter.formatDiscount(order.getReferralCreditsPrice(),
                  requireContext(), null, 2, null));
      getBinding().topUpToMinText.setText(PriceFormatter.formatPrice(order.getTopUpToMinPrice(),
          requireContext(), false, false, null, 14, null));
      getBinding().discountText.setText(order.getDiscountString());
      getBinding().promotionalDiscountsText.setText(
              PriceFormatter.formatDiscount(order.getPromotionalDiscountsPrice(),
                  requireContext(), null, 2, null));
      List<OrderArticle> articles = order.getArticles();
      // True when at least one article is ready
      boolean isReady = false;
      Iterator<OrderArticle> iterator = articles.iterator();
      // Stops at the first ready article, so isReady needs just one match.
      while (true) {
        if (!iterator.hasNext()) {
          break;
        }
        OrderArticle orderArticle = iterator.next();
        OrderArticle it = orderArticle;
        if (it.isReady()) {
          isReady = true;
          break;
        }
      }

      ViewUtils.setVisible(getBinding().summaryLayout, isReady);
      ViewUtils.setVisible(getBinding().discountButton, isReady);
      // The referral row needs non-zero credits and at least one ready article; the top-up row
      // depends only on a non-zero top-up amount.
      ViewUtils.setVisible(getBinding().referralCreditsRow, !PriceFormatter.isZero(order.getReferralCreditsPrice()) && isReady);
      ViewUtils.setVisible(getBinding().topUpToMinRow, !PriceFormatter.isZero(order.getTopUpToMinPrice()));
      // When an article is ready, exactly one of the add-discount and discount rows shows, chosen
      // by hasDiscount; with none ready, both are hidden.
      ViewUtils.setVisible(getBinding().addDiscountRow, !order.getHasDiscount() && isReady);
      ViewUtils.setVisible(getBinding().discountRow, order.getHasDiscount() && isReady);
      ViewUtils.setVisible(getBinding().promotionalDiscountsText, !PriceFormatter.isZero(order.getPromotionalDiscountsPrice()));
      // A null savings price hides the row and sets empty text, so formatDiscount never receives
      // null.
      ViewUtils.setVisible(getBinding().upsellingSavingsRow,
          order.getUpsellingSavingsPrice() != null && !PriceFormatter.isZero(order.getUpsellingSavingsPrice()));
      getBinding().upsellingSavingsText.setText(
              order.getUpsellingSavingsPrice() != null ? PriceFormatter.formatDiscount(
              order.getUpsellingSavingsPrice(), requireContext(), null, 2, null) : "");
    }
      // Outside the non-empty block, so it also runs for an empty cart. The button is drawn
      // enabled only when renderOrder stored a navigate action.
      Object navigateAction = getViewModel().getNavigateEvent().getValue();
    boolean enabled = navigateAction != null;
      getBinding().checkoutButton.setBackground(ContextCompat.getDrawable(requireContext(),
              enabled ? R.drawable.button_rounded_corners_enabled
                      : R.drawable.button_rounded_corners_disabled));
      getBinding().checkoutButtonText.setTextColor(ContextCompat.getColor(requireContext(),
              enabled ? R.color.white : R.color.middle_gray));
  }

  public final void openDiscountScreen() {
    Intent intent = new Intent(requireContext(), DiscountActivity.class);
    // DiscountActivity receives the current order id under the "extra_order_id" key.
    intent.putExtra("extra_order_id", getViewModel().getCurrentOrder().getOrderId());
    startActivity(intent);
  }

  @Override public void onArticleOptionsClicked(OrderArticle orderArticle) {
    showArticleDialog(orderArticle.getOrderArticleId());
  }

  public final void showArticleDialog(int articleId) {
      // The last options event is peeked without marking it handled. If it was loaded for this
      // same article id, the dialog opens at once with the stored subcategory flag. Otherwise
      // loadArticleOptions is asked for fresh data, and the options observer calls back here when
      // the new event arrives.
      Event t = (Event) getViewModel().getArticleOptionsStateLive().getValue();
    if (t != null) {
      Pair<Integer, Boolean> pair = (Pair<Integer, Boolean>) t.peekContent();
      if (pair != null) {
        int previousArticleId = pair.getFirst();
        boolean hasSubCategories = pair.getSecond();
        if (articleId == previousArticleId) {

          ArticleOptionsDialog dialog = ArticleOptionsDialog.Companion.newInstance(articleId, hasSubCategories);
          dialog.show(getParentFragmentManager(), dialog.getTag());
          return;
        }
      }
    }

    getViewModel().loadArticleOptions(articleId);
  }

  @Override public void onArticleClicked(OrderArticle orderArticle) {
    showArticleDialog(orderArticle.getOrderArticleId());
  }

  @Override public void onActionClicked(ArticleOption.Action action) {
    // Actions with sub-options open a dialog keyed by the action id; all others go straight to the
    // view model.
    if (action.getHasSubOptions()) {

      ArticleSubOptionsDialog dialog = ArticleSubOptionsDialog.Companion.newInstance(action.getId());
      dialog.show(getParentFragmentManager(), dialog.getTag());
    } else {
      getViewModel().performArticleAction(action);
    }
  }

  @Override public void onArticleChanged(OrderArticle orderArticle) {

    getViewModel().emitArticleChange(orderArticle);
  }

  @Override public void onBannerSeen(ArticleOption.Action action) {
    CheckoutTracker checkout = getViewModel().getCheckout();
    if (checkout != null) {
      // Banner views are recorded only while a checkout tracker exists; otherwise they are
      // dropped.
      checkout.sawBanner(action.getTrackingId());
    }
  }

  @Override public void onAddMoreClicked() {
    // The status is set before the refresh is emitted.
    getViewModel().updateCompletionStatus(CompletionStatus.add_more);
    getViewModel().emitRefresh();
  }

  @Override public void showArticleError(OrderArticle orderArticle) {
    String string;
    // With no article given, it searches the current order for the first non-draft article with a
    // non-empty error. Example: a draft with an error is skipped, and a later non-draft with an
    // error is shown. If none has an error, checkout proceeds through emitProceed and no dialog
    // appears.
    if (orderArticle == null) {
      Iterable<OrderArticle> articles = getViewModel().getCurrentOrder().getArticles();
      // First non-draft article that has an error
      OrderArticle listArticle = null;
      for (OrderArticle obj : articles) {
        OrderArticle it = obj;
        if (!it.isDraft()) {
          CharSequence errorString = it.getError();
          if (errorString != null && errorString.length() != 0) {
            listArticle = it;
            break;
          }
        }
      }

      if (listArticle == null) {
        getViewModel().emitProceed();
        return;
      }
      string = listArticle.getError();
    } else {
      CharSequence errorString = orderArticle.getError();

      // A given article with a null or empty error shows nothing.
      if (errorString == null || errorString.length() == 0) {
        return;
      }
      string = orderArticle.getError();
    }

      // The dialog cannot be cancelled, so it must be closed with OK.
      new AlertDialog.Builder(getSafeContext()).setCancelable(false).setMessage(string)
              .setPositiveButton(R.string.main_ok, null).show();
  }

  public final void showMinOrderValueInfo() {
    // The tap is tracked as "top_up_to_min" before the info dialog opens under the tag
    // "minOrderValueInfo".
    TrackingHelper.Companion.trackEvent(getTrackingContext(), "top_up_to_min", null, 2, null);
    DisplayableInformation displayableInformation =
        new DisplayableInformation(R.drawable.icon_wrapped_package,
            R.string.shopping_cart_minimum_value_title,
            R.string.shopping_cart_minimum_value_subtitle,
            R.drawable.min_order_value_info_asset);
      InformationDialog dialog = InformationDialog.Companion.newInstance("minOrderValueInfo", displayableInformation);
    dialog.show(getParentFragmentManager(), dialog.getTag());
  }

  public final AnonymousController getAnonymousController() {
    AnonymousController controller = anonymousController;
    if (controller != null) {
      return controller;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("anonymousController");

      return null;
    }
  }

  /**
   * Static bridge used by the remove-dialog confirm button; it forwards to
   * removeArticleFromViewModel.
   */
  static final void removeArticleAt(ShoppingCartFragment shoppingCartFragment, OrderArticle orderArticle, int position) {
      shoppingCartFragment.removeArticleFromViewModel(orderArticle, position);
  }
}
