/*
 * Events from the web UI that SlothEventHandler turns into results, back-to-native switches or
 * reports.
 */
package com.yandex.passport.sloth.ui

import com.yandex.passport.common.url.UrlUtils

internal sealed interface SlothEvent {

    object Crash : SlothEvent
    object Start : SlothEvent

    data class Error(val code: Int, val url: UrlUtils) : SlothEvent
    data class Fail(val runInNative: Boolean) : SlothEvent
    data class FailedCurrentAuth(val showMessage: Boolean) : SlothEvent
}
