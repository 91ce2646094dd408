package unnamed

import com.yandex.xplat.payment.sdk.AvailableMethods

/** Adjusts the available payment methods (e.g. adds or hides some) before they are shown. */
interface PaymentMethodsDecorator {
    fun decorate(methods: AvailableMethods): Promise<AvailableMethods>
}

object ListSlices {
    /** The items from start (inclusive) to end (exclusive). */
    fun <T> slice(list: List<T>, start: Int, end: Int): List<T> = list.subList(start, end)
}
