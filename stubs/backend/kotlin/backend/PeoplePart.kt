/*
 * The backend stand-in's endpoints of settings, trip settings, comments, people, notifications, stamps and premium:
 * other users' profiles, follow and unfollow, block and report, the followers list, the comments
 * on entries, trip invitations and their answers, profile pictures, the cloud backup's trips, and the notifications that these actions leave
 * for the user they concern. State lives in this part.
 */
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap
import okhttp3.mockwebserver.MockResponse

internal class PeoplePart(backend: TalretorBackend) : BackendPart(backend) {

    private companion object {
        /** GET /api/v8.0/user/profile/{userId} */
        val PROFILE = Regex("^/api/v8\\.0/user/profile/(\\d+)$")
        /** GET /api/v2.0/user/{userId}/followers */
        val FOLLOWERS = Regex("^/api/v2\\.0/user/(\\d+)/followers$")
        /** GET /api/v2.1/entry/{entryId}/comments/{maxDate}: the comments before maxDate (0: the latest). */
        val COMMENTS = Regex("^/api/v2\\.1/entry/(\\d+)/comments/(\\d+)$")
        /** POST /api/v2.1/entry/{entryId}/comments */
        val COMMENT_POST = Regex("^/api/v2\\.1/entry/(\\d+)/comments$")
        /** POST /api/v2.1/comment/{commentId}/delete */
        val COMMENT_DELETE = Regex("^/api/v2\\.1/comment/(\\d+)/delete$")
        /** GET /api/v6.3/trip/{tripId}/people */
        val TRIP_PEOPLE = Regex("^/api/v6\\.3/trip/(\\d+)/people$")
        /** The comments one page holds. */
        const val COMMENT_PAGE = 20
    }

    /** The comments of each entry (by entry id), oldest first. */
    val comments = ConcurrentHashMap<Int, MutableList<JsonObject>>()

    /** The notifications of each user (by id), newest last. */
    val notifications = ConcurrentHashMap<Int, MutableList<JsonObject>>()
    /** The users each user (by id) has blocked. */
    private val blocked = ConcurrentHashMap<Int, MutableSet<Int>>()
    /** The passport stamps each user (by id) added by hand (country code to creation time), and those removed. */
    private val addedStamps = ConcurrentHashMap<Int, MutableMap<String, Long>>()
    private val removedStamps = ConcurrentHashMap<Int, MutableSet<String>>()
    /** The reports sent, each with the reporting user's id. */
    val reports: MutableList<JsonObject> = java.util.Collections.synchronizedList(ArrayList())

    override fun route(call: Call, account: TalretorBackend.Account): MockResponse? {
        PROFILE.find(call.path)?.takeIf { call.method == "GET" }?.let {
            val user = backend.accounts[it.groupValues[1].toInt()] ?: return backend.error(404, "No such user")
            return backend.ok(profileOf(user, account))
        }
        FOLLOWERS.find(call.path)?.takeIf { call.method == "GET" }?.let {
            val userId = it.groupValues[1].toInt()
            return backend.ok(JsonObject().apply {
                add("users", JsonArray().apply { followersOf(userId).forEach { add(backend.person(it, account)) } })
            })
        }
        TRIP_PEOPLE.find(call.path)?.takeIf { call.method == "GET" }?.let {
            return tripPeople(it.groupValues[1].toInt())
        }
        COMMENTS.find(call.path)?.takeIf { call.method == "GET" }?.let {
            return comments(it.groupValues[1].toInt(), it.groupValues[2].toLong())
        }
        COMMENT_POST.find(call.path)?.takeIf { call.method == "POST" }?.let {
            return comment(account, it.groupValues[1].toInt(), call.json)
        }
        COMMENT_DELETE.find(call.path)?.takeIf { call.method == "POST" }?.let {
            return deleteComment(account, it.groupValues[1].toInt())
        }
        return when (call.route) {
            "POST /api/v8.0/follower" -> if ((call.json.get("tripId")?.takeIf { !it.isJsonNull }?.asInt ?: 0) > 0)
                answerInvite(account, call.json) else follow(account, call.json)
            "POST /api/v2.0/user/invite" -> invite(account, call.json)
            "POST /api/v8.0/user/block" -> block(account, call.json)
            "POST /api/v8.0/user/report" -> report(account, call.json)
            "DELETE /api/v8.0/user/profile" -> deleteAccount(account)
            "POST /api/v8.0/stamp" -> stamp(account, call.json)
            "POST /api/v2.0/user/picture" -> picture(account, call.json)
            "POST /api/v2.1/purchase/android" -> purchase(account, call.json)
            "GET /api/v2.1/trip/backup/list" -> backups(account)
            "GET /api/v2.0/user/notifications" -> backend.ok(JsonObject().apply {
                add("notifications", JsonArray().apply { notifications[account.id]?.reversed()?.forEach { add(it) } })
            })
            else -> null
        }
    }

