/*
 * Keeps a PayBindingService, given at construction, as a private field.
 */
package unnamed

import com.yandex.xplat.payment.sdk.PayBindingService

class PayBindingHolder(
    private val payBindingService: PayBindingService
)
