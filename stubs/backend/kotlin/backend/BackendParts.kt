/*
 * The backend stand-in's endpoints by part of the app (see TalretorBackend): each part answers the
 * routes its screens call, from the state it keeps, and returns null for a route it doesn't serve.
 */
package backend

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

/** One request: its method, path, "METHOD /path" and JSON body (empty when it sent none). */
internal class Call(val method: String, val path: String, val route: String, val request: RecordedRequest, val json: JsonObject)

internal abstract class BackendPart(val backend: TalretorBackend) {
    /** A route that needs no session, or null. */
    open fun publicRoute(call: Call): MockResponse? = null

    /** A route of a signed-in [account], or null. */
    open fun route(call: Call, account: TalretorBackend.Account): MockResponse? = null
}