    private fun followersOf(userId: Int) = backend.accounts.values.filter { userId in it.followed }.sortedBy { it.id }

    /** [user]'s public profile as [viewer] sees it: status 3 when the viewer follows the user. */
    private fun profileOf(user: TalretorBackend.Account, viewer: TalretorBackend.Account) = JsonObject().apply {
        val profile = user.profile
        addProperty("userId", user.id)
        for (key in listOf("firstName", "lastName", "location", "tagline", "pictureGuid", "coverGuid", "isPremium", "coverColor")) {
            add(key, profile.get(key))
        }
        add("stamps", stampsOf(user))
        addProperty("status", if (user.id in viewer.followed) 3 else 0)
        addProperty("isBlocked", blocked[viewer.id]?.contains(user.id) == true)
        addProperty("followers", followersOf(user.id).size)
        addProperty("followed", user.followed.size)
        add("trips", JsonArray().apply {
            backend.trips.values.filter { it.get("userId").asInt == user.id && !it.get("deleted").asBoolean && it.get("isPublic").asBoolean }
                .sortedByDescending { it.get("start").asLong }.forEach { add(it) }
        })
    }

    /**
     * The trips of the cloud backup settings: each of the user's trips (without its people), backed
     * up while the user has linked a drive (Google Drive or Dropbox among the profile's authentications).
     */
    private fun backups(account: TalretorBackend.Account): MockResponse {
        val linked = account.profile.getAsJsonArray("authentications").any { it.asJsonObject.get("service")?.asString in listOf("gdrive", "dropbox") }
        return backend.ok(JsonArray().apply {
            backend.tripsOf(account).forEach { trip ->
                add(trip.deepCopy().asJsonObject.apply {
                    remove("authors")
                    remove("followers")
                    addProperty("backupActive", linked)
                    addProperty("backupDelete", false)
                })
            }
        })
    }

    /**
     * The store's purchases the app sends (a buy, a restore): a purchase of one of the user's offered
     * subscriptions (`androidSubProducts`) with the store's token makes the user premium. Google's
     * check of the token can't be had here; a purchase without one is refused. Taken one at a time,
     * so a restore and the main screen's purchase sync sent together add the subscription once.
     */
    private fun purchase(account: TalretorBackend.Account, json: JsonObject): MockResponse = synchronized(account) {
        val offered = account.profile.getAsJsonArray("androidSubProducts").map { it.asString }
        val items = json.getAsJsonArray("products")?.map { it.asJsonObject }.orEmpty()
        if (items.any { it.get("token")?.takeIf { t -> !t.isJsonNull }?.asString.isNullOrEmpty() }) return backend.error(400, "A purchase without its token")
        val owned = account.profile.getAsJsonArray("products").map { it.asJsonObject.get("id").asString }
        val bought = items.map { it.get("productId").asString }.filter { it in offered && it !in owned }
        // A subscription runs a month, six months or a year from now.
        fun product(sku: String) = JsonObject().apply {
            addProperty("id", sku)
            addProperty("expireDate", System.currentTimeMillis() + 86_400_000L * when {
                "sixmonth" in sku -> 182
                "month" in sku -> 30
                else -> 365
            })
        }
        account.profile.add("newProducts", JsonArray().apply { bought.forEach { add(product(it)) } })
        bought.forEach { account.profile.getAsJsonArray("products").add(product(it)) }
        if (bought.isNotEmpty() || owned.isNotEmpty()) account.profile.addProperty("isPremium", true)
        backend.ok(account.profile.apply { add("stamps", stampsOf(account)) })
    }

    /** Follows the body's user, or stops following with `remove`; a new follower is told. */
    private fun follow(account: TalretorBackend.Account, json: JsonObject): MockResponse {
        val user = json.get("userId")?.asInt?.let { backend.accounts[it] } ?: return backend.error(404, "No such user")
        if (user.id == account.id) return backend.error(400, "You can't follow yourself")
        if (json.get("remove")?.asBoolean == true) {
            account.followed.remove(user.id)
        } else if (account.followed.add(user.id)) {
            notify(user, account, "FOLLOWER_ADDED", "${name(account)} started following you")
        }
        countFollows(account)
        countFollows(user)
        return backend.ok(JsonObject())
    }

