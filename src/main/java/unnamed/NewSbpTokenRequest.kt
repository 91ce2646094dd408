/*
 * Returns the parameters of SbpTokenRequestBase with a method entry of new_sbp_token added.
 */
package unnamed

import com.yandex.xplat.common.MapJsonItem

internal open class NewSbpTokenRequest(purchaseToken: String) : SbpTokenRequestBase(purchaseToken) {
    override fun params(): MapJsonItem {
        return super.params().putString("method", "new_sbp_token")
    }
}
