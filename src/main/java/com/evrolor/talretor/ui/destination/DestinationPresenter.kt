/*
 * Backs a destination-picking screen, in which the user picks a country or has it detected, and
 * the screen then ends with a result that depends on the mode. It loads a country list from
 * bundled JSON assets. A country can be picked from that list, or found by reverse geocoding the
 * device location. Either way the presenter asks the server for that country's stamp. The fields
 * country, stampResponse and countryList hold shared state that the Retrofit callbacks fill in and
 * onNextClicked later reads. loadCountries must run before parseCountries or a selectCountry
 * response, because both dereference countryList.
 */
package com.evrolor.talretor.ui.destination

import android.app.Activity
import android.location.Geocoder
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.network.api.TalretorApi
import app.base.BaseActivity
import com.evrolor.common.CommonConst
import com.evrolor.talretor.Const
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.evrolor.common.bean.Country
import com.evrolor.talretor.beans.TripItem
import com.evrolor.talretor.network.entities.trip.Stamp
import com.evrolor.talretor.network.model.request.user.StampSyncRequest
import com.evrolor.talretor.network.model.response.locality.DestinationStampResponse
import injection2.DestinationContract
import injection2.DestinationMode
import injection2.DestinationView
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import java8.util.stream.StreamSupport
import app.journal.TripHelper
import app.model2.GoogleAccount
import app.media.LocationPermissionHelper
import app.photo.CountryCodeResponse
import app.photo.PictureRef
import place.PlaceDetails
import app.resources6.StringIds
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.ui.AlertUtil
import app.ui.DeviceUtils
import app.ui.LocationFinder

/**
 * Registers itself with the view at construction, so the view can call back into it from then on.
 */
