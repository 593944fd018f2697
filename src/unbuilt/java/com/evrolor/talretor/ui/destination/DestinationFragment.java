/*
 * Shows the destination chooser, a search field with filtered suggestions from which the user
 * picks a country, then confirms to create a trip or add a stamp. The presenter's filter type sets
 * the titles, the button label, the tracking event names and the action that confirmation
 * triggers. Typing filters the adapter that fetchAdapter builds. Picking a suggestion calls
 * search, which fills the field and enables the button, then asks the presenter for the country's
 * code or info, and the stamp image arrives through fetchCountryStamp. Clearing the field returns
 * to the unselected state, which shows the current-location row and disables the button.
 */
package com.evrolor.talretor.ui.destination;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrolor.common.customs.PermissionDialog;
import com.evrolor.common.tracking.TrackingHelper;
import com.evrolor.common.utils.NetworkUtil;
import com.evrolor.common.utils.PermissionHelper;
import com.evrolor.image.utils.ImageUtil;
import com.evrolor.talretor.R;
import com.evrolor.talretor.adapter.DestinationAdapter;
import com.evrolor.talretor.databinding.FragmentDestinationBinding;
import com.evrolor.talretor.fragments.TalretorBaseFragment;
import com.evrolor.talretor.network.entities.Properties;

import java.util.ArrayList;

public class DestinationFragment extends TalretorBaseFragment implements DestinationContract.View, DestinationAdapter.OnItemClickListener {
    private FragmentDestinationBinding binding;
    /**
     * Set through setPresenter. It must be set before onCreateView, because onCreateView reads the
     * filter type right away.
     */
    DestinationContract.Presenter presenter;
    /**
     * Null until fetchAdapter runs, and rebuilt on every call to it.
     */
    DestinationAdapter adapter;

    public static DestinationFragment newInstance() {
        return new DestinationFragment();
    }

