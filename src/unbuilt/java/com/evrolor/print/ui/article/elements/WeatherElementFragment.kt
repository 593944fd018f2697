/*
 * Lets the user edit a weather element, made up of a condition, a temperature and an optional
 * place name. The element arrives as JSON in the fragment arguments, is decoded once in
 * onCreateView, and is then changed in place by the radio group, the temperature picker dialog or
 * a location-based OpenWeather lookup. Each of these paths writes to the shared weatherElement
 * field and then calls fillWeatherInfo, which redraws the icon, text and radio selection from that
 * field and asks the listener to re-verify. Fetching the weather first needs fine location
 * permission, so onRequestPermissionsResult calls the fetch again once it is granted.
 */
package com.evrolor.print.ui.article.elements

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import biz.kasual.materialnumberpicker.MaterialNumberPicker
import com.google.gson.GsonBuilder
import com.evrolor.common.customs.CustomFontTextView
import com.evrolor.common.customs.PermissionDialog
import com.evrolor.common.utils.AlertUtil
import com.evrolor.common.utils.MyLocation
import com.evrolor.common.utils.NetworkUtil
import com.evrolor.common.utils.PermissionHelper
import com.evrolor.print.R
import com.evrolor.print.beans.elements.WeatherElement
import com.evrolor.print.beans.elements.WeatherElement.WEATHER.CLOUDY
import com.evrolor.print.beans.elements.WeatherElement.WEATHER.PARTLY_CLOUDY
import com.evrolor.print.beans.elements.WeatherElement.WEATHER.RAINY
import com.evrolor.print.beans.elements.WeatherElement.WEATHER.SNOW
import com.evrolor.print.beans.elements.WeatherElement.WEATHER.SUNNY
import com.evrolor.print.beans.elements.WeatherElement.WEATHER.THUNDER
import com.evrolor.print.network.openweather.OpenWeatherClient
import com.evrolor.print.network.openweather.response.OpenWeatherResponse
import java.math.BigDecimal
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WeatherElementFragment : BaseElementFragment<WeatherElement>() {

    /**
     * The single model instance for this screen: it is set in onCreateView, mutated by every
     * handler, and returned to the host by getDataHolder.
     */
    private lateinit var weatherElement: WeatherElement

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mActivity.supportActionBar?.setTitle(getString(R.string.main_weather))

        // The arguments must be present, which newInstance ensures; a null JSON string under the
        // key gives an empty WeatherElement instead of a decode.
        val elementStr = arguments!!.getString("extra_element")

        weatherElement = elementStr?.let {
            GsonBuilder().create().fromJson(it, WeatherElement::class.java)
        } ?: WeatherElement()

        return inflater.inflate(R.layout.fragment_weather_element, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The automatic fetch is hidden for the "book" user agent prefix or when the device is
        // offline when the view is built; the button is not shown again if the network returns
        // later.
        if (provideApp().appUserAgentPrefix() == "book" || !NetworkUtil.isOnline(mActivity)) {
            val fetchButton = requireView().findViewById<AppCompatButton>(R.id.btn_weather_get)
            fetchButton.visibility = View.GONE
        }

        val iconOptionsVIew = requireView().findViewById<View>(R.id.inc_view_weather)

        val cusTextView = iconOptionsVIew.findViewById<CustomFontTextView>(R.id.tv_weather_pen)
        cusTextView.visibility = View.VISIBLE

        // An element that fails validation is shown as sunny by default, and the temperature field
        // gets a formatted hint in place of a value.
        if (!weatherElement.validate()) {
            weatherElement.weatherId = SUNNY.weatherId

            val tempTextView = iconOptionsVIew.findViewById<AppCompatTextView>(R.id.tv_weather_temp)
            tempTextView.hint = weatherElement.getFormattedTemp(provideApp())
        }

        // This first render runs before the radio listener is attached, so its check() call on the
        // radio group does not trigger a second render.
        fillWeatherInfo()

        val iconGroupView = requireView().findViewById<RadioGroup>(R.id.rg_weather_selection)
        // Each button maps to one weather type. fillWeatherInfo then calls check() on the id that
        // is already checked, which RadioGroup ignores, so the listener does not loop.
        iconGroupView.setOnCheckedChangeListener { _, buttonId ->
            when (buttonId) {
                R.id.rb_weather_1 -> weatherElement.weatherId = SUNNY.weatherId
                R.id.rb_weather_2 -> weatherElement.weatherId = PARTLY_CLOUDY.weatherId
                R.id.rb_weather_3 -> weatherElement.weatherId = CLOUDY.weatherId
                R.id.rb_weather_4 -> weatherElement.weatherId = RAINY.weatherId
                R.id.rb_weather_5 -> weatherElement.weatherId = THUNDER.weatherId
                R.id.rb_weather_6 -> weatherElement.weatherId = SNOW.weatherId
            }

            fillWeatherInfo()
        }

        val getWeatherView = requireView().findViewById<AppCompatButton>(R.id.btn_weather_get)
        getWeatherView.setOnClickListener { onWeatherGetClick() }

        // The temperature text and the pen icon both open the same picker dialog.
        val tempTextView = iconOptionsVIew.findViewById<AppCompatTextView>(R.id.tv_weather_temp)
        tempTextView.setOnClickListener { onWeatherTemperatureClick() }

        val editIconView = iconOptionsVIew.findViewById<CustomFontTextView>(R.id.tv_weather_pen)
        editIconView.setOnClickListener { onWeatherTemperatureClick() }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty result array can come from a cancelled request; in that case nothing happens.
        // The request code is not checked, so any permission result from this fragment is handled
        // the same way.
        if (grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                trackingHelper().trackEvent("access", "location_granted")
                // Permission is now granted, so this call goes straight to the location lookup.
                onWeatherGetClick()
            } else {
                trackingHelper().trackEvent("access", "location_denied")

                // No rationale after a denial means the user chose not to be asked again, so a
                // dialog takes over, since the system prompt will no longer appear.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    val permissionDialog = PermissionDialog(mActivity)
                    permissionDialog.show(1, Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
        }
    }

    /**
     * Returns the live instance rather than a copy, so the host sees every edit made on this
     * screen.
     */
    override fun getDataHolder(): WeatherElement {
        return weatherElement
    }

    override fun verify(): Boolean {
        return weatherElement.validate()
    }

    /**
     * Time and date picks are passed on to the host listener; this element keeps neither.
     */
    override fun setTime(hour: Int, min: Int) {
        listener.setTime(hour, min)
    }

    override fun setDate(year: Int, month: Int, day: Int) {
        listener.setDate(year, month, day)
    }

    /**
     * Rebuilds the whole display from weatherElement, so callers only need to change the model
     * first and then call this.
     */
    private fun fillWeatherInfo() {
        // A null temperature leaves the current text and hint as they are, which keeps the hint
        // set in onViewCreated for a new element.
        if (weatherElement.temperature != null) {
            val temperatureView = requireView().findViewById<View>(R.id.inc_view_weather)
            val temperatureText = temperatureView.findViewById<AppCompatTextView>(R.id.tv_weather_temp)
            temperatureText.text = weatherElement.getFormattedTemp(provideApp())
        }

        // If weatherId matches none of the six types, the icon and radio selection stay unchanged
        // and the description holds only the location, if any.
        var descText = ""
        if (weatherElement.weatherId == SUNNY.weatherId) {
            val iconView = requireView().findViewById<View>(R.id.inc_view_weather)
            val weatherIconView = iconView.findViewById<ImageView>(R.id.iv_weather_icon)
            weatherIconView.setImageResource(R.drawable.ic_weather_day_clear)
            descText = mActivity.getString(R.string.weather_sunny)

            requireView().findViewById<RadioGroup>(R.id.rg_weather_selection).check(R.id.rb_weather_1)
        } else if (weatherElement.weatherId == PARTLY_CLOUDY.weatherId) {
            val iconView = requireView().findViewById<View>(R.id.inc_view_weather)
            val weatherIconView = iconView.findViewById<ImageView>(R.id.iv_weather_icon)
            weatherIconView.setImageResource(R.drawable.ic_weather_day_partly_cloudy)
            descText = mActivity.getString(R.string.weather_partly_cloudy)

            requireView().findViewById<RadioGroup>(R.id.rg_weather_selection).check(R.id.rb_weather_2)
        } else if (weatherElement.weatherId == CLOUDY.weatherId) {
            val iconView = requireView().findViewById<View>(R.id.inc_view_weather)
            val weatherIconView = iconView.findViewById<ImageView>(R.id.iv_weather_icon)
            weatherIconView.setImageResource(R.drawable.ic_weather_day_cloudy)
            descText = mActivity.getString(R.string.weather_cloudy)

            requireView().findViewById<RadioGroup>(R.id.rg_weather_selection).check(R.id.rb_weather_3)
        } else if (weatherElement.weatherId == RAINY.weatherId) {
            val iconView = requireView().findViewById<View>(R.id.inc_view_weather)
            val weatherIconView = iconView.findViewById<ImageView>(R.id.iv_weather_icon)
            weatherIconView.setImageResource(R.drawable.ic_weather_day_rain)
            descText = mActivity.getString(R.string.weather_rainy)

            requireView().findViewById<RadioGroup>(R.id.rg_weather_selection).check(R.id.rb_weather_4)
        } else if (weatherElement.weatherId == THUNDER.weatherId) {
            val iconView = requireView().findViewById<View>(R.id.inc_view_weather)
            val weatherIconView = iconView.findViewById<ImageView>(R.id.iv_weather_icon)
            weatherIconView.setImageResource(R.drawable.ic_weather_day_thunder)
            descText = mActivity.getString(R.string.weather_thunder)

            requireView().findViewById<RadioGroup>(R.id.rg_weather_selection).check(R.id.rb_weather_5)
        } else if (weatherElement.weatherId == SNOW.weatherId) {
            val iconView = requireView().findViewById<View>(R.id.inc_view_weather)
            val weatherIconView = iconView.findViewById<ImageView>(R.id.iv_weather_icon)
            weatherIconView.setImageResource(R.drawable.ic_weather_day_snow)
            descText = mActivity.getString(R.string.weather_snow)

            requireView().findViewById<RadioGroup>(R.id.rg_weather_selection).check(R.id.rb_weather_6)
        }

        // With a location the text reads "place - description"; for example, a location of "Paris"
        // and a rainy condition give "Paris - " followed by the rainy string.
        if (weatherElement.location.isNotEmpty()) {
            descText = "${weatherElement.location} - $descText"
        }

        val iconView = requireView().findViewById<View>(R.id.inc_view_weather)
        val weatherDescView = iconView.findViewById<TextView>(R.id.tv_weather_desc)
        weatherDescView.text = descText

        // The host re-checks validity after each redraw, so any change to the model reaches it
        // through this call.
        listener.verify()
    }

    private fun onWeatherTemperatureClick() {
        // Allowed range in degrees; with no temperature set, the picker starts at 20.
        val tempRange = intArrayOf(-100, 100)
        var temp = weatherElement.temperature?.toInt() ?: 20

        // Picker values start at 0, so they are offset by the lower bound of the range
        var tempLimit = tempRange[1]
        // The upper picker index is 100 + 100 = 200, so indexes 0..200 cover -100..100 once the
        // lower bound is added back.
        tempLimit += 100
        // Example: a temperature of 20 becomes picker index 20 + 100 = 120, and index 120 is shown
        // and saved as 120 - 100 = 20.
        temp += Math.abs(tempRange[0])

        val numberPicker = MaterialNumberPicker.Builder(mActivity)
            .minValue(0)
            .maxValue(tempLimit)
            .defaultValue(temp)
            .separatorColor(ContextCompat.getColor(mActivity, R.color.primary))
            .formatter { value ->
                val formatVale = value + tempRange[0]
                // Each picker row is labelled with the real temperature, not the zero-based index.
                weatherElement.getFormattedTemp(provideApp(), formatVale.toDouble())
            }
            .build()

        AlertDialog.Builder(mActivity)
            .setView(numberPicker)
            .setPositiveButton(getString(android.R.string.ok)) { _, _ ->
                val selectedTemp = (numberPicker.value + tempRange[0]).toDouble()
                // The value is saved only on OK; dismissing the dialog leaves the model unchanged.
                weatherElement.temperature = selectedTemp
                fillWeatherInfo()
            }
            .show()
    }

    /**
     * With permission, this asks for a location, fetches metric weather for it in the device
     * language, and writes the result into the model; without permission, it starts the request
     * that onRequestPermissionsResult handles.
     */
    private fun onWeatherGetClick() {
        if (PermissionHelper.isPermissionGranted(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            val myLocation = MyLocation(mActivity, object : MyLocation.OnMyLocationListener {
                override fun onLocationChanged(location: Location) {
                    val lang = Locale.getDefault().language

                    OpenWeatherClient.getInstance(mActivity).getWeatherFromGeoLocation(location.latitude, location.longitude, "metric", lang).enqueue(object : Callback<OpenWeatherResponse> {
                        override fun onResponse(call: Call<OpenWeatherResponse>, response: Response<OpenWeatherResponse>) {
                            // The response can arrive after the fragment is gone; this stops the
                            // handler before it uses requireView or the model.
                            if (!isActive()) return

                            if (response.isSuccessful) {
                                // Temperature and coordinates go through BigDecimal before being
                                // stored as doubles.
                                val weatherTemp = BigDecimal(response.body()!!.main!!.temp).toDouble()
                                weatherElement.temperature = weatherTemp

                                // Only the first weather entry decides the condition; an icon code
                                // not in the table below leaves weatherId unchanged.
                                val weatherIconName = response.body()!!.weather!![0].icon

                                // Map OpenWeather day icon codes to the weather types
                                if (weatherIconName != null) {
                                    when (weatherIconName) {
                                        "01d" -> weatherElement.weatherId = SUNNY.weatherId
                                        "02d" -> weatherElement.weatherId = PARTLY_CLOUDY.weatherId
                                        "03d" -> weatherElement.weatherId = CLOUDY.weatherId
                                        "04d" -> weatherElement.weatherId = CLOUDY.weatherId
                                        "09d" -> weatherElement.weatherId = RAINY.weatherId
                                        "10d" -> weatherElement.weatherId = RAINY.weatherId
                                        "11d" -> weatherElement.weatherId = THUNDER.weatherId
                                        "13d" -> weatherElement.weatherId = SNOW.weatherId
                                        "50d" -> weatherElement.weatherId = CLOUDY.weatherId
                                    }
                                }

                                // The stored coordinates come from the response, not from the
                                // device location.
                                weatherElement.lat = BigDecimal(response.body()!!.coord!!.lat).toDouble()
                                weatherElement.lng = BigDecimal(response.body()!!.coord!!.lon).toDouble()

                                weatherElement.location = response.body()!!.name!!

                                val getWeatherButton = requireView().findViewById<AppCompatButton>(R.id.btn_weather_get)
                                // After one successful fetch the button is disabled, so the lookup
                                // cannot be run again on this screen.
                                getWeatherButton.isEnabled = false

                                fillWeatherInfo()
                            } else {
                                // A non-success HTTP status goes to the shared Retrofit error
                                // handler, while transport failures take onFailure below.
                                NetworkUtil.onRetrofitError(mActivity.provideApp().retrofit(), mActivity, response)
                            }
                        }

                        override fun onFailure(call: Call<OpenWeatherResponse>, t: Throwable) {
                            NetworkUtil.onNoConnectivityError(mActivity)
                        }
                    })
                }

            }, {
                // Called by MyLocation when location services are off, in place of a location
                // callback.
                AlertUtil.showAlert(mActivity, R.string.location_disabled)
            })

            myLocation.requestLocationUpdates()
        } else {
            // Request code 0; the result comes back through onRequestPermissionsResult.
            PermissionHelper.requestPermission(this, 0, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    override val identifier: String?
        get() = null

    companion object {
        private const val TAG = "WeatherFragment"

        /**
         * Stores the JSON under the same key that onCreateView reads; a null string opens an empty
         * element.
         */
        fun newInstance(jsonString: String?): WeatherElementFragment {
            val fragment = WeatherElementFragment()

            val bundle = Bundle()
            bundle.putString("extra_element", jsonString)
            fragment.arguments = bundle

            return fragment
        }
    }
}
