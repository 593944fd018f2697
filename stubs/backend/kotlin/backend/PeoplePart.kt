/*
 * The backend stand-in's endpoints of settings, trip settings, comments, people, notifications, stamps and premium:
 * other users' profiles, follow and unfollow, block and report, the followers list and the
 * notifications that these actions leave for the user they concern. State lives in this part.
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
    }

    /** The notifications of each user (by id), newest last. */
    private val notifications = ConcurrentHashMap<Int, MutableList<JsonObject>>()
    /** The users each user (by id) has blocked. */
    private val blocked = ConcurrentHashMap<Int, MutableSet<Int>>()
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
                add("users", JsonArray().apply { followersOf(userId).forEach { add(backend.person(it)) } })
            })
        }
        return when (call.route) {
            "POST /api/v8.0/follower" -> follow(account, call.json)
            "POST /api/v8.0/user/block" -> block(account, call.json)
            "POST /api/v8.0/user/report" -> report(account, call.json)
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
        for (key in listOf("firstName", "lastName", "location", "tagline", "pictureGuid", "coverGuid", "isPremium", "coverColor", "stamps")) {
            add(key, profile.get(key))
        }
        addProperty("status", if (user.id in viewer.followed) 3 else 0)
        addProperty("isBlocked", blocked[viewer.id]?.contains(user.id) == true)
        addProperty("followers", followersOf(user.id).size)
        addProperty("followed", user.followed.size)
        add("trips", JsonArray().apply {
            backend.trips.values.filter { it.get("userId").asInt == user.id && !it.get("deleted").asBoolean && it.get("isPublic").asBoolean }
                .sortedByDescending { it.get("start").asLong }.forEach { add(it) }
        })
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

    /** Leaves [user] a notification of [friend]'s action. */
    fun notify(user: TalretorBackend.Account, friend: TalretorBackend.Account, key: String, message: String,
               tripId: Int = 0, entryId: Int = 0) {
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
            addProperty("tripEntryLikeIconId", 0)
        }
    }

    private fun name(account: TalretorBackend.Account) =
        "${account.profile.get("firstName").asString} ${account.profile.get("lastName").asString}".trim()
}
