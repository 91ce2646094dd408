package com.yandex.passport.internal.push

import android.os.Bundle
import com.yandex.passport.internal.methods.PushDataKey
import com.yandex.passport.internal.report.reporters.PushEventReporter

/**
 * Reads a [PushPayload] back from a bundle, in the form the method bus carries it ([PushDataKey]).
 */
internal class PushPayloadFactory(
    private val pushReporter: PushEventReporter,
) {
    /** The payload in [bundle]; throws when the bundle holds none. */
    fun fromBundle(bundle: Bundle): PushPayload = PushDataKey.read(bundle)

    /** The payload in [bundle], or null (the parsing failure reported) when it holds none. */
    fun create(bundle: Bundle): PushPayload? = try {
        fromBundle(bundle)
    } catch (e: Exception) {
        pushReporter.reportFatalThrowable(e)
        null
    }
}
