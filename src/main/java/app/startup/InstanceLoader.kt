/*
 * Runs load on AppInstance.instance's service from within a coroutine.
 */
package app.startup

import consent.AppInstance

class InstanceLoader {
    suspend fun load() {
        AppInstance.instance.service.load()
    }
}
