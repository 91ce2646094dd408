/*
 * Describes the engine's analytics events as a closed set of subclasses; each fixes its Type and
 * builds its string params map from its constructor arguments.
 */
package com.yandex.passport.sloth

import com.yandex.passport.sloth.data.SlothMode
import com.yandex.passport.sloth.data.SlothRegistrationType

/** An analytics event of the web sign-in engine: its type and its params. */
sealed class SlothMetricaEvent(val type: Type, val params: Map<String, String> = emptyMap()) {

    /**
     * value is the string name of each type, separate from the Kotlin constant name.
     */
    enum class Type(val value: String) {
        BACK_TO_NATIVE_FALLBACK("back_to_native_fallback"),
        UI_STATE_CHANGED("ui_state_changed"),
        READY("ready"),
        SOCIAL_AUTH_STARTED("social_auth_started"),
        JOB_COMPLETED("job_completed"),
        ERROR_RECEIVED("error_received"),
    }

    class BackToNativeFallback(reason: String) : SlothMetricaEvent(Type.BACK_TO_NATIVE_FALLBACK, mapOf("reason" to reason))

    /**
     * For example, UiStateChanged("Progress", "WebView") carries params {from=Progress,
     * to=WebView}.
     */
    class UiStateChanged(from: String, to: String) : SlothMetricaEvent(Type.UI_STATE_CHANGED, mapOf("from" to from, "to" to to))

    /**
     * Mode and registration type are sent by enum name, so SlothMode.AuthQr becomes "AuthQr";
     * renaming a constant changes the reported value.
     */
    class Ready(mode: SlothMode, registrationType: SlothRegistrationType) :
        SlothMetricaEvent(Type.READY, mapOf("mode" to mode.name, "registration_type" to registrationType.name))

    class SocialAuthStarted(url: String) : SlothMetricaEvent(Type.SOCIAL_AUTH_STARTED, mapOf("url" to url))

    /**
     * A single shared instance that uses the default empty params.
     */
    object JobCompleted : SlothMetricaEvent(Type.JOB_COMPLETED)

    class ErrorReceived(error: String) : SlothMetricaEvent(Type.ERROR_RECEIVED, mapOf("error" to error))
}
