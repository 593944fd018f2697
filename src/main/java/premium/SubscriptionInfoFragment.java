/*
 * Shows a billing info screen listing the month, six-month and year prices passed through
 * newInstance arguments. It sits under a toolbar that becomes the activity's action bar, with an
 * up button. It also puts a window-insets listener on the container that applies insets to the
 * container first and then hands them to every child.
 */
package premium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.databinding.PremiumBillingBinding;
import app.resources6.ColorResources;
import app.resources6.StringIds;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class SubscriptionInfoFragment extends HiltSecondaryFragmentBase {

    public PremiumBillingBinding binding;

    /**
     * The view itself gets the insets first. If it consumes them, they are returned as they are
     * and the children get nothing.
     */
    public static WindowInsetsCompat applyInsets(final ViewGroup container, final View v, final WindowInsetsCompat insets) {
        var compat = ViewCompat.onApplyWindowInsets(v, insets);
        if (compat.isConsumed()) {
            return compat;
        }
        // Dispatch the insets to the children while propagating any insets consumption
        // from them
        boolean consumed = false;
        // Every child gets the same insets, even after one of them consumes them, since the loop
        // never stops early.
        for (int i = 0, count = container.getChildCount(); i < count; i++) {
            final View childView = container.getChildAt(i);
            final WindowInsetsCompat childResult = ViewCompat.dispatchApplyWindowInsets(childView, compat);

            // Checks the result returned by each child. Once it is set, it stays set.
            if (childResult.isConsumed()) {
                consumed = true;
            }
        }

        // If any child consumed, the returned insets have their system window part marked as
        // consumed.
        return consumed ? compat.consumeSystemWindowInsets() : compat;
    }


    /**
     * The keys set here must match the ones onCreateView reads from the arguments.
     */
    public static SubscriptionInfoFragment newInstance(String month, String sixMonths, String year) {
        var frag = new SubscriptionInfoFragment();

        var args = new Bundle();
        args.putString("month", month);
        args.putString("six_months", sixMonths);
        args.putString("year", year);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PremiumBillingBinding.inflate(inflater, container, false);


        binding.toolbar.setBackgroundColor(ContextCompat.getColor(mActivity, ColorResources.primary));
        binding.toolbar.setTitle(getString(StringIds.subscription_billing_title));

        mActivity.setSupportActionBar(binding.toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar can be used right
        // away to show the up button.
        mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Builds three lines such as "<month label> - 4.99", then the six-month and year lines,
        // with labels from string resources.
        var text = getString(StringIds.main_month) + " - " +
                getArguments().getString("month") + "\n" +
                getString(StringIds.main_n_months, 6) + " - " +
                getArguments().getString("six_months") + "\n" +
                getString(StringIds.main_year) + " - " +
                getArguments().getString("year");
        binding.titleView.setText(text);

        // The insets pass runs later, so the listener set just after this still receives it.
        ViewCompat.requestApplyInsets(container);
        ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> {
            return applyInsets(container, v, insets);
        });

        return binding.getRoot();
    }
}
