package unnamed

import android.content.Intent
import android.os.Parcelable
import com.yandex.payment.sdk.core.data.PaymentKitError
import ru.yandex.yx_payment.model.result.YxStatusResult

/** A screen's result as the SDK screens put it in their result intent: the error, or the data. */
class ParsedPaymentResult(val status: YxStatusResult, val error: PaymentKitError?, val data: Parcelable?)

object PaymentResultParser {
    const val EXTRA_ERROR = "ERROR"
    const val EXTRA_DATA = "DATA"

    /** An error makes Failure, data makes Success, neither (or no intent) makes Cancel. */
    fun parse(intent: Intent?): ParsedPaymentResult {
        @Suppress("DEPRECATION")
        val error = intent?.getParcelableExtra<PaymentKitError>(EXTRA_ERROR)
        @Suppress("DEPRECATION")
        val data = intent?.getParcelableExtra<Parcelable>(EXTRA_DATA)
        val status = when {
            error != null -> YxStatusResult.Failure
            data != null -> YxStatusResult.Success
            else -> YxStatusResult.Cancel
        }
        return ParsedPaymentResult(status, error, data)
    }
}
