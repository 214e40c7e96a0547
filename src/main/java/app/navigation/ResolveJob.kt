/*
 * Suspending job that returns whatever the client's router resolves to.
 */
package app.navigation

class ResolveJob(
    private val source: RouterClient
) {
    suspend fun run(): Any? {
        return source.router.resolve()
    }
}
