package unnamed

import com.yandex.payment.common.result.ResultType

/**
 * Receives the payment ResultType; setCallbacks supplies a ScreenHost2.
 */
interface PaymentResultTypeListener {

    fun setCallbacks(callbacks: ScreenHost2)

    fun onResult(result: ResultType)
}
