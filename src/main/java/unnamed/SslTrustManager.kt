/*
 * Adds no members to X509TrustManager; implementations supply the checks.
 */
package unnamed

import javax.net.ssl.X509TrustManager

interface SslTrustManager : X509TrustManager
