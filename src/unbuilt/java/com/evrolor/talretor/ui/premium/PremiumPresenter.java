/*
 * Drives the premium screen by routing user actions between the parent view it is constructed with
 * and the host PremiumActivity, which do the UI and billing work. The context must be that
 * PremiumActivity, since several methods cast it to reach the activity's billing calls and
 * fragment manager. Restoring purchases chains billing setup, an inventory query and a server
 * call, switching the parent view's loading state around them. Errors are reported through one
 * reusable alert dialog.
 */
package com.evrolor.talretor.ui.premium;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evrolor.common.utils.ActivityUtils;
import com.evrolor.talretor.TalretorApplication;
import com.evrolor.talretor.R;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;
import com.evrolor.talretor.network.model.request.purchase.PurchaseRequest;
import com.evrolor.talretor.network.model.request.purchase.PurchasesRequest;
import com.evrolor.talretor.network.retrofit.RestClient;
import com.evrolor.talretor.utils.SPManager;
import com.evrolor.talretor.utils.billing.IabHelper;
import com.evrolor.talretor.utils.billing.Purchase;
import com.evrolor.talretor.utils.billing.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PremiumPresenter implements PremiumContract.Presenter
{
	final PremiumContract.ParentView mTaskView;
	final Context mContext;
	/**
	 * One dialog with just an OK button, reused for every error; its title and message are
	 * replaced each time it is shown.
	 */
	private final AlertDialog mAlertDialog;
	PremiumContract.ProChildView mProChildView;

	public PremiumPresenter( Context context, PremiumContract.ParentView taskView )
	{
		mContext = context;
		mTaskView = taskView;

		mAlertDialog = new AlertDialog.Builder(mContext).setPositiveButton( R.string.main_ok, null ).create();

		// Registers itself with the parent view as soon as it exists, so the view has a presenter
		// before anything calls it.
		mTaskView.setPresenter(this);
	}

	@Override
	public void start() {}

	@Override
	public void registerProChildView(PremiumContract.ProChildView proChildView) {
		mProChildView = proChildView;
	}

	@Override
	public void updatePremiumState(HashMap<String, SkuDetails> details) {
		// Prices reach the pro page only once it has registered and while it is active; otherwise
		// they are dropped.
		if(mProChildView != null && mProChildView.isActive()){
			mProChildView.fetchPremiumPrice(details);
		}
	}

	@Override
	public void subscribePremium(SkuDetails details) {
		// Users who are already premium are sent to the store's account page to manage
		// subscriptions instead of starting a new purchase; the result of getOwnUserProfile is
		// used directly, so a profile must already be loaded.
		if(TalretorApplication.Companion.getOwnUserProfile().isPremium()){
			openGooglePlaySubscriptions();
		} else{
			((PremiumActivity) mContext).subscribePremium(details);
		}
	}

	@Override
	public void openGooglePlaySubscriptions() {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/account"));
		mContext.startActivity(intent);
	}

	@Override
	public void moveToProPage() {
		mTaskView.moveToProPage();
	}

	@Override
	public void moveToBasePage() {
		mTaskView.moveToBasePage();
	}

	@Override
	public void goToPremiumDetail(boolean isBasicDetail) {
		PremiumDetailFragment premiumDetailFragment = PremiumDetailFragment.newInstance(isBasicDetail);
		ActivityUtils.replaceFragmentToActivity((((PremiumActivity) mContext).getSupportFragmentManager()), premiumDetailFragment, R.id.container, true, true);
	}

	@Override
	public void goToBillingDetail(String month, String sixMonth, String year) {
		PremiumBillingFragment premiumBillingFragment = PremiumBillingFragment.newInstance(month, sixMonth, year);
		ActivityUtils.replaceFragmentToActivity((((PremiumActivity) mContext).getSupportFragmentManager()), premiumBillingFragment, R.id.container, true, true);
	}

	@Override
	public void restorePurchase() {

		IabHelper helper = new IabHelper(mContext);

		// Loading stays on until an error branch or the server callback turns it off.
		mTaskView.setLoading(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		helper.startSetup(result -> {

			if (result.isSuccess()) {

				try {

					helper.queryInventoryAsync((result1, inv) -> {

						if (result1.isSuccess()){

							//get purchase list from inv and send to server
							List<Purchase> allPurchases = inv .getAllPurchases();
							List<PurchaseRequest> purchaseJSONObjects = new ArrayList<>();

							// Each owned purchase becomes one request entry carrying its sku,
							// token, package name and order id; an empty inventory sends an empty
							// list.
							for (Purchase purchase : allPurchases) {
								PurchaseRequest request =
										new PurchaseRequest(purchase.getSku(), purchase.getToken(), purchase.getPackageName(), purchase.getOrderId());
								purchaseJSONObjects.add(request);
							}
							PurchasesRequest purchaseJSONModel = new PurchasesRequest(purchaseJSONObjects);

							RestClient.getInstance(mContext)
									.getTalretorAPI()
									.purchase(purchaseJSONModel)
									.enqueue(new Callback<JournalOwnUserProfile>() {
										@Override
										public void onResponse(Call<JournalOwnUserProfile> call, Response<JournalOwnUserProfile> response) {
											// A response that arrives after the view is gone is
											// ignored, including its profile update.
											if (!mTaskView.isActive()) {
												return;
											}

											mTaskView.setLoading(false);

											if (response.isSuccessful()) {

												mProChildView.loadUserStatus();

												((TalretorApplication) mContext.getApplicationContext()).setUserProfile(response.body());
												SPManager.getInstance(mContext).setHighResUploadOption(response.body().isPremium());

												moveToProPage();
											} else {
												showAlertDialog( mContext.getString(R.string.main_error_try_again), response );
											}
										}

										@Override
										public void onFailure(Call<JournalOwnUserProfile> call, Throwable t) {
											if (mTaskView.isActive()) {
												mTaskView.setLoading(false);
											}
										}
									});


						} else{
							showAlertDialog( mContext.getString(R.string.main_error_try_again), result1.getMessage());
							mTaskView.setLoading(false);
						}

						// The helper is disposed once the inventory callback has run, whether or
						// not the query succeeded; the server call is already queued by then and
						// does not use the helper.
						try {
							helper.dispose();
						} catch (IabHelper.IabAsyncInProgressException e) {
							e.printStackTrace();
						}
					});

				} catch (IabHelper.IabAsyncInProgressException e) {
					e.printStackTrace();
				}


			} else {
				// Oh noes, there was a problem.
				showAlertDialog( mContext.getString(R.string.main_error_try_again), result.getMessage());
				mTaskView.setLoading(false);
			}
		});
	}

	@Override
	public void purchaseItem(SkuDetails details) {
		((PremiumActivity) mContext).purchaseSingleItem( details );
	}

	private void showAlertDialog( String title, Response<?> response ) {

		// The server's error status becomes the dialog message, with null or empty mapped to an
		// empty string.
		String message = RestClient.parseError(response).getStatus();

		showAlertDialog( title, TextUtils.isEmpty(message) ? "" : message );
	}

	private void showAlertDialog( String title, String message ) {

		// A new error is dropped while the dialog is already showing or when the view is inactive.
		if ( !mAlertDialog.isShowing() && mTaskView.isActive() ) {
			mAlertDialog.setTitle( title );
			mAlertDialog.setMessage( message );
			mAlertDialog.show();
		}
	}
}
