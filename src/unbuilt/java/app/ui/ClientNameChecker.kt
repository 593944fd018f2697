package app.ui

import q40.z_2

object ClientNameChecker {
    /**
     * Currently accepts every name without checking it.
     */
    fun checkClientName(client: z_2, name: String) {}
}
