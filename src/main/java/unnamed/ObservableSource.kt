package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** A value source that observers subscribe to; each emitted value goes to every observer. */
open class ObservableSource<T> {
    private val observers = CopyOnWriteArrayList<ValueCallback<T>>()

    fun addObserver(observer: ValueCallback<T>) {
        observers.add(observer)
    }

    fun removeObserver(observer: ValueCallback<T>) {
        observers.remove(observer)
    }

    fun emit(value: T) {
        observers.forEach { it.accept(value) }
    }
}

/** What the SDK's selection screens report as the payer picks: the payment method, and the SBP bank. */
class PaymentMethodFlows {
    private val preselected = ObservableSource<com.yandex.payment.sdk.core.data.PaymentMethod>()
    private val sbpBank = ObservableSource<String>()

    fun preselectedPaymentMethod(): ObservableSource<com.yandex.payment.sdk.core.data.PaymentMethod> = preselected
    fun selectedSbpBank(): ObservableSource<String> = sbpBank

    companion object {
        val instance = PaymentMethodFlows()
    }
}
