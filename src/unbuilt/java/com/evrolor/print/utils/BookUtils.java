/*
 * Collects static helpers for the photo-book screens. They convert page sizes from points to
 * inches or centimetres, map shape and style codes to string resources and format delivery date
 * ranges. They also compute scale factors between page and view, place the hand overlays, check
 * European country codes and send book data to the print API. openPhotoBook either opens the
 * upload screen, resolves a new trip from a local one, or posts an existing trip. Both network
 * paths end in openBookPreviewWithArticle, and their response callbacks first check that the
 * activity is still active.
 */
package com.evrolor.print.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.StringRes;

import com.evrolor.common.base.BaseActivity;
import com.evrolor.common.utils.NetworkUtil;
import com.evrolor.print.R;
import com.evrolor.print.beans.BookProduct;
import com.evrolor.print.beans.OrderArticle;
import com.evrolor.print.beans.Page;
import com.evrolor.print.beans.elements.ElementItem;
import com.evrolor.print.helpers.PrintIntentHelper;
import com.evrolor.print.interfaces.ArticleHelper;
import com.evrolor.print.network.IPrintAPI;
import com.evrolor.print.network.requests.ArticleBookRequest;
import com.evrolor.print.network.responses.OrderArticleResponse;
import com.evrolor.print.ui.PhotoUploadActivity;
import com.evrolor.print.ui.article.book.BookActivity;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stateless; every field and method is static, and the two country lists are fixed-size lists
 * built with Arrays.asList.
 */
public class BookUtils {

    //All countries in EU as ISO 3166-1 alpha-2
    private final static List<String> europeanUnionCountryCodes = Arrays.asList(
            "at","be","bg","hr","cy","cz","dk","ee","fi","fr","de","gr","hu","ie","it",
            "lv","lt","lu","mt","nl","pl","pt","ro","sk","si","es","se", "gb"
    );

    //European territories with a special postal status
    private final static List<String> specialStatusEuropeanCountryCodes = Arrays.asList(
            "ax", "ad", "fo", "gi", "gg", "is", "im", "li", "je", "mc", "no", "sm", "sj", "va"
    );

    /**
     * A null product yields an empty string; otherwise the product's width and height in points go
     * to the float overload.
     */
    public static String getDimensionsFormatted(Context context, BookProduct product, boolean withLabel) {
        if (product == null) return "";

        return getDimensionsFormatted(context, product.getWidth(), product.getHeight(), withLabel);
    }

    /**
     * Converts two point sizes to inches (72 per inch) or centimetres (28.3 per centimetre),
     * chosen by the device's default locale. With a label it uses a fixed "WxHinch" or "WxHcm"
     * pattern; without one it uses a localized string resource as the format and passes the same
     * two arguments.
     */
    public static String getDimensionsFormatted(Context context, float size1, float size2, boolean withLabel) {

        String format = UnitLocale.getDefault() == UnitLocale.Imperial
                ?  withLabel ? "%1$sx%2$sinch" : context.getString(R.string.book_shape_imperial_size_description)
                :  withLabel ? "%1$sx%2$scm" : context.getString(R.string.book_shape_metric_size_description);

        // Points per inch or per centimetre
        double divider = UnitLocale.getDefault() == UnitLocale.Imperial
                ? 72f
                : 28.3f;

        // divide with only a rounding mode keeps the dividend's scale, so a whole point value like
        // 595.0 (scale 1) gives one decimal: 595.0 / 28.3 ≈ 21.02, rounded half-up to 21.0.
        BigDecimal width = BigDecimal.valueOf(size1).divide(BigDecimal.valueOf(divider), BigDecimal.ROUND_HALF_UP);
        BigDecimal height = BigDecimal.valueOf(size2).divide(BigDecimal.valueOf(divider), BigDecimal.ROUND_HALF_UP);
        // stripTrailingZeros drops redundant zeros. For example, 612 by 792 points in a US locale
        // with the label gives 8.5 and 11.0, printed as "8.5x11inch".
        return String.format(format, width.stripTrailingZeros().toString(), height.stripTrailingZeros().toString());
    }

