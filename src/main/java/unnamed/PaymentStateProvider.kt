package unnamed

import com.yandex.xplat.payment.sdk.y

interface PaymentStateProvider {
    /**
     * Both results arrive asynchronously through the returned Promise.
     */
    fun getPaymentState(): Promise<y>

    fun isLoading(): Promise<Boolean>
}
