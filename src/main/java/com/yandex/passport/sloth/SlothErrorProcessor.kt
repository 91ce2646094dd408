/*
 * Turns an error URL into a result: reads 'errors', falling back to 'error', reports it, then
 * forwards host errors asynchronously or requests display unless already shown.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.url.UrlProcessingResult
import kotlinx.coroutines.launch

internal class SlothErrorProcessor(
    private val reporter: SlothEventReporter,
    private val eventSender: EventSender,
    private val coroutineScope: SlothCoroutineScope,
) {
    fun process(url: String): UrlProcessingResult {
        val errorParam = UrlUtils.getQueryParameter(url, "errors") ?: UrlUtils.getParameter(url, "error")
        // 'N/A' is reported when neither parameter is present.
        reporter.report(SlothMetricaEvent.ErrorReceived(errorParam ?: "N/A"))

        // A missing parameter gives an empty list, so the host branch is skipped.
        val typedErrors = errorParam?.let { SlothTypedError.parse(it) }.orEmpty()
        return if (typedErrors.any { it.isHostError }) {
            coroutineScope.launch {
                eventSender.send(SlothHostException(typedErrors))
            }
            UrlProcessingResult.ReportedToHost
        } else if (!UrlUtils.getBooleanParameter(url, "errorShownToUser", false)) {
            UrlProcessingResult.ShowError(errorParam)
        } else {
            UrlProcessingResult.ErrorShown
        }
    }
}