    /**
     * The trip owner invites users to follow the trip, or those the owner made authors
     * (`isAuthorInvite` of the person) to write in it: each gets a request among their notifications.
     * Without a trip (0: the people search and the friends tab) the user follows them.
     */
    private fun invite(account: TalretorBackend.Account, json: JsonObject): MockResponse {
        val invites = json.getAsJsonArray("invites")?.map { it.asJsonObject }
            ?.mapNotNull { person -> person.get("userId")?.asInt?.let { backend.accounts[it] }?.let { it to (person.get("isAuthorInvite")?.asBoolean == true) } }
            ?.filter { it.first.id != account.id }.orEmpty()
        if (invites.isEmpty()) return backend.error(400, "Nobody to invite")
        if (json.get("tripId")?.asInt == 0) {
            invites.forEach { (user, _) -> follow(account, JsonObject().apply { addProperty("userId", user.id) }) }
            return backend.ok(JsonObject())
        }
        val trip = json.get("tripId")?.asInt?.let { backend.trips[it] } ?: return backend.error(404, "No such trip")
        if (trip.get("userId").asInt != account.id) return backend.error(403, "Not your trip")
        val title = trip.get("title").asString
        invites.forEach { (user, author) ->
            if (author) notify(user, account, "AUTHOR_INVITE", "${name(account)} invites you to write in $title", trip.get("id").asInt)
            else notify(user, account, "TRIP_INVITE", "${name(account)} invites you to follow $title", trip.get("id").asInt)
        }
        return backend.ok(JsonObject())
    }

    /** A trip's authors and followers (accepted), then those still invited (not accepted). */
    private fun tripPeople(tripId: Int): MockResponse {
        val trip = backend.trips[tripId] ?: return backend.error(404, "No such trip")
        fun accepted(list: String) = JsonArray().apply {
            trip.getAsJsonArray(list).forEach { add(it.deepCopy().asJsonObject.apply { addProperty("accepted", true) }) }
        }
        fun invited(key: String) = notifications.values.flatMap { it.toList() }
            .filter { it.get("tripId").asInt == tripId && it.get("key").asString == key && !it.get("deleted").asBoolean }
            .mapNotNull { backend.accounts[it.get("userId").asInt] }
            .map { backend.person(it).apply { addProperty("accepted", false); addProperty("isAuthorInvite", key == "AUTHOR_INVITE") } }
        return backend.ok(JsonObject().apply {
            add("tripAuthors", accepted("authors").apply { invited("AUTHOR_INVITE").forEach { add(it) } })
            add("tripFollowers", accepted("followers").apply { invited("TRIP_INVITE").forEach { add(it) } })
        })
    }

    /**
     * The invited user accepts a trip's request (as a follower or an author) or, with `remove`,
     * ignores it; either way the request is answered and leaves the notifications. Without an
     * invitation the request follows the trip (or stops following it).
     */
    private fun answerInvite(account: TalretorBackend.Account, json: JsonObject): MockResponse {
        val tripId = json.get("tripId").asInt
        val trip = backend.trips[tripId] ?: return backend.error(404, "No such trip")
        val request = notifications[account.id]?.firstOrNull {
            it.get("tripId").asInt == tripId && it.get("key").asString.endsWith("_INVITE") && !it.get("deleted").asBoolean
        } ?: return followTrip(account, trip, json)
        request.addProperty("deleted", true)
        if (json.get("remove")?.asBoolean != true) {
            val list = if (request.get("key").asString == "AUTHOR_INVITE") "authors" else "followers"
            trip.getAsJsonArray(list).add(backend.person(account))
            trip.addProperty("followerCount", trip.getAsJsonArray("followers").size())
            trip.addProperty("sync", System.currentTimeMillis())
            backend.accounts[trip.get("userId").asInt]?.let { owner ->
                val key = if (list == "authors") "AUTHOR_ACCEPT" else "TRIP_ACCEPT"
                notify(owner, account, key, "${name(account)} accepted your invitation to ${trip.get("title").asString}", tripId)
            }
        }
        return backend.ok(JsonObject())
    }

