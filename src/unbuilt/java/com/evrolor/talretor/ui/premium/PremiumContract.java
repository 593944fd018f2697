/*
 * Declares the three views and the presenter of the premium screen, each view typed on the same
 * Presenter through BaseView. The parent view owns paging and the loading state, the pro child
 * receives price details and reloads user status, and the basic child adds nothing of its own. The
 * presenter must be given the pro child through registerProChildView before it can forward prices
 * to it.
 */
package com.evrolor.talretor.ui.premium;

import com.evrolor.common.base.BasePresenter;
import com.evrolor.common.base.BaseView;
import com.evrolor.talretor.network.entities.user.JournalOwnUserProfile;
import com.evrolor.talretor.utils.billing.SkuDetails;

import java.util.HashMap;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface PremiumContract
{
	interface ParentView extends BaseView<Presenter>
	{
		void setLoading(boolean isLoading);
		void moveToProPage();
		void moveToBasePage();
	}

	interface ProChildView extends BaseView<Presenter>{
		void fetchPremiumPrice(HashMap<String, SkuDetails> details);
		JournalOwnUserProfile loadUserStatus();
	}

	interface BasicChildView extends BaseView<Presenter>{};

	interface Presenter extends BasePresenter {
		void registerProChildView(ProChildView proChildView);
		void updatePremiumState(HashMap<String, SkuDetails> details);
		void subscribePremium(SkuDetails details);
		void openGooglePlaySubscriptions();
		void moveToProPage();
		void moveToBasePage();
		void goToPremiumDetail(boolean isBasic);
		void goToBillingDetail(String month, String sixMonth, String year);
		void restorePurchase();
		void purchaseItem(SkuDetails details);
	}
}
