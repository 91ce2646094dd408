package unnamed

import com.yandex.xplat.payment.sdk.Authorization

interface PaymentStateProvider {
    /**
     * Both results arrive asynchronously through the returned Promise.
     */
    fun resolveAuthorization(): Promise<Authorization?>

    fun dropCurrentToken(): Promise<Boolean>
}
