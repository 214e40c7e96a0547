/*
 * Switches of the guest sign-in: enabled lets the featured feed log in as a guest by itself;
 * useSuffix sends "<package>_<android id>" instead of the bare Android ID as the device id.
 */
package net.veltanix

object TrustConfig {
    @JvmField
    var enabled: Boolean = true

    @JvmField
    var useSuffix: Boolean = false
}
