package unnamed

import com.yandex.xplat.payment.sdk.IPaymentService

/**
 * Provides access to [IPaymentService] implementation
 */
interface PaymentServiceProvider {
    /**
     * Implementations decide whether the returned service is shared or new.
     */
    fun getPaymentService(): IPaymentService
}