    /** Without an invitation the user follows a public trip, or with `remove` stops following it. */
    private fun followTrip(account: TalretorBackend.Account, trip: JsonObject, json: JsonObject): MockResponse {
        if (!trip.get("isPublic").asBoolean) return backend.error(403, "Not a public trip")
        val followers = trip.getAsJsonArray("followers")
        followers.firstOrNull { it.asJsonObject.get("userId").asInt == account.id }?.let { followers.remove(it) }
        if (json.get("remove")?.asBoolean != true) followers.add(backend.person(account))
        trip.addProperty("followerCount", followers.size())
        trip.addProperty("sync", System.currentTimeMillis())
        return backend.ok(JsonObject())
    }

    /** The own profile's counts of followers and followed users. */
    private fun countFollows(account: TalretorBackend.Account) {
        account.profile.addProperty("followers", followersOf(account.id).size)
        account.profile.addProperty("followed", account.followed.size)
    }

    private fun block(account: TalretorBackend.Account, json: JsonObject): MockResponse {
        val user = json.get("userId")?.asInt?.let { backend.accounts[it] } ?: return backend.error(404, "No such user")
        val users = blocked.getOrPut(account.id) { ConcurrentHashMap.newKeySet() }
        if (json.get("isBlocked")?.asBoolean == true) {
            users.add(user.id)
            account.followed.remove(user.id)
            countFollows(account)
            countFollows(user)
        } else {
            users.remove(user.id)
        }
        return backend.ok(profileOf(user, account))
    }

    private fun report(account: TalretorBackend.Account, json: JsonObject): MockResponse {
        if (json.get("userId")?.asInt?.let { backend.accounts[it] } == null) return backend.error(404, "No such user")
        val reason = json.get("reason")?.takeIf { !it.isJsonNull }?.asString ?: return backend.error(400, "A reason is missing")
        reports += json.deepCopy().apply { addProperty("reporterId", account.id); addProperty("reason", reason) }
        return backend.ok(JsonObject().apply { addProperty("status", "Thank you, we will look into it.") })
    }

