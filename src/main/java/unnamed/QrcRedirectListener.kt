/*
 * Callback receiving a RedirectUrl together with a qrcId string.
 */
package unnamed

interface QrcRedirectListener {
    fun onRedirect(url: RedirectUrl, qrcId: String)
}
