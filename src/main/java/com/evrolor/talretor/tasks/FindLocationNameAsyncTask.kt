/*
 * Turns a latitude and longitude pair into a readable place name on a background thread. If the
 * context is still held and the device is online, it asks the platform Geocoder for one address
 * and picks the most local area name it has. If the address list is empty, no name is found or the
 * lookup throws, it returns the coordinates rounded to two decimals instead.
 */
package com.evrolor.talretor.tasks

import android.content.Context
import android.location.Geocoder
import android.text.TextUtils

import com.evrolor.common.base.BaseAsyncTask
import com.evrolor.common.utils.NetworkUtil

import java.util.Locale

class FindLocationNameAsyncTask(mContext: Context) : BaseAsyncTask<Double, Void, String>(mContext) {

    /**
     * params must hold latitude at index 0 and longitude at index 1; these reads sit outside the
     * try, so a shorter list throws.
     */
    override fun doInBackground(params: List<Double>): String {

        val context = this.context.get()

        if (context != null) {
            if (NetworkUtil.isOnline(context)) {
                try {
                    val gcd = Geocoder(context, Locale.getDefault())
                    val address = gcd.getFromLocation(params[0], params[1], 1)

                    if (!address.isEmpty()) {
                        val add = address[0]

                        // Checks sub-locality, then locality, then admin area, then country name;
                        // the first non-null one is used even if it is empty.
                        val name = if (add.subLocality != null) {
                            add.subLocality
                        } else if (add.locality != null) {
                            add.locality
                        } else if (add.adminArea != null) {
                            add.adminArea
                        } else {
                            add.countryName
                        }

                        // A null or empty name skips this return and ends in the coordinate
                        // fallback.
                        if (!TextUtils.isEmpty(name))
                            return name
                    }
                } catch (ignored: Exception) {

                }
            }
        }

        // Uses the default locale, so 48.8566 and 2.3522 give "48.86, 2.35", though some locales
        // print a comma as the decimal separator.
        val latitude = String.format("%.2f", params[0])
        val longitude = String.format("%.2f", params[1])

        return "$latitude, $longitude"
    }
}
