package unnamed

import com.yandex.payment.sdk.core.data.PaymentToken
import com.yandex.xplat.payment.sdk.IPaymentService

/*
* Контекст относится к сценарию выполнения платежа
* paymentToken - платежный токен для выполнения оплаты
* paymentService - клиент платежного сервиса
* */
interface PaymentContext {
    /**
     * Read-only here; implementations choose whether each read recomputes the value.
     */
    val paymentToken: PaymentToken
    val paymentService: IPaymentService
}