    @Override
    public String getIdentifier() {
        // The screen has a different identifier in each mode: CountryChooser when creating a trip
        // and StampChooser when adding a stamp.
        if (presenter.getDestinationFilterType() == DestinationFilterType.CREATE_TRIP) {
            return "CountryChooser";
        }else{
            return "StampChooser";
        }
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDestinationBinding.inflate(inflater, container, false);

        setHasOptionsMenu(true);

        if (presenter.getDestinationFilterType() == DestinationFilterType.CREATE_TRIP) {
            binding.toolbar.setTitle(getString(R.string.trip_settings_create_title));
            binding.tvDestinationDesc.setText(getString(R.string.trip_start_place_you_are_traveling_to));
        } else {
            binding.toolbar.setTitle(getString(R.string.country_add_stamp));
            binding.tvDestinationDesc.setText(getString(R.string.country_where_have_you_been));
        }

        mActivity.setSupportActionBar(binding.toolbar);
        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Hands suggestion loading to the presenter, which is expected to answer through
        // fetchAdapter.
        presenter.setPropertyList();

        // When offline, a placeholder stamp drawable is shown in place of a remote image.
        if (!NetworkUtil.INSTANCE.isOnline(mActivity)) {
            ImageUtil.Companion.getInstance(mActivity).loadPictureFromResource(R.drawable.empty_stamp, binding.ivDestinationStamp);
        }

        // The keyboard send action creates a trip or adds a stamp, depending on the filter type.
        binding.etSearchDestination.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the Send key; any other action falls through to the default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (presenter.getDestinationFilterType() == DestinationFilterType.CREATE_TRIP) {
                    // A null title here, unlike onCustomLocationClick, which passes the typed
                    // custom title.
                    presenter.createTrip(null);
                } else {
                    presenter.addStamp();
                }
                return true;
            }
            return false;
        });

        binding.etSearchDestination.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Relies on fetchAdapter having created adapter before the first text change.
                adapter.filterItems(s);
                // The current-location row is shown only while the field is empty; clearing it
                // also hides the stamp and disables the button.
                binding.llUseCurrentLocation.setVisibility(s.length() == 0 ? android.view.View.VISIBLE : android.view.View.GONE);
                if (s.length() == 0) {
                    binding.etSearchDestination.hideClearButton();
                    switchContentOnCountrySelect(false);
                } else {
                    binding.etSearchDestination.showClearButton();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Tapping the field shows the suggestions again after search has hidden them.
        binding.etSearchDestination.setOnClickListener(v -> binding.rvSearchSuggestion.setVisibility(android.view.View.VISIBLE));

        binding.btnProcess.setOnClickListener(v -> {
            if (presenter.getDestinationFilterType() == DestinationFilterType.CREATE_TRIP) {
                presenter.createTrip(null);
            } else {
                trackingHelper().trackImportantEvent("button", "stamp_chooser_add");
                presenter.addStamp();
            }
        });

        binding.llUseCurrentLocation.setOnClickListener(v -> presenter.loadCurrentLocation());

        // The screen starts in the unselected state: no stamp is shown, the button is disabled and
        // the keyboard is requested.
        switchContentOnCountrySelect(false);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        showInputMethod();
    }

    @Override
    public void onPause() {
        super.onPause();
        hideInputMethod();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android returns empty result arrays when the request is cancelled, so nothing happens in
        // that case. Only the first result is checked, and requestCode is not compared.
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                trackingHelper().trackEvent("access", "location_granted");
                presenter.loadCurrentLocation();
            } else {
                trackingHelper().trackEvent("access", "location_denied");
                // A false rationale after a denial means the system will not show the prompt
                // again, so PermissionDialog is shown in its place.
                if (!shouldShowRequestPermissionRationale(permissions[0])) {
                    new PermissionDialog(mActivity).show(1, Manifest.permission.ACCESS_FINE_LOCATION);
                }
            }
        }
    }

    @Override
    public void setPresenter(DestinationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void requestPermission() {
        // Hides the keyboard so it does not cover the system permission prompt.
        hideInputMethod();
        PermissionHelper.requestPermission(this, 100, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void fetchAdapter(ArrayList<Properties> items) {
        adapter = new DestinationAdapter(mActivity, items, this);
        // Custom entries are offered only when creating a trip, not when adding a stamp.
        adapter.setCustomAvailable(presenter.getDestinationFilterType() == DestinationFilterType.CREATE_TRIP);
        binding.rvSearchSuggestion.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.rvSearchSuggestion.setAdapter(adapter);
    }

    @Override
    public void fetchCountryStamp(String url) {
        // imageUtil comes from the base fragment.
        imageUtil.loadPictureIntoViewStamp(url, binding.ivDestinationStamp);

        hideInputMethod();
    }

    @Override
    public void search(String country) {
        binding.rvSearchSuggestion.setVisibility(android.view.View.GONE);
        // setText fires the TextWatcher, so the list is filtered to this name and, for a non-empty
        // name, the location row is hidden and the clear button is shown.
        binding.etSearchDestination.setText(country);
        // Moves the cursor to the end of the inserted name.
        binding.etSearchDestination.setSelection(binding.etSearchDestination.getText().length());

        switchContentOnCountrySelect(true);
    }

    private void switchContentOnCountrySelect(boolean show) {
        // getString throws when the fragment is not attached, so nothing is done until it is
        // added.
        if (!isAdded()) {
            return;
        }
        if (presenter.getDestinationFilterType() == DestinationFilterType.ADD_STAMP) {
            binding.btnProcess.setText(getString(R.string.button_add));
        } else {
            binding.btnProcess.setText(getString(R.string.button_create));
        }
        // Selected state: show the stamp and detail, hide the keyboard and allow confirmation; the
        // unselected state reverses each of these.
        if (show) {
            binding.ivDestinationStamp.setVisibility(android.view.View.VISIBLE);
            binding.tvStartSelectedDetail.setVisibility(android.view.View.VISIBLE);
            hideInputMethod();
            binding.btnProcess.setEnabled(true);
        } else {
            binding.ivDestinationStamp.setVisibility(android.view.View.GONE);
            binding.tvStartSelectedDetail.setVisibility(android.view.View.GONE);
            showInputMethod();
            binding.btnProcess.setEnabled(false);
        }
    }

    private void showInputMethod() {
        // getSystemService may return null, so both keyboard helpers do nothing in that case.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(binding.etSearchDestination, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(binding.etSearchDestination.getWindowToken(), 0);
        }
    }

    @Override
    public void onSuggestionClick(int position) {
        // Logs the current search text before the lookup, so it appears in the crash log if the
        // lookup fails.
        TrackingHelper.Companion.trackCrashlyticsLog("search text", binding.etSearchDestination.getText().toString());

        Properties properties = adapter.getItem(position);
        // A position with no item is ignored, so no search or request starts.
        if (properties == null) {
            return;
        }

        trackingHelper().trackEvent("button",
                presenter.getDestinationFilterType() == DestinationFilterType.CREATE_TRIP
                        ? "trip_create_select_locality"
                        : "stamp_chooser_select_locality");

        // Fills the field with the country name first, which turns on the selected state before
        // the presenter answers.
        search(properties.country.name);

        // A suggestion without a country code needs a code lookup first; one with a code goes
        // straight to the country info request.
        if (properties.country.code == null) {
            presenter.requestCountryCode(properties);
        } else {
            presenter.requestCountryInfo(properties.country);
        }
    }

    @Override
    public void onCustomLocationClick(String customTitle) {
        // Custom locations are offered only in CREATE_TRIP mode, which is why this always creates
        // a trip.
        trackingHelper().trackEvent("button", "trip_create_custom_title");
        presenter.createTrip(customTitle);
    }
}
