/*
 * Edits one weather entry. The entry starts from the Weather passed in the arguments, or from an
 * empty WeatherElement, and the user changes its type with radio buttons and its temperature with
 * a number-picker dialog. When location permission is granted, LocationFinder supplies a position,
 * WeatherClient fetches weather for it, and the response fills in temperature, type, coordinates
 * and place name. Every change to weatherElement is followed by updateWeatherViews, which redraws
 * the weather view, checks the matching radio button and asks the listener to refresh the save
 * button. weatherElement is assigned in onCreateView, so that must run before anything reads it.
 */
package com.evrolor.print.ui.article.elements

import android.content.DialogInterface
import android.location.Location
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.article.inject.WeatherEditFragmentBase
import androidx.core.content.ContextCompat as ColorUtils
import com.evrolor.common.CommonConst
import com.evrolor.image.beans.TemperatureFormatter
import com.evrolor.image.beans.Weather
import com.evrolor.image.beans.Weather.WeatherType
import ui.customviews.StyledNumberPicker
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding3.WeatherElementBinding
import app.journal.element.WeatherElement
import extras.NullableParcelableBundleExtra
import app.weather.model.WeatherResponse
import app.media.LocationPermissionHelper
import app.gallery.UserProfileRepository
import app.resources3.ColorResourceIds
import app.resources6.StringIds
import app.resources3.ViewIds
import retrofit2.Callback
import app.ui.AlertUtil
import app.ui.DeviceUtils
import app.ui.LocationFinder
import weather.WeatherClient
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject
import kotlin.math.abs