    /**
     * Maps shape codes 1, 2 and 3 to the portrait, square and landscape labels; any other code
     * gets R.string.empty.
     */
    @StringRes
    public static int getBookShapeString(int shape) {
        switch (shape) {
            case 1: return R.string.book_shape_portrait;
            case 2: return R.string.book_shape_square;
            case 3: return R.string.book_shape_landscape;
            default: return R.string.empty;
        }
    }

    /**
     * Uses the same shape codes as getBookShapeString but returns the icon string resources, again
     * falling back to R.string.empty.
     */
    @StringRes
    public static int getBookShapeIconId(int shape) {
        switch (shape) {
            case 1: return R.string.icon_book_portrait;
            case 2: return R.string.icon_book_square;
            case 3: return R.string.icon_book_landscape;
            default: return R.string.empty;
        }
    }

    /**
     * Maps style codes 1 to 3 to the soft cover, hard cover and premium layflat labels, with
     * R.string.empty for anything else.
     */
    @StringRes
    public static int getBookStyleString(int style) {
        switch (style) {
            case 1: return R.string.book_stype_soft_cover;
            case 2: return R.string.book_stype_hard_cover;
            case 3: return R.string.book_stype_premium_layflat;
            default: return R.string.empty;
        }
    }

    /**
     * Builds "label: min - max" from two epoch-millisecond times. Each time is formatted as a date
     * only, in the default locale and time zone.
     */
    public static String formatDeliveryEstimateDates(Context context, long minShipTime, long maxShipTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(minShipTime);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(maxShipTime);
        DateFormat dateFormat = SimpleDateFormat.getDateInstance();
        String minShipDate = dateFormat.format(calendar.getTime());
        String maxShipDate = dateFormat.format(calendar2.getTime());
        String range = String.format(Locale.getDefault(), "%s - %s", minShipDate, maxShipDate);
        String estimate = String.format(Locale.getDefault(), "%s: %s", context.getString(R.string.book_shipping_delivery_estimate), range);
        return estimate;
    }

    /**
     * A null page returns 0; otherwise the page's width and height are fitted into the view by the
     * five-argument overload.
     */
    public static float getScalePoint(Page page, float width, float height, double density) {
        if (page == null) return 0;
        return getScalePoint(page.getWidth(), page.getHeight(), width, height, density);
    }

    /**
     * Sizes and places two hand images at the bottom corners of the view with id titleImageId.
     * arrowSize and borderSize are converted from page units to view size by dividing by
     * scalePoint. The layout rules only resolve against siblings, so both hands must share a
     * RelativeLayout parent with that view.
     */
    public static void setHands(int titleImageId, float arrowSize, float borderSize, ImageView leftHand, ImageView rightHand, float scalePoint) {

        // Example: arrowSize 40, borderSize 20 and scalePoint 4 give size 10 and margin 5; the int
        // casts truncate toward zero.
        int size = (int) (arrowSize / scalePoint);
        int margin = (int) (borderSize / scalePoint);

        // Integer halving: a margin of 5 gives halfMargin 2.
        int halfSize = size / 2;
        int halfMargin = margin / 2;

        RelativeLayout.LayoutParams layoutParams;
        layoutParams  = new RelativeLayout.LayoutParams(size, margin);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, titleImageId);
        layoutParams.addRule(RelativeLayout.ALIGN_START, titleImageId);
        // Negative start and bottom margins shift the left hand by half its width past the image's
        // start edge and by half its height below the bottom edge, so it is centred on the corner.
        layoutParams.setMargins(-halfSize, 0, 0, -halfMargin);
        leftHand.setLayoutParams(layoutParams);

