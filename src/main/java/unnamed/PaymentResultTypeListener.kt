package unnamed

import com.yandex.payment.common.result.ResultType

/**
 * Receives the payment ResultType; setCallbacks supplies a PaymentScreenHost.
 */
interface PaymentResultTypeListener {

    fun setCallbacks(callbacks: PaymentScreenHost)

    fun onResult(result: ResultType)
}
