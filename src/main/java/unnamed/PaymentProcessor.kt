package unnamed

import com.yandex.payment.sdk.core.data.PaymentKitError
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.xplat.payment.sdk.NewCard

/**
 * Интерфейс взаимодействия с системой пэйментов
 */
interface PaymentProcessor {

    /**
     * Results come through completion, where success may carry a null PaymentResult. cvnProvider
     * is optional; when set, it is handed the PaymentFacade.
     */
    fun payWithMethod(
            paymentMethod: PaymentMethod,
            cvnProvider: ((PaymentFacade) -> Unit)?,
            userEmail: String?,
            completion: PaymentCallback<PaymentResult?, PaymentKitError>
    )

    /**
     * Запрашиваем информацию по разным потоками оплаты (тд кредитки)
     */
    fun requestCardBinInfo(
            isCredit: Boolean,
            completion: PaymentCallback<PaymentFacade.PaymentProcess, PaymentKitError>
    )

    /**
     * Создаем методу оплаты, используем данные карты
     */
    fun addNewCard(
            card: NewCard?,
            userEmail: String?,
            completion: PaymentCallback<PaymentResult?, PaymentKitError>
    )

    /**
     * Обновляем информацию о методах оплаты
     */
    fun refreshPaymentMethods(completion: PaymentCallback<PaymentResult?, PaymentKitError>)

    /**
     * userEmail may be null. The result arrives only through completion.
     */
    fun getUserCards(
            userEmail: String?,
            completion: PaymentCallback<PaymentResult?, PaymentKitError>
    )
}
