/*
 * Keeps the latest gatekeeper list for each app, keyed by gatekeeper name.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

/**
 * Stores gatekeepers in a concurrent hashmap by appId
 */
class GateKeeperStore {
    private val gateKeepersByApp = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Returns null for an app never set, and an empty list after an empty set; order follows map
     * iteration, not input order.
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        return gateKeepersByApp[appId]?.entries?.map { it.value }
    }

    /**
     * Replaces the app's whole map, and a repeated name keeps the later entry.
     */
    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        gateKeepersByApp[appId] = ConcurrentHashMap<String, GateKeeper>()
            .apply {
                gateKeeperList.forEach {
                    put(it.name, it)
                }
            }
    }
}
