/*
 * Sends each SlothEvent to a private handler, which sends either a result or a back-to-native
 * signal through eventSender. Along the way it logs and reports to the metrica reporter. For
 * crashes and failed current auth, the ignoreBackToNativeFallback flag in params decides whether
 * the fallback is reported and whether it is taken.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.sloth.BackToNative
import com.yandex.passport.sloth.EventSender
import com.yandex.passport.sloth.SlothEventReporter
import com.yandex.passport.sloth.SlothInternalEvent
import com.yandex.passport.sloth.SlothMetricaEvent
import com.yandex.passport.sloth.SlothResult
import com.yandex.passport.sloth.data.SlothParams

internal class SlothEventHandler(
    private val reporter: SlothEventReporter,
    private val eventSender: EventSender,
    private val params: SlothParams,
) {

    private suspend fun onStart() {
        eventSender.sendEvent(SlothInternalEvent.Start)
    }

    /**
     * When the fallback is allowed, a crash is reported as a "crash" fallback and the flow goes
     * back to native. Otherwise a Failed result is sent instead.
     */
    private suspend fun onCrash(ignoreBackToNativeFallback: Boolean) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "onCrash $ignoreBackToNativeFallback")
        }
        if (!ignoreBackToNativeFallback) {
            reporter.report(SlothMetricaEvent.BackToNativeFallback("crash"))
            eventSender.sendBackToNative(BackToNative)
        } else {
            eventSender.sendResult(SlothResult.Failed(true, ignoreBackToNativeFallback))
        }
    }

    private suspend fun onFail(runInNative: Boolean) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "onFail $runInNative")
        }
        if (runInNative) {
            eventSender.sendBackToNative(BackToNative)
        } else {
            eventSender.sendResult(SlothResult.Failed(true, runInNative))
        }
    }

    /**
     * Here the fallback is only reported and never taken. A Failed result is sent in both cases,
     * carrying the event's showMessage and the flag.
     */
    private suspend fun onFailedCurrentAuth(showMessage: Boolean, ignoreBackToNativeFallback: Boolean) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "onFailedCurrentAuth $ignoreBackToNativeFallback")
        }
        if (!ignoreBackToNativeFallback) {
            reporter.report(SlothMetricaEvent.BackToNativeFallback("webam"))
        }
        eventSender.sendResult(SlothResult.Failed(showMessage, ignoreBackToNativeFallback))
    }

    suspend fun handleEvent(event: SlothEvent) {
        return when (event) {
            SlothEvent.Crash -> onCrash(params.commonWebProperties.ignoreBackToNativeFallback)
            SlothEvent.Start -> onStart()
            is SlothEvent.Fail -> onFail(event.runInNative)
            is SlothEvent.FailedCurrentAuth -> onFailedCurrentAuth(
                event.showMessage,
                params.commonWebProperties.ignoreBackToNativeFallback
            )
            is SlothEvent.Error -> {
                // The error is reported with its code and url. It is then handled as a fail that
                // stays out of native, so it always ends in a Failed result.
                reporter.reportError(Throwable("errorCode=${event.code} url=${event.url}"))
                onFail(false)
            }
        }
    }
}
