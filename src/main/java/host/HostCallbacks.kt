/*
 * Callbacks a page hands up to the screen that hosts it; target is that host.
 */
package host

open class HostCallbacks(@JvmField val target: Any)
