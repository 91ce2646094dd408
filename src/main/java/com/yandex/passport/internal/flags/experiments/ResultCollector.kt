/*
 * Receives a fetch result from a flow, logs it when logging is enabled, shows it in a short toast
 * and then cancels the given scope.
 */
package com.yandex.passport.internal.flags.experiments

import android.widget.Toast
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import kotlin.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

class ResultCollector(
    private val activity: ExperimentsInternalTestActivity,
    private val scope: CoroutineScope
) :
    FlowCollector<Result<*>> {
    override suspend fun emit(result: Result<*>) {
        if (Logger.isEnabled()) Logger.log(LogLevel.DEBUG, null, "experimentsFetcher.result: $result")
        val s = "experimentsFetcher.result: $result"
        Toast.makeText(
            activity, s.toString(),
            Toast.LENGTH_SHORT
        ).show()
        // Cancelling ends every coroutine in that scope; if collection runs there, only the first
        // result is shown.
        scope.cancel()
    }
}
