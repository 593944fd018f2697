/*
 * Stand-in for the app's REST backend, which can't be had. It runs on this machine on a loopback
 * port (OkHttp's MockWebServer with a dispatcher of its own) and does the work on what the app
 * sends: accounts and sessions (sign-up, login, anonymous users, the session cookie), the user's
 * profile, the trips the app creates and reads back, and the people search and followed users of
 * the friends tab, password and e-mail changes and the terms pop-ups. State lives in memory. Written from the
 * app's own calls (paths, request and response classes); only the called endpoints are here.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.InetAddress
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class TalretorBackend : Dispatcher() {

    internal class Account(val id: Int, var email: String?, var password: String?, val profile: JsonObject) {
        /** The ids of the users this one follows. */
        val followed: MutableSet<Int> = ConcurrentHashMap.newKeySet()
        /** The hashed e-mails of the user's phone contacts, as the app last sent them. */
        @Volatile var contactHashes: Set<String> = emptySet()
    }

    private val server = MockWebServer()
    private val gson = Gson()
    internal val ids = AtomicInteger(1000)
    internal val accounts = ConcurrentHashMap<Int, Account>()
    private val sessions = ConcurrentHashMap<String, Int>()
    internal val trips = ConcurrentHashMap<Int, JsonObject>()

    /** The endpoints of the app's other parts, each with the state it keeps (BackendParts.kt). */
    internal val auth = AuthPart(this)
    internal val core = CorePart(this)
    internal val journal = JournalPart(this)
    internal val people = PeoplePart(this)
    internal val image = ImagePart(this)
    internal val shop = ShopPart(this)
    internal val book = BookPart(this)
    internal val editors = EditorsPart(this)
    internal val weather = WeatherPart(this)
    private val parts = listOf(auth, core, journal, people, image, shop, book, editors, weather)

    /** The base URL the app's settings point at, ending in "/". */
    val url: String get() = server.url("/").toString()

    fun start(): TalretorBackend {
        server.dispatcher = this
        server.start(InetAddress.getLoopbackAddress(), 0)
        return this
    }

    /** Stops serving. (Not Dispatcher.shutdown, which the server itself calls while it stops.) */
    fun stop() = server.shutdown()

    private companion object {
        /** GET /api/v8.1/trip/{tripId}/entries/{since} */
        /** GET /api/v2.0/user/{userId}/followed */
        val FOLLOWED = Regex("^/api/v2\\.0/user/(\\d+)/followed$")
        val TRIP_SYNC = Regex("^/api/v8\\.1/trip/(\\d+)/entries/(\\d+)$")
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: return error(400, "No path")
        // Read from a copy, so an upload's multipart or binary body stays there for its part.
        val body = request.body.clone().readUtf8().takeIf { it.isNotBlank() }?.let { runCatching { JsonParser.parseString(it) }.getOrNull() }
        val json = body?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val route = "${request.method} $path"
        when (route) {
            "POST /mobile/user/signup", "POST /api/v8.0/user/signup" -> return signUp(json)
            "POST /mobile/user/login", "POST /api/v8.0/user/login" -> return login(json)
            "POST /api/v7.3/user/create" -> return newSession(createAccount(null, null, "", ""))
        }
        onboardingRoute(route, request)?.let { return it }
        val call = Call(request.method ?: "", path, route, request, json)
        parts.firstNotNullOfOrNull { it.publicRoute(call) }?.let { return it }
        val account = request.getHeader("Cookie")?.let { cookieHeader ->
            cookieHeader.split(";").map { it.trim() }.firstNotNullOfOrNull { sessions[it.removePrefix("session=")] }
        }?.let { accounts[it] } ?: return error(401, "Not signed in")
        return when {
            route == "GET /mobile/user/profile" || route == "GET /api/v8.0/user/profile" -> ok(account.profile.apply { add("stamps", people.stampsOf(account)); add("trips", tripsOf(account)); addProperty("articles", image.articlesOf(account).size) })
            route == "POST /api/v8.0/user/profile" -> ok(updateProfile(account, json))
            route == "POST /mobile/user/logout" || route == "POST /api/v8.0/user/logout" -> {
                sessions.values.removeAll { it == account.id }
                ok(JsonObject().apply { addProperty("status", "ok") })
            }
            route == "GET /api/v8.0/trip/list" -> ok(JsonObject().apply { add("trips", tripsOf(account)) })
            route == "POST /api/v8.0/trip" -> saveTrip(account, json)
            route == "POST /api/v8.0/user/change-password" -> changePassword(account, json)
            route == "POST /api/v2.0/user/change-email" -> changeEmail(account, json)
            route == "GET /api/v8.0/user/confirmation-popups" -> confirmations(account)
            route == "POST /api/v2.0/user/search" -> ok(JsonObject().apply { add("users", searchUsers(account, json)) })
            request.method == "GET" && FOLLOWED.matches(path) -> followedOf(FOLLOWED.find(path)!!.groupValues[1].toInt(), account)
            request.method == "GET" && TRIP_SYNC.matches(path) -> TRIP_SYNC.find(path)!!.groupValues.let { tripSync(account, it[1].toInt(), it[2].toLong()) }
            else -> parts.firstNotNullOfOrNull { it.route(call, account) } ?: error(404, "No endpoint $route")
        }
    }

    private fun signUp(json: JsonObject): MockResponse {
        val email = json.get("email")?.asString ?: return error(400, "Email missing")
        if (accounts.values.any { it.email.equals(email, ignoreCase = true) }) return error(409, "Email already in use")
        val account = createAccount(email, json.get("password")?.asString,
            json.get("firstName")?.asString ?: "", json.get("lastName")?.asString ?: "")
        return newSession(account)
    }

    private fun login(json: JsonObject): MockResponse {
        val email = json.get("email")?.asString
        val account = accounts.values.firstOrNull { it.email != null && it.email.equals(email, ignoreCase = true) }
        if (account == null || account.password != json.get("password")?.asString) return error(401, "Wrong email or password")
        return newSession(account)
    }

    private fun createAccount(email: String?, password: String?, firstName: String, lastName: String): Account {
        val id = ids.incrementAndGet()
        val notification = JsonObject().apply { addProperty("mobile", true); addProperty("email", email != null) }
        val profile = JsonObject().apply {
            addProperty("id", id)
            addProperty("firstName", firstName)
            addProperty("lastName", lastName)
            addProperty("email", email)
            addProperty("isAnonymous", email == null)
            for (key in listOf("pictureGuid", "coverGuid", "location", "tagline", "subscriptionGroup")) addProperty(key, "")
            for (key in listOf("coverColor", "status", "followers", "followed", "articles")) addProperty(key, 0)
            for (key in listOf("isBlocked", "isPremium", "isMetric", "hasPicture", "acceptedTerms", "hasFollowedUser",
                "hasFollowedTrip", "hasLiked", "hasCommented")) addProperty(key, false)
            for (key in listOf("trips", "stamps", "features", "enabledFeatureFlags", "disabledFeatureFlags",
                "authentications", "androidSubProducts", "products", "newProducts")) add(key, JsonArray())
            // The Play subscriptions offered to the user: month, six months, year.
            for (sku in listOf("sub_month_a", "sub_sixmonth_a", "sub_yearly_a")) getAsJsonArray("androidSubProducts").add(sku)
            add("notifications", JsonObject().apply {
                for (key in listOf("trip_invite", "trip_update", "trip_like", "recommendation", "offer")) add(key, notification.deepCopy())
            })
        }
        return Account(id, email, password, profile).also { accounts[id] = it }
    }

    private fun newSession(account: Account): MockResponse {
        val token = UUID.randomUUID().toString()
        sessions[token] = account.id
        account.profile.addProperty("articles", image.articlesOf(account).size)
        return ok(account.profile).addHeader("Set-Cookie", "session=$token; Path=/; HttpOnly")
    }

    /** Copies the fields the app's profile request sends onto the stored profile. */
    private fun updateProfile(account: Account, json: JsonObject): JsonObject {
        for ((key, value) in json.entrySet()) {
            if (key != "id" && key != "email") account.profile.add(key, value)
        }
        auth.applyFeatureOverrides(account)
        return account.profile
    }

    /** The old password must match; the new one replaces it (the session stays). */
    private fun changePassword(account: Account, json: JsonObject): MockResponse {
        val old = json.get("oldpassword")?.asString
        val new = json.get("password")?.asString?.takeIf { it.isNotEmpty() } ?: return error(400, "Password missing")
        if (account.password == null || account.password != old) return error(403, "The current password is wrong")
        account.password = new
        return ok(JsonObject().apply { addProperty("status", "Your password has been changed.") })
    }

    /**
     * A new e-mail address waits for its confirmation: the profile shows it as `newEmail` (no
     * endpoint confirms it yet); one another account uses is refused.
     */
    private fun changeEmail(account: Account, json: JsonObject): MockResponse {
        val email = json.get("email")?.asString?.trim()?.takeIf { it.contains("@") } ?: return error(400, "Invalid e-mail address")
        if (accounts.values.any { it.id != account.id && it.email.equals(email, ignoreCase = true) }) return error(409, "Email already in use")
        account.profile.addProperty("newEmail", email)
        return ok(JsonObject().apply { addProperty("status", "We sent a link to $email to confirm the change.") })
    }

    /**
     * The confirmation pop-ups (the app's TermsAcceptance): while the profile has not accepted the
     * terms, the updated-terms pop-up and the delete-account one that follows a refusal; with the
     * terms accepted there is nothing to confirm.
     */
    private fun confirmations(account: Account): MockResponse {
        if (account.profile.get("acceptedTerms")?.asBoolean == true) return error(404, "Nothing to confirm")
        return ok(JsonObject().apply {
            add("updatedTerms", JsonObject().apply {
                addProperty("title", "Our terms have changed")
                addProperty("mainContent", "Please read and accept the updated terms of use and privacy policy to go on using Talretor.")
                addProperty("denyText", "Decline")
                addProperty("acceptText", "Accept")
            })
            add("deleteAccount", JsonObject().apply {
                addProperty("title", "Delete your account?")
                addProperty("mainContent", "Without the updated terms your account and its journals will be deleted.")
                addProperty("denyText", "Delete account")
                addProperty("acceptText", "Back to the terms")
            })
        })
    }

    internal fun tripsOf(account: Account) = JsonArray().apply {
        trips.values.filter { it.get("userId").asInt == account.id && !it.get("deleted").asBoolean }
            .sortedByDescending { it.get("start").asLong }.forEach { add(it) }
    }

    /** A trip without an id (or with one it doesn't know) is new and gets an id; a known one is replaced. */
    private fun saveTrip(account: Account, json: JsonObject): MockResponse {
        val known = json.get("id")?.asInt?.let { trips[it] }
        if (known != null && known.get("userId").asInt != account.id) return error(403, "Not your trip")
        val now = System.currentTimeMillis()
        val trip = (known ?: JsonObject().apply {
            addProperty("id", ids.incrementAndGet())
            addProperty("userId", account.id)
            addProperty("places", "")
            addProperty("pictureColor", 0)
            addProperty("status", 0)
            addProperty("followerCount", 0)
            addProperty("entryCount", 0)
            add("authors", JsonArray().apply { add(person(account)) }) // the owner writes in it first
            add("followers", JsonArray())
        }).deepCopy()
        for (key in listOf("title", "pictureGuid", "countryCode", "start", "userStart", "end", "create", "deleted",
            "visibility", "showComments", "categoryId")) {
            json.get(key)?.let { trip.add(key, it) }
        }
        // The app sends no places: a trip's place is its country's English name.
        trip.get("countryCode")?.takeIf { !it.isJsonNull && it.asString in java.util.Locale.getISOCountries() }
            ?.let { trip.addProperty("places", java.util.Locale("", it.asString).getDisplayCountry(java.util.Locale.ENGLISH)) }
        if (!trip.has("deleted")) trip.addProperty("deleted", false)
        if (!trip.has("start")) trip.addProperty("start", now)
        trip.addProperty("isPublic", trip.get("visibility")?.asInt == 1)
        trip.addProperty("sync", now)
        trips[trip.get("id").asInt] = trip
        return ok(trip)
    }

    /**
     * The app's people search: the other signed-up users whose e-mail's MD5 (of the lowercased
     * address, as the app hashes its contacts) is among the user's contacts' hashes (suggestions), or whose name
     * holds the sent filter.
     */
    private fun searchUsers(account: Account, json: JsonObject): JsonArray {
        // The app sends its contacts' hashes only when it knows more contacts than before; the
        // last ones sent stand for the searches without.
        val hashes = json.getAsJsonArray("emailHashes")?.map { it.asString }?.toSet()?.also { account.contactHashes = it } ?: account.contactHashes
        val filter = json.get("filter")?.takeIf { !it.isJsonNull }?.asString?.trim()?.takeIf { it.isNotEmpty() }
        return JsonArray().apply {
            accounts.values.filter { it.id != account.id && it.email != null }.sortedBy { it.id }.forEach { other ->
                val suggested = md5(other.email!!.lowercase()) in hashes
                val name = "${other.profile.get("firstName").asString} ${other.profile.get("lastName").asString}"
                if (suggested || (filter != null && name.contains(filter, ignoreCase = true))) {
                    add(person(other).apply {
                        addProperty("isSuggestion", suggested)
                        addProperty("accepted", false)
                        addProperty("isAuthorInvite", json.get("isAuthorInvite")?.asBoolean ?: false)
                    })
                }
            }
        }
    }

    private fun followedOf(userId: Int, viewer: Account): MockResponse {
        val user = accounts[userId] ?: return error(404, "No user $userId")
        return ok(JsonObject().apply {
            add("users", JsonArray().apply { user.followed.mapNotNull { accounts[it] }.forEach { add(person(it, viewer)) } })
        })
    }

    /** A user as the app's people lists show one; status 3 while [viewer] follows the user. */
    internal fun person(account: Account, viewer: Account? = null) = JsonObject().apply {
        addProperty("userId", account.id)
        for (key in listOf("firstName", "lastName", "pictureGuid", "status")) add(key, account.profile.get(key))
        if (viewer != null && account.id in viewer.followed) addProperty("status", 3)
        addProperty("trips", trips.values.count { it.get("userId").asInt == account.id && !it.get("deleted").asBoolean })
    }

    private fun md5(text: String) = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }

    /** A trip with its entries changed since the given time (the app's trip sync; entries: CorePart). */
    private fun tripSync(account: Account, tripId: Int, since: Long): MockResponse {
        val trip = trips[tripId] ?: return error(404, "No trip $tripId")
        // Another user's trip is readable while it is public.
        if (trip.get("userId").asInt != account.id && !trip.get("isPublic").asBoolean) return error(403, "Not your trip")
        // A follower sees the trip as followed (status 3).
        val seen = trip.deepCopy().apply { if (getAsJsonArray("followers").any { it.asJsonObject.get("userId").asInt == account.id }) addProperty("status", 3) }
        return ok(JsonObject().apply { add("trip", seen); add("entries", core.entriesOf(tripId, since)) })
    }

    internal fun ok(body: Any) = MockResponse().setResponseCode(200)
        .setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    internal fun error(code: Int, status: String) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json")
        .setBody(gson.toJson(JsonObject().apply { addProperty("title", "Error"); addProperty("status", status) }))

    /*
     * Onboarding (the new user's way from the start screen to the main screen): the routes it calls
     * that need no session. Kept apart from the routes above.
     */
    private fun onboardingRoute(route: String, request: RecordedRequest): MockResponse? = when (route) {
        // The country is the one of the device's locale (Accept-Language), and GDPR applies in the EEA and the UK.
        "GET /api/v1.0/user/info" -> {
            val country = request.getHeader("Accept-Language")?.substringBefore(",")?.split("-")?.getOrNull(1)?.uppercase() ?: ""
            ok(JsonObject().apply {
                add("country", JsonObject().apply {
                    addProperty("code", country)
                    addProperty("hasGDPRRequirement", country in gdprCountries)
                })
            })
        }
        else -> null
    }

    private val gdprCountries = setOf("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
        "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO", "GB")
}