    /**
     * [account]'s passport stamps: the countries of the user's trips (the first trip there gives the
     * date) and those added by hand, less those removed.
     */
    fun stampsOf(account: TalretorBackend.Account): JsonArray {
        val countries = LinkedHashMap<String, Long>()
        backend.trips.values.filter { it.get("userId").asInt == account.id && !it.get("deleted").asBoolean }
            .mapNotNull { trip -> trip.get("countryCode")?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() }?.let { it to trip.get("start").asLong } }
            .sortedBy { it.second }.forEach { (code, start) -> countries.putIfAbsent(code, start) }
        addedStamps[account.id]?.forEach { (code, create) -> countries.putIfAbsent(code, create) }
        removedStamps[account.id]?.forEach { countries.remove(it) }
        return JsonArray().apply {
            countries.entries.sortedByDescending { it.value }.forEach { (code, create) ->
                add(JsonObject().apply {
                    addProperty("id", code.hashCode())
                    addProperty("countryCode", code)
                    addProperty("create", create)
                    addProperty("deleted", false)
                })
            }
        }
    }

    /** A stamp added by hand, or (`delete`) removed. */
    private fun stamp(account: TalretorBackend.Account, json: JsonObject): MockResponse {
        val code = json.get("countryCode")?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() }
            ?: return backend.error(400, "A country is missing")
        if (json.get("delete")?.takeIf { !it.isJsonNull }?.asBoolean == true) {
            addedStamps[account.id]?.remove(code)
            removedStamps.getOrPut(account.id) { ConcurrentHashMap.newKeySet() }.add(code)
        } else {
            removedStamps[account.id]?.remove(code)
            addedStamps.getOrPut(account.id) { ConcurrentHashMap() }[code] = json.get("create")?.asLong?.takeIf { it > 0 } ?: System.currentTimeMillis()
        }
        account.profile.add("stamps", stampsOf(account))
        return backend.ok(JsonObject())
    }

    /** The user's new profile picture or cover: the guid of a picture the user uploaded. */
    private fun picture(account: TalretorBackend.Account, json: JsonObject): MockResponse {
        val guids = listOf("pictureGuid", "coverGuid").mapNotNull { key -> json.get(key)?.takeIf { !it.isJsonNull }?.asString?.let { key to it } }
        if (guids.isEmpty() || guids.any { (_, guid) -> !backend.core.media.containsKey(guid) }) return backend.error(400, "No uploaded picture")
        guids.forEach { (key, guid) -> account.profile.addProperty(key, guid) }
        return backend.ok(JsonObject().apply { addProperty("status", "ok") })
    }

    /** The user's account goes, with its trips and its place among the followers of others; its session ends with it. */
    private fun deleteAccount(account: TalretorBackend.Account): MockResponse {
        backend.accounts.remove(account.id)
        backend.trips.values.filter { it.get("userId").asInt == account.id }.forEach { it.addProperty("deleted", true) }
        backend.accounts.values.forEach { if (it.followed.remove(account.id)) countFollows(it) }
        return backend.ok(JsonObject())
    }

    /** An uploaded entry (CorePart keeps them per trip) with its trip. */
    private fun entryWithTrip(entryId: Int) = backend.core.entries.entries
        .firstNotNullOfOrNull { (tripId, entries) -> entries[entryId]?.let { it to backend.trips[tripId] } }

    /** A page of an entry's comments (oldest first), the newest ones before [maxDate] (0: now), with the entry and its trip. */
    private fun comments(entryId: Int, maxDate: Long): MockResponse {
        val (entry, trip) = entryWithTrip(entryId) ?: return backend.error(404, "No such entry")
        val list = comments[entryId].orEmpty().toList().filter { maxDate == 0L || it.get("createDate").asLong < maxDate }
        return backend.ok(JsonObject().apply {
            add("comments", JsonArray().apply { list.takeLast(COMMENT_PAGE).forEach { add(it) } })
            add("trip", trip)
            add("entry", entry)
        })
    }

    /** A new comment on an entry: a text is required; the entry's author is told of another user's comment. */
    private fun comment(account: TalretorBackend.Account, entryId: Int, json: JsonObject): MockResponse {
        val (entry, trip) = entryWithTrip(entryId) ?: return backend.error(404, "No such entry")
        val text = json.get("text")?.takeIf { !it.isJsonNull }?.asString?.trim()
        if (text.isNullOrEmpty()) return backend.error(400, "The comment is empty")
        val list = comments.getOrPut(entryId) { java.util.Collections.synchronizedList(ArrayList()) }
        val comment = JsonObject().apply {
            addProperty("id", backend.ids.incrementAndGet())
            addProperty("text", text)
            // Dates tell the pages apart: each comment is later than the one before.
            addProperty("createDate", maxOf(System.currentTimeMillis(), (list.lastOrNull()?.get("createDate")?.asLong ?: 0) + 1))
            add("user", backend.person(account))
        }
        list += comment
        entry.addProperty("commentCount", list.size)
        val author = backend.accounts[entry.get("authorId")?.asInt ?: trip?.get("userId")?.asInt ?: 0]
        if (author != null && author.id != account.id) {
            notify(author, account, "ENTRY_COMMENT", "${name(account)} commented: $text", trip?.get("id")?.asInt ?: 0, entryId)
        }
        return backend.ok(comment)
    }

    /** A comment is deleted by its writer or by the owner of the entry's trip. */
    private fun deleteComment(account: TalretorBackend.Account, commentId: Int): MockResponse {
        val (entryId, list) = comments.entries.firstOrNull { (_, list) -> list.any { it.get("id").asInt == commentId } }
            ?.let { it.key to it.value } ?: return backend.error(404, "No such comment")
        val comment = list.first { it.get("id").asInt == commentId }
        val trip = entryWithTrip(entryId)?.second
        if (comment.getAsJsonObject("user").get("userId").asInt != account.id && trip?.get("userId")?.asInt != account.id) {
            return backend.error(403, "Not your comment")
        }
        list.remove(comment)
        entryWithTrip(entryId)?.first?.addProperty("commentCount", list.size)
        return backend.ok(JsonObject())
    }

    /** Leaves [user] a notification of [friend]'s action. */
    fun notify(user: TalretorBackend.Account, friend: TalretorBackend.Account, key: String, message: String,
               tripId: Int = 0, entryId: Int = 0, likeIconId: Int = 0) {
        val list = notifications.getOrPut(user.id) { java.util.Collections.synchronizedList(ArrayList()) }
        list += JsonObject().apply {
            addProperty("id", backend.ids.incrementAndGet())
            addProperty("userId", user.id)
            addProperty("key", key)
            addProperty("friendUserId", friend.id)
            addProperty("tripId", tripId)
            addProperty("tripEntryId", entryId)
            addProperty("message", message)
            addProperty("isNew", true)
            addProperty("create", System.currentTimeMillis())
            addProperty("start_date", 0)
            addProperty("deleted", false)
            add("friendUser", backend.person(friend))
            addProperty("tripEntryLikeIconId", likeIconId)
        }
    }

    fun name(account: TalretorBackend.Account) =
        "${account.profile.get("firstName").asString} ${account.profile.get("lastName").asString}".trim()
}