@AndroidEntryPoint
class WeatherEditFragment : WeatherEditFragmentBase<WeatherElement>() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the view tree is released with the
     * view. Every binding!! below assumes the view currently exists.
     */
    private var binding: WeatherElementBinding? = null

    /**
     * Gives outside callers read access to the entry being edited.
     */
    val element: WeatherElement
        get() = weatherElement

    @Inject
    lateinit var locationPermissionHelper: LocationPermissionHelper

    @Inject
    lateinit var profileRepo: UserProfileRepository

    /**
     * Set only by the location button. It lets onLocationPermissionGranted fetch weather even when
     * a Weather came in through the arguments.
     */
    private var locationRequestedByUser = false

    /**
     * Compared with CommonConst.APP_BOOK in onViewCreated; a match hides the location button.
     */
    @Inject
    @field:javax.inject.Named("appName") lateinit var appUserAgentPrefix: String

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    private lateinit var weatherElement: WeatherElement
    override val screenName: String
        get() = CommonConst.ANALYTICS_VALUE_SCREEN_WEATHER_EDIT

    /**
     * Falls back to false when no own profile is loaded. The value only changes how
     * TemperatureFormatter renders temperatures in the view and the picker.
     */
    val isMetricUnits: Boolean
        get() = (profileRepo.ownUserProfile?.isMetric ?: false)

    /**
     * Passes the date straight on to the listener.
     */
    override fun onRangeChanged(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        listener.onDateSet(year, monthOfYear, dayOfMonth)
    }

    /**
     * Passes hour and minute straight on to the listener as a time.
     */
    override fun onRangeRemoved(hour: Int, min: Int) {
        listener.onTimeSet(hour, min)
    }

    public override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        mActivity.supportActionBar?.title = getString(StringIds.main_weather)
        // A missing or null argument gives a blank WeatherElement instead of one copied from a
        // Weather.
        val weather: Weather? = arguments?.weather
        weatherElement = if (weather != null) WeatherElement(
            weather
        ) else WeatherElement()
        binding = WeatherElementBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    public override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button is hidden for the APP_BOOK app name or when device location is off. Its click
        // listener is still set below but cannot be reached while hidden.
        if (appUserAgentPrefix == CommonConst.APP_BOOK || !DeviceUtils.isLocationEnabled(
                this.mActivity
            )
        ) {
            binding!!.weatherButton.visibility =
                android.view.View.GONE
        }
        binding!!.weatherButton.setOnClickListener(
            android.view.View.OnClickListener { this.onLocationButtonClick() })
        binding!!.selectionGroup.setOnCheckedChangeListener { group, checkedId ->
            this@WeatherEditFragment.onWeatherTypeChecked(
                group,
                checkedId
            )
        }
        // Draws the initial state. The checked-change listener is already set, so the check()
        // inside can call onWeatherTypeChecked, which runs this again; RadioGroup ignores a check
        // of the id that is already checked, so this does not loop.
        updateWeatherViews()
        binding!!.weatherView.setOnEditClickListener { this.onTemperatureEditClicked() }
        // A granted permission fetches weather at once, unless weather was passed in through the
        // arguments.
        locationPermissionHelper.requestPermissions(this, { this.onLocationPermissionGranted() },
            {
                this@WeatherEditFragment.onLocationPermissionDenied()
            })
    }

    fun onLocationButtonClick() {
        // Set before the request so the grant path fetches weather even if the entry was passed
        // in.
        locationRequestedByUser = true
        locationPermissionHelper.startRequest()
    }

    private fun onWeatherTypeChecked(group: android.widget.RadioGroup, checkedId: Int) {
        val weatherType: Weather.WeatherType
        // Maps a radio button to a type; for example, rb_weather_3 gives CLOUDY, and any unknown
        // id gives SUNNY.
        weatherType = when (checkedId) {
            ViewIds.rb_weather_1 -> Weather.WeatherType.SUNNY
            ViewIds.rb_weather_2 -> Weather.WeatherType.PARTLY_CLOUDY
            ViewIds.rb_weather_3 -> Weather.WeatherType.CLOUDY
            ViewIds.rb_weather_4 -> Weather.WeatherType.RAINY
            ViewIds.rb_weather_5 -> Weather.WeatherType.THUNDER
            ViewIds.rb_weather_6 -> Weather.WeatherType.SNOW
            else -> Weather.WeatherType.SUNNY
        }
        weatherElement.weatherType = weatherType
        updateWeatherViews()
    }

    private fun onLocationPermissionGranted() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_LOCATION_GRANTED)
        // A fragment opened with a Weather skips the automatic fetch on grant. After a press of
        // the location button the flag is true, so the fetch runs anyway.
        if (locationRequestedByUser || arguments?.weather == null) {
            requestLocationWeather()
        }
    }

    private fun onLocationPermissionDenied() {
        trackingHelper.trackEventWithLabel(CommonConst.ANALYTICS_ACTION_ACCESS, CommonConst.ANALYTICS_LABEL_LOCATION_DENIED)
    }

    /**
     * Chains two async steps: LocationFinder reports a position, then a WeatherClient call for
     * that position fills the element. If location is disabled, showLocationDisabled runs instead.
     */
    fun requestLocationWeather() {
        val locationFinder: LocationFinder = LocationFinder(mActivity,
            object : LocationFinder.LocationCallback {
                public override fun onLocationChanged(location: Location) {
                    val currentLocale = Locale.getDefault()
                    // The units string "metric" is sent whatever isMetricUnits says, along with
                    // the device language code; the stored temperature is the raw value from the
                    // response.
                    WeatherClient.getInstance(mActivity)
                        .getWeatherFromGeoLocation(
                            location.latitude,
                            location.longitude,
                            "metric",
                            currentLocale.language
                        )
                        .enqueue(object : Callback<WeatherResponse> {
                            public override fun onResponse(
                                call: retrofit2.Call<WeatherResponse>,
                                response: retrofit2.Response<WeatherResponse>
                            ) {
                                // The response can arrive after the fragment has left the screen,
                                // so nothing touches binding or the element unless isReady()
                                // holds.
                                if (!isReady()) {
                                    return
                                }
                                // A non-successful response shows the error alert and leaves the
                                // element unchanged.
                                if (response.isSuccessful()) {
                                    val weatherResponse = response.body()
                                    val weatherList =
                                        weatherResponse!!.weather
                                    // The body and its main block are asserted non-null; a
                                    // successful response without them throws here.
                                    weatherElement.temperature =
                                        BigDecimal(
                                            weatherResponse.main!!.temp
                                        ).toDouble()
                                    // Only the first entry of the weather list decides the type,
                                    // and an empty list throws.
                                    val icon = weatherList!!.get(0).icon
                                    // Maps the icon code of the response to a weather type
                                    val weatherType: WeatherType
                                    // Day ("d") and night ("n") icon codes are listed; every other
                                    // code falls back to SUNNY.
                                    when (icon) {
                                        "01d", "01n" -> weatherType = WeatherType.SUNNY
                                        "02d", "02n" -> weatherType =
                                            WeatherType.PARTLY_CLOUDY

                                        "03d", "03n" -> weatherType = WeatherType.CLOUDY
                                        "04d", "04n" -> weatherType = WeatherType.CLOUDY
                                        "09d", "09n" -> weatherType = WeatherType.RAINY
                                        "10d", "10n" -> weatherType = WeatherType.RAINY
                                        "11d", "11n" -> weatherType = WeatherType.THUNDER
                                        "13d", "13n" -> weatherType = WeatherType.SNOW
                                        "50d", "50n" -> weatherType = WeatherType.CLOUDY
                                        else -> weatherType = WeatherType.SUNNY
                                    }
                                    weatherElement.weatherType = weatherType
                                    weatherElement.lat =
                                        BigDecimal(
                                            weatherResponse.coord!!.lat
                                        ).toDouble()
                                    weatherElement.lng =
                                        BigDecimal(
                                            weatherResponse.coord!!.lon
                                        ).toDouble()
                                    weatherElement.location = weatherResponse.name!!
                                    // Disables the button after a successful lookup, so a second
                                    // press cannot start another fetch that overwrites the entry.
                                    binding!!.weatherButton.isEnabled = false
                                    updateWeatherViews()
                                } else {
                                    DeviceUtils.showErrorAlert(mActivity)
                                }
                            }

                            // Network or parsing failures show the same alert as an unsuccessful
                            // response.
                            public override fun onFailure(
                                call: retrofit2.Call<WeatherResponse>,
                                throwable: kotlin.Throwable
                            ) {
                                DeviceUtils.showErrorAlert(mActivity)
                            }
                        })
                }
            }, { this@WeatherEditFragment.showLocationDisabled() })
        // Starts location updates; onLocationChanged and the network callback run later, outside
        // this call.
        locationFinder.startUpdates()
    }

    private fun showLocationDisabled() {
        AlertUtil.showErrorWithResources(
            this.mActivity,
            trackingHelper,
            StringIds.location_disabled,
            null,
            null
        )
    }

    /**
     * Delegates to the element; the save button state depends on it through
     * listener.updateSaveButton.
     */
    val isWeatherValid: Boolean
        get() = weatherElement.validate()

    fun onTemperatureEditClicked() {
        val temperature =
            weatherElement.temperature
        // Lower bound, upper bound and current temperature; picker values start at 0
        val range =
            intArrayOf(
                -100,
                100,
                (if (temperature == null) 20 else temperature.toInt())
            )
        // The picker works on offsets from the lower bound, so indexes 0..200 stand for -100..100.
        // For example, 23.7 becomes 23 and then index 123; an unset temperature starts at 20,
        // which is index 120.
        val picker = StyledNumberPicker.Builder(mActivity)
            .minValue(0)
            .maxValue(range[1] + 100)
            .value(range[2] + abs(range[0]))
            .formatter {
                // Converts each picker index back to degrees for display; index 0 shows -100 and
                // index 200 shows 100.
                this@WeatherEditFragment.formatTemperatureForPicker(
                    range,
                    it
                )
            }
            .separatorColor(
                ColorUtils.getColor(
                    mActivity,
                    ColorResourceIds.primary
                )
            )
            .build()
        // The dialog has only a positive button, so dismissing it some other way leaves the
        // temperature as it was.
        val builder = AlertDialog.Builder(this.mActivity)
        builder.setView(picker)
        builder.setPositiveButton(
            getString(android.R.string.ok),
            DialogInterface.OnClickListener { dialogInterface, i ->
                this@WeatherEditFragment.onTemperaturePicked(
                    picker,
                    range,
                    dialogInterface,
                    i
                )
            })
        builder.show()
    }

    /**
     * Applies the same offset as onTemperaturePicked, so a label always matches the value that
     * would be stored.
     */
    private fun formatTemperatureForPicker(range: IntArray, i: Int): String {
        return TemperatureFormatter.getFormattedTemp(
            requireContext().applicationContext,
            this.isMetricUnits,
            (i + range[0]).toDouble()
        )
    }

    private fun onTemperaturePicked(
        picker: StyledNumberPicker,
        range: IntArray,
        dialogInterface: DialogInterface,
        i: Int
    ) {
        // Index 123 stores 23.0. Any fraction from a fetched temperature is lost once the user
        // confirms the picker.
        weatherElement.temperature = (picker.value + range[0]).toDouble()
        updateWeatherViews()
    }

    fun updateWeatherViews() {
        // An unset temperature is drawn as 20.0, and the final argument tells the view whether the
        // temperature is unset.
        binding!!.weatherView.showWeather(
            TemperatureFormatter.getFormattedTemp(
                requireContext().applicationContext,
                this.isMetricUnits,
                if (weatherElement.temperature == null) 20.0 else weatherElement.temperature!!
            ),
            weatherElement.weatherType.icon,
            (if (weatherElement.location.length > 0) (weatherElement.location + " - ") else "") + getString(
                weatherElement.weatherType.description
            ),
            weatherElement.temperature == null
        )
        // Keeps the radio group in line with the type, including types set by the weather response
        // rather than by a tap.
        when (weatherElement.weatherType) {
            Weather.WeatherType.SUNNY -> binding!!.selectionGroup.check(ViewIds.rb_weather_1)
            Weather.WeatherType.PARTLY_CLOUDY -> binding!!.selectionGroup.check(ViewIds.rb_weather_2)
            Weather.WeatherType.CLOUDY -> binding!!.selectionGroup.check(ViewIds.rb_weather_3)
            Weather.WeatherType.RAINY -> binding!!.selectionGroup.check(ViewIds.rb_weather_4)
            Weather.WeatherType.THUNDER -> binding!!.selectionGroup.check(ViewIds.rb_weather_5)
            Weather.WeatherType.SNOW -> binding!!.selectionGroup.check(ViewIds.rb_weather_6)
        }
        // Runs after every change so the save button follows isWeatherValid.
        this.listener.updateSaveButton()
    }

    companion object {
        /**
         * Bundle key under which the Weather argument is stored and read.
         */
        val EXTRA_WEATHER: NullableParcelableBundleExtra<Weather> =
            NullableParcelableBundleExtra("EXTRA_WEATHER")

        // Stored in the fragment arguments under the key of EXTRA_WEATHER
        var Bundle.weather: Weather? by EXTRA_WEATHER

        /**
         * Builds the fragment with its Weather argument. A null weather leads to an empty element
         * and lets a permission grant fetch weather automatically.
         */
        fun newInstance(weather: Weather?): WeatherEditFragment {
            val fragment = WeatherEditFragment()
            val args = Bundle()
            args.weather = weather
            fragment.setArguments(args)
            return fragment
        }
    }
}
