/*
 * Finds the trusted certificate that issued a given certificate. It reflectively calls the
 * supplied method on the X509TrustManager and unwraps the returned TrustAnchor. Equality, hashing
 * and toString use both the trust manager and the method.
 */
package net.veltanix

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

import okhttp3.internal.tls.TrustRootIndex

class CustomTrustRootIndex(
    val trustManager: X509TrustManager,
    val findByIssuerAndSignatureMethod: Method
) : TrustRootIndex {
    // Looks up the trusted certificate that issued and signed the given one.
    override fun findByIssuerAndSignature(certificate: X509Certificate): X509Certificate? {
        try {
            // Invoked with the certificate as the only argument. A result that is not a
            // TrustAnchor, including null, fails the cast below.
            val result = this.findByIssuerAndSignatureMethod.invoke(this.trustManager, certificate)
            return (result as TrustAnchor).trustedCert
        } catch (e: IllegalAccessException) {
            // An inaccessible method is treated as an impossible state rather than as a missing
            // issuer.
            throw AssertionError("unable to get issues and signature", e)
        } catch (e: InvocationTargetException) {
            // No matching trust anchor.
            return null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is CustomTrustRootIndex) {
            return false
        } else {
            val index: CustomTrustRootIndex = other
            if (this.trustManager != index.trustManager) {
                return false
            } else {
                return this.findByIssuerAndSignatureMethod == index.findByIssuerAndSignatureMethod
            }
        }
    }

    override fun hashCode(): Int {
        var result = this.trustManager.hashCode()
        // Combines the two field hashes with the multiplier 31, matching the fields equals
        // compares.
        result = 31 * result + this.findByIssuerAndSignatureMethod.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomTrustRootIndex(trustManager=" + this.trustManager + ", findByIssuerAndSignatureMethod=" + this.findByIssuerAndSignatureMethod + ")"
    }
}