class DestinationPresenter(
    private val activity: BaseActivity,
    private val mTaskView: DestinationView,
    private val iTalretorAPI: TalretorApi,
    private val tripHelper: TripHelper,
    private val locationPermissionHelper: LocationPermissionHelper
) :
    DestinationContract {
    /**
     * Decides which finishing path onNextClicked takes.
     */
    var mode: DestinationMode = DestinationMode.CREATE_TRIP

    /**
     * Current selection, set by selectCountry, resolveCountry or loadStampForCountry. Each
     * finishing path checks it before using it.
     */
    private var country: Country? = null

    /**
     * Last successful stamp lookup. Its coverGuid goes into the trip or onboarding result, and is
     * null if no lookup has succeeded yet.
     */
    private var stampResponse: DestinationStampResponse? = null

    /**
     * Null until loadCountries assigns a fresh list.
     */
    private var countryList: ArrayList<PlaceDetails>? = null

    init {
        mTaskView.attachPresenter(this)
    }

    /**
     * Returns the whole asset countries/<id>.json decoded as UTF-8, for example id "fr_CA" gives
     * countries/fr_CA.json. Returns null if the asset cannot be opened or read, which callers
     * treat as no file for that locale.
     */
    private fun readCountryFile(id: String): String? {
        try {
            val ims =
                activity.assets.open(String.format("countries/%s.json", id))
            // The buffer is sized from available() and filled by a single read call.
            val size = ims.available()
            val buffer = ByteArray(size)
            ims.read(buffer)
            ims.close()
            return String(buffer, Charset.forName("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Expects a flat JSON object whose values are strings. Each entry becomes a PlaceDetails whose
     * Country takes the key, the value and 0. Entries are appended, so a key present in two loaded
     * files appears twice in the list.
     */
    fun parseCountries(gson: Gson, json: String?) {
        val countries = gson.fromJson(json, JsonObject::class.java)
        for ((key, element) in countries.entrySet()) {
            val details = PlaceDetails()
            details.country = Country(key, element.asString, 0)
            countryList!!.add(details)
        }
    }

    /**
     * Stores the picked country and asks the server for its code by Google id and reference.
     * Failed or unsuccessful responses change nothing further and load no stamp.
     */
    override fun selectCountry(country: PlaceDetails?) {
        this.country = country!!.country

        val googleAccount = GoogleAccount()
        googleAccount.setGoogleId(country.googleId)
        googleAccount.setGoogleReference(country.googleReference)

        iTalretorAPI.getCountryCode(googleAccount)
            .enqueue(object : Callback<CountryCodeResponse> {
                override fun onFailure(call: Call<CountryCodeResponse>, throwable: Throwable) {
                    // Failures are ignored.
                }

                override fun onResponse(
                    call: Call<CountryCodeResponse>,
                    response: Response<CountryCodeResponse>
                ) {
                    if (response.isSuccessful) {
                        val codeResponse = response.body()
                        // Writes the code into whatever the country field holds when the response
                        // arrives.
                        this@DestinationPresenter.country!!.code = codeResponse!!.countryCode
                        // anyMatch stops at the first entry with an equal code, so only that entry
                        // supplies continentId. If no entry matches, continentId is left
                        // unchanged.
                        StreamSupport.stream(countryList)
                            .anyMatch { c ->
                                val code = c!!.country.code
                                if (code != null && code == codeResponse.countryCode) {
                                    this@DestinationPresenter.country!!.continentId =
                                        c.country.continentId
                                    true
                                } else {
                                    false
                                }
                            }

                        // Fetching the stamp needs the code set just above.
                        loadStampForCountry(this@DestinationPresenter.country)
                    }
                }
            })
    }

    /**
     * Rebuilds the list on every call from English names plus the default locale's names. With
     * default locale fr_CA the loop reads en, then fr, then fr_CA. With default locale en_US, "en"
     * is already in loadedLocales, so only en_US is read next.
     */
    override fun loadCountries() {
        val mapper = Gson()
        // Locale.ENGLISH has an empty country, so it only ever loads the plain language file, and
        // its entries come first in the list.
        val locales = arrayOf(Locale.ENGLISH, Locale.getDefault())
        val loadedLocales = ArrayList<String>()
        countryList = ArrayList()

        // Country names are read per language and, where the locale has a country, per language_country.
        for (locale in locales) {
            if (TextUtils.isEmpty(locale.country)) {
                // loadedLocales stops a file from being parsed twice when both locales share a
                // language.
                if (!loadedLocales.contains(locale.language)) {
                    val json = readCountryFile(locale.language)
                    if (json != null) {
                        loadedLocales.add(locale.language)
                        parseCountries(mapper, json)
                    }
                }
            } else {
                if (!loadedLocales.contains(locale.language)) {
                    val json = readCountryFile(locale.language)
                    if (json != null) {
                        loadedLocales.add(locale.language)
                        parseCountries(mapper, json)
                    }
                }

                val id = String.format(
                    "%s_%s",
                    locale.language,
                    locale.country
                )
                if (!loadedLocales.contains(id)) {
                    val json =
                        readCountryFile(id)
                    if (json != null) {
                        loadedLocales.add(id)
                        parseCountries(mapper, json)
                    }
                }
            }
        }
        // The list may be empty if no asset could be read.
        mTaskView.showProperties(countryList)
    }

    override fun onNextClicked(title: String?) {
        when (mode) {
            DestinationMode.CREATE_TRIP -> finishCreateTrip(title)
            DestinationMode.ADD_STAMP -> submitStamp()
            DestinationMode.ONBOARDING -> finishOnboarding(title)
        }
    }

    /**
     * Without location permission the view is dismissed. With permission, every location update
     * reverse-geocodes to a country, and the second lambda shows the location-disabled alert.
     */
    override fun detectCountry() {
        if (locationPermissionHelper.hasPermissions(activity)) {
            LocationFinder(activity, object : LocationFinder.LocationCallback {
                override fun onLocationChanged(location: Location) {
                    resolveCountry(location.latitude, location.longitude)
                }
            }, { AlertUtil.showWithResources(activity, StringIds.location_disabled, null, null, null) })
                .startUpdates()
        } else {
            mTaskView.onDismiss()
        }
    }

    /**
     * Asks Geocoder for at most one address in the device locale. If Geocoder is absent or returns
     * no address, nothing changes. An IOException is only logged.
     */
    private fun resolveCountry(latitude: Double, longitude: Double) {
        try {
            if (Geocoder.isPresent()) {
                val geocoder = Geocoder(activity, Locale.getDefault())
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)!!

                if (addresses.size > 0) {
                    // Builds the country from the address's code and name, with 0 as the third
                    // argument, as parseCountries does.
                    country = Country(
                        addresses[0].countryCode,
                        addresses[0].countryName,
                        0
                    )

                    mTaskView.setCountryName(addresses[0].countryName)

                    loadStampForCountry(country)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Sets country, then fetches its stamp, so the country must have a non-null code. A successful
     * body is kept even when the view is not ready, so the finishing paths can still use its
     * coverGuid.
     */
    override fun loadStampForCountry(country: Country?) {
        this.country = country

        iTalretorAPI.getStamp(country!!.code!!)
            .enqueue(object :
                Callback<DestinationStampResponse> {
                override fun onFailure(call: Call<DestinationStampResponse>, throwable: Throwable) {
                    // Failures are ignored.
                }

                override fun onResponse(
                    call: Call<DestinationStampResponse>,
                    response: Response<DestinationStampResponse>
                ) {
                    if (response.isSuccessful) {
                        stampResponse = response.body()
                        if (mTaskView.isReady()) {
                            mTaskView.onStampSelected(stampResponse!!.stampGuid)
                        }
                    }
                }
            })
    }

    /**
     * An empty title means the selected country is used: the country name serves as both title and
     * countryName, along with the code and cover guid. A non-empty title gives a result carrying
     * only that title. With an empty title and no country, the activity stays open.
     */
    private fun finishOnboarding(title: String?) {
        activity.showProgressDialog()
        val intent = activity.intent
        if (TextUtils.isEmpty(title)) {
            if (country != null) {
                activity.loggingHelper
                    .setCustomKeyString("previous screen", mode.name)

                val result = DestinationOnboardingResult(
                    country!!.name,
                    country!!.name,
                    country!!.code,
                    stampResponse?.coverGuid
                )
                intent.putExtra(
                    "extra_onboarding_destination_result",
                    result
                )
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        } else {
            intent.putExtra(
                "extra_onboarding_destination_result",
                DestinationOnboardingResult(title!!, null, null, null)
            )
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        // Reached on every path, including after finish.
        activity.hideProgressDialog()
    }

    /**
     * The category comes from the intent extra and falls back to OTHER. An empty title creates a
     * trip for the selected country, and a typed title creates one with that title and no country.
     * The local trip id is returned to the caller.
     */
    private fun finishCreateTrip(title: String?) {
        activity.showProgressDialog()
        val intent = activity.intent
        val category = if (intent.hasExtra(Const.EXTRA_TRIP_CATEGORY)) {
            intent.getSerializableExtra(Const.EXTRA_TRIP_CATEGORY) as TripItem.Category
        } else {
            TripItem.Category.OTHER
        }
        // With an empty title and no country, no trip is created and the activity stays open.
        if (TextUtils.isEmpty(title)) {
            if (country != null) {
                activity.loggingHelper
                    .setCustomKeyString("previous screen", mode.name)

                val localTripId: Int = tripHelper.createTripForCountry(
                    activity,
                    null,
                    category,
                    country,
                    stampResponse?.coverGuid
                )
                intent.putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, localTripId)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        } else {
            val localTripId =
                tripHelper.createTrip(activity, title, category, "", "", null)
            intent.putExtra(CommonConst.EXTRA_LOCAL_TRIP_ID, localTripId)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }

        activity.hideProgressDialog()
    }

    /**
     * Posts a stamp for the selected country with the current time. Only a successful response
     * builds a Stamp and returns it with RESULT_OK. Every other outcome, including having no
     * country, finishes without calling setResult here.
     */
    private fun submitStamp() {
        if (country != null) {
            val timestamp: Long = System.currentTimeMillis()
            val request =
                StampSyncRequest(country!!.code, timestamp, null)
            iTalretorAPI.legacy_postStamp(request)
                .enqueue(object : Callback<PictureRef> {
                    override fun onResponse(call: Call<PictureRef>, response: Response<PictureRef>) {
                        if (response.isSuccessful) {
                            val stamp = Stamp()
                            val guidResponse = response.body()
                            stamp.pictureGuid = guidResponse!!.pictureGuid
                            // The creation time is taken when the response arrives, separately
                            // from the request timestamp.
                            stamp.create = System.currentTimeMillis()
                            stamp.countryCode = country!!.code

                            val intent = activity.intent
                            intent.putExtra(Const.EXTRA_STAMP, stamp)
                            activity.setResult(Activity.RESULT_OK, intent)

                            activity.finish()
                        } else {
                            activity.finish()
                        }
                    }

                    override fun onFailure(call: Call<PictureRef>, throwable: Throwable) {
                        activity.finish()
                    }
                })
        } else {
            activity.finish()
        }
    }

    /**
     * Parcelable result of onboarding. Only title is non-null.
     */
    class DestinationOnboardingResult(
        private val title: String,
        private val countryName: String?,
        private val countryCode: String?,
        private val coverGuid: String?
    ) :
        Parcelable {
        /**
         * Reads in the same order that writeToParcel writes: title, countryName, countryCode,
         * coverGuid.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        fun getCountryName(): String? {
            return countryName
        }

        fun getCoverGuid(): String? {
            return coverGuid
        }

        fun getCountryCode(): String? {
            return countryCode
        }

        fun getTitle(): String {
            return title
        }

        /**
         * Two results are equal only when all four fields are equal, with nulls equal to each
         * other.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DestinationOnboardingResult) return false

            if (title != other.title) return false
            if (countryName != other.countryName) return false
            if (countryCode != other.countryCode) return false
            if (coverGuid != other.coverGuid) return false

            return true
        }

        /**
         * Combines the same four fields as equals, with a null hashing to 0, so equal results get
         * equal hashes.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + (countryName?.hashCode() ?: 0)
            result = 31 * result + (countryCode?.hashCode() ?: 0)
            result = 31 * result + (coverGuid?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "DestinationOnboardingResult(title=$title, countryName=$countryName, countryCode=$countryCode, coverGuid=$coverGuid)"
        }

        /**
         * Any change to this order must be mirrored in the Parcel constructor.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(countryName)
            parcel.writeString(countryCode)
            parcel.writeString(coverGuid)
        }

        /**
         * Android looks up this companion by the name CREATOR to rebuild instances from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<DestinationOnboardingResult> {
            override fun createFromParcel(parcel: Parcel): DestinationOnboardingResult {
                return DestinationOnboardingResult(parcel)
            }

            /**
             * Returns an array of nulls that the caller fills in.
             */
            override fun newArray(size: Int): Array<DestinationOnboardingResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
