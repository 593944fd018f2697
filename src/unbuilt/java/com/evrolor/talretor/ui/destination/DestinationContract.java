/*
 * Defines the destination chooser's presenter and view; one DestinationFilterType decides whether
 * the screen ends by creating a trip or by adding a stamp. The view asks for a location
 * permission, shows suggestion lists, fills in a chosen country and shows its stamp image.
 */
package com.evrolor.talretor.ui.destination;

import com.evrolor.common.base.BasePresenter;
import com.evrolor.common.base.BaseView;
import com.evrolor.common.bean.Country;
import com.evrolor.talretor.network.entities.Properties;

import java.util.ArrayList;

public interface DestinationContract {

    interface Presenter extends BasePresenter {
        void loadCurrentLocation();
        /**
         * The fragment calls this when a chosen suggestion has no country code, and calls
         * requestCountryInfo when it has one.
         */
        void requestCountryCode(Properties properties);
        void requestCountryInfo(Country country);
        void createTrip(String title);
        void addStamp();
        void setDestinationFilterType(DestinationFilterType type);
        DestinationFilterType getDestinationFilterType();
        void setPropertyList();
    }

    interface View extends BaseView<Presenter> {
        void requestPermission();
        void fetchAdapter(ArrayList<Properties> items);
        void search(String country);
        void fetchCountryStamp(String url);
    }
}
