/*
 * Stand-in for the Play Store's billing service (com.android.vending.billing.InAppBillingService),
 * which the Play Billing library binds to. Play billing can't be had here: this service answers as
 * the store does for a user without a payment method. Billing is supported, each asked product has
 * one price, a purchase is never paid (the store's sheet opens and is left: it returns canceled(),
 * USER_CANCELED, which the library reports in the purchase update), and the user owns no purchase
 * unless a test's own call sets one (setPurchase). Only the transactions that the app's
 * BillingManager leads to are answered.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingStandIn extends Binder {

    public static final String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";
    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String PACKAGE = "com.android.vending";
    /** The store's purchase sheet, which a buy opens over the app. */
    public static final String SHEET = "com.android.vending.billing.PURCHASE";

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;

    /** The products that a purchase was asked for, in order. */
    public final List<String> buyRequests = Collections.synchronizedList(new ArrayList<>());
    /** The purchases the user owns: purchase JSON as the store signs it. */
    private final List<String> purchases = Collections.synchronizedList(new ArrayList<>());
    private final Context context;

    public BillingStandIn(Context context) {
        this.context = context;
    }

    /** What the store's purchase sheet returns when the user leaves it without paying. */
    public static Intent canceled() {
        return new Intent().putExtra("RESPONSE_CODE", USER_CANCELED);
    }

    /** A test's own call: the user owns a purchase of [sku] with [token]. */
    public void setPurchase(String packageName, String sku, String token) {
        try {
            purchases.add(new JSONObject().put("orderId", "GPA." + token).put("packageName", packageName)
                    .put("productId", sku).put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
                    .put("purchaseToken", token).put("acknowledged", false).put("autoRenewing", true).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        data.enforceInterface(DESCRIPTOR);
        int apiVersion = data.readInt();
        String packageName = data.readString();
        switch (code) {
            case 1: // isBillingSupported(apiVersion, packageName, type)
            case 10: // isBillingSupportedExtraParams
                reply.writeNoException();
                reply.writeInt(OK);
                return true;
            case 2: // getSkuDetails(apiVersion, packageName, type, skus)
            case 901: { // getSkuDetailsExtraParams
                String type = data.readString();
                Bundle asked = readBundle(data);
                ArrayList<String> details = new ArrayList<>();
                ArrayList<String> skus = asked == null ? null : asked.getStringArrayList("ITEM_ID_LIST");
                if (skus != null) {
                    for (String sku : new java.util.LinkedHashSet<>(skus)) details.add(skuDetails(sku, type));
                }
                Bundle answer = answer(OK);
                answer.putStringArrayList("DETAILS_LIST", details);
                writeBundle(reply, answer);
                return true;
            }
            case 3: // getBuyIntent(apiVersion, packageName, sku, type, developerPayload)
            case 8: { // getBuyIntentExtraParams
                String sku = data.readString();
                buyRequests.add(sku);
                Bundle answer = answer(OK);
                answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0,
                        new Intent(SHEET).setPackage(PACKAGE).putExtra("sku", sku), PendingIntent.FLAG_IMMUTABLE));
                writeBundle(reply, answer);
                return true;
            }
            case 4: // getPurchases(apiVersion, packageName, type, continuationToken)
            case 11: { // getPurchasesExtraParams
                ArrayList<String> items = new ArrayList<>();
                ArrayList<String> data2 = new ArrayList<>();
                ArrayList<String> signatures = new ArrayList<>();
                synchronized (purchases) {
                    for (String purchase : purchases) {
                        try {
                            items.add(new JSONObject(purchase).getString("productId"));
                        } catch (JSONException e) {
                            throw new IllegalStateException(e);
                        }
                        data2.add(purchase);
                        signatures.add("");
                    }
                }
                Bundle answer = answer(OK);
                answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
                answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data2);
                answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
                writeBundle(reply, answer);
                return true;
            }
            case 902: // acknowledgePurchaseExtraParams
                writeBundle(reply, answer(OK));
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    private static String skuDetails(String sku, String type) {
        try {
            return new JSONObject().put("productId", sku).put("type", type).put("title", sku).put("description", sku)
                    .put("price", "EUR 4.99").put("price_amount_micros", 4990000L).put("price_currency_code", "EUR")
                    .put("skuDetailsToken", "token-" + sku).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Bundle answer(int responseCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", responseCode);
        return bundle;
    }

    private static Bundle readBundle(Parcel data) {
        return data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
    }

    private static void writeBundle(Parcel reply, Bundle bundle) {
        reply.writeNoException();
        reply.writeInt(1);
        bundle.writeToParcel(reply, 0);
    }
}
