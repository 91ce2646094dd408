package unnamed

import android.content.Context
import com.yandex.payment.sdk.core.data.ConsoleLoggingMode
import com.yandex.payment.sdk.core.data.MetricaInitMode
import com.yandex.payment.sdk.core.data.PaymentSdkEnvironment

/** The SDK's process-wide setup for one environment: console logging on for test environments. */
class InternalSdk(
    context: Context,
    environment: PaymentSdkEnvironment,
    consoleLoggingMode: ConsoleLoggingMode,
    metricaInitMode: MetricaInitMode,
) {
    val isConsoleLoggingEnabled: Boolean = consoleLoggingMode.build(environment)
}