        layoutParams = new RelativeLayout.LayoutParams(size, margin);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, titleImageId);
        layoutParams.addRule(RelativeLayout.ALIGN_END, titleImageId);
        // Mirrors the left hand: a negative end margin centres the right hand on the image's end
        // edge.
        layoutParams.setMargins(0, 0, -halfSize, -halfMargin);
        rightHand.setLayoutParams(layoutParams);

        leftHand.setVisibility(View.VISIBLE);
        rightHand.setVisibility(View.VISIBLE);
    }

    /**
     * Returns page units per view unit after dividing the view size by density. It first fits the
     * page to the view width. If the page's height at that scale would reach or exceed viewHeight,
     * it refits by height instead.
     */
    public static float getScalePoint(float pageWidth, float pageHeight, float viewWidth, float viewHeight, double density) {
        float renderedWidth = (float) (pageWidth / (viewWidth / density));
        float renderedHeight = pageHeight / renderedWidth;
        // Example: page 600x800, view 300x150, density 2. The width fit gives 600 / 150 = 4, so
        // the page is 800 / 4 = 200 tall. That is at least 150, so the result becomes 800 / (150 /
        // 2) ≈ 10.67.
        if (renderedHeight >= viewHeight) {
            renderedWidth = (float) (pageHeight / (viewHeight / density));
        }
        return renderedWidth;
    }

    public static float getScalePointPreview(float width, float height, double density) {
        // Equals width times density over height; for example, 100, 50 and density 2 give 4.
        return (float) (width / (height / density));
    }

    /**
     * Fits by width against half of asset_width, scaled by density, then refits by height when the
     * scaled height reaches asset_height. Example: width 400, asset_width 200 and density 2 give
     * 400 / 100 * 2 = 8. A height of 600 then measures 75, which is at least an asset_height of
     * 50, so the result is 600 / 50 * 2 = 24.
     */
    public static float getScalePointPreview(float width, float height, float asset_width, float asset_height, double density) {
        float renderedWidth = (float) (width / (asset_width / 2) * density);
        float renderedHeight = height / renderedWidth;
        if (renderedHeight >= asset_height) {
            renderedWidth = (float) (height / asset_height * density);
        }
        return renderedWidth;
    }

    public static boolean isEUCountry(String countryCode) {
        // Locale.ROOT keeps the lowercasing independent of the device language. A null code throws
        // NullPointerException here.
        countryCode = countryCode.toLowerCase(Locale.ROOT);
        // Matches either list, so "DE", "GB" and "NO" all return true.
        return europeanUnionCountryCodes.contains(countryCode) ||
                specialStatusEuropeanCountryCodes.contains(countryCode);
    }

    /**
     * Same as the four-argument form with no local trip, that is, localTripId 0.
     */
    public static void openPhotoBook(BaseActivity activity, ArticleHelper article, int orderTripId) {
        openPhotoBook(activity, article, orderTripId, 0);
    }

    /**
     * Chooses one of three paths. Pending uploads open the upload screen. Without an order trip,
     * it resolves a new trip from the local one. With an order trip, it posts that trip and opens
     * either the book preview or the cart. The window is frozen only after the upload check, and
     * the synchronous early returns melt it again before leaving.
     */
    public static void openPhotoBook(BaseActivity activity, ArticleHelper localArticle, int orderTripId, int localTripId) {

        // Pending uploads take priority: the upload screen opens with the local trip id, and
        // nothing is frozen or posted.
        if (localArticle.getMobileUploadCount() > 0) {
            // Goto uploading screen
            Intent intent = new Intent(activity, PhotoUploadActivity.class);
            intent.putExtra("extra_filter_type", "article");
            intent.putExtra("extra_local_trip_id", localTripId);
            activity.startActivity(intent);
            return;
        }

        activity.freezeWindow();
        if (orderTripId == 0) {
            // No trip has been created yet.
            if (localTripId == 0) {
                // Last trip hasn't been created yet
                activity.meltWindow();
                return;
            } else {
                // LocalTripId exists. Check if newTripId exists
                Integer newTripId = localArticle.getNewTripId(localTripId);
                // A null result means no new trip is known for this local trip, so the call
                // unfreezes and stops.
                if (newTripId == null) {
                    activity.meltWindow();
                    return;

                } else {
                    // A value of 0 starts the trip-update service for this local trip. The
                    // recursive call below runs with localTripId 0, so for 0 it ends at the early
                    // return above, while any other id goes on to post that trip.
                    if (newTripId == 0) {
                        // Newtrip is being created
                        Bundle extras = new Bundle();
                        extras.putInt("extra_local_trip_id", localTripId);
                        activity.provideApp().runService(
                                new String[]{"action_book_order_trip_update"}, extras, false
                        );
                    }
                    openPhotoBook(activity, localArticle, newTripId);
                }

            }
        } else {
            // Continue with trip
            activity.provideApp().retrofit().create(IPrintAPI.class).postOrderTrip(orderTripId).enqueue(new Callback<OrderArticleResponse>() {
                @Override
                public void onResponse(Call<OrderArticleResponse> call, Response<OrderArticleResponse> response) {
                    // Stops before touching the activity once it is no longer active.
                    if (!activity.isActive()) {
                        return;
                    }

                    activity.meltWindow();
                    if (response.isSuccessful()) {
                        // Article status 1 opens the book preview; any other status opens the
                        // shopping cart for the returned order.
                        if (response.body().article.getStatus() == 1) {
                            openBookPreviewWithArticle(activity, response.body().article, response.body().orderId);
                        } else {
                            PrintIntentHelper.INSTANCE.openShoppingCart(activity, response.body().orderId, false);
                        }
                    } else {
                        // Responses outside the 2xx range go to the shared Retrofit error handler.
                        NetworkUtil.INSTANCE.onRetrofitError(activity.provideApp().retrofit(), activity, response);
                    }
                }

                @Override
                public void onFailure(Call<OrderArticleResponse> call, Throwable t) {
                    if (!activity.isActive()) {
                        return;
                    }

                    activity.meltWindow();
                    // Any call failure is reported as a connectivity error.
                    NetworkUtil.INSTANCE.onNoConnectivityError(activity, null);
                }
            });
        }
    }

    /**
     * Posts the book's elements and title as one request. On success it opens the preview for the
     * returned article and closes the calling activity; otherwise it shows the matching error.
     */
    public static void postElements(BaseActivity activity, String articleTitle, List<ElementItem> elements) {
        activity.provideApp().retrofit().create(IPrintAPI.class)
                .postArticleBook(new ArticleBookRequest(elements, articleTitle))
                .enqueue(new Callback<OrderArticleResponse>() {
            @Override
            public void onResponse(Call<OrderArticleResponse> call, Response<OrderArticleResponse> response) {

                if (!activity.isActive())
                    return;

                if (response.isSuccessful()) {
                    // Runs the app service with no actions and an empty bundle before the preview
                    // opens.
                    activity.provideApp().runService(new String[] {}, new Bundle(), false);
                    openBookPreviewWithArticle(activity, response.body().article, response.body().orderId);
                    // Finishing after startActivity removes the calling screen from the back
                    // stack.
                    activity.finish();
                } else {
                    NetworkUtil.INSTANCE.onRetrofitError(activity.provideApp().retrofit(), activity, response);
                }
            }

            @Override
            public void onFailure(Call<OrderArticleResponse> call, Throwable t) {
                NetworkUtil.INSTANCE.onNoConnectivityError(activity, null);
            }
        });
    }

        /**
         * Starts BookActivity with the order article id and the order id as extras; the caller
         * keeps running afterwards.
         */
        private static void openBookPreviewWithArticle(BaseActivity activity, OrderArticle orderArticle, int orderId) {
        Intent bookIntent = new Intent(activity, BookActivity.class);
        bookIntent.putExtra("extra_order_article_id", orderArticle.getOrderArticleId());
        bookIntent.putExtra("extra_order_id", orderId);
        activity.startActivity(bookIntent);
    }
}
