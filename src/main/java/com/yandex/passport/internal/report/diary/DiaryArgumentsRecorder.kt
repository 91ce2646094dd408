package com.yandex.passport.internal.report.diary

import android.os.Bundle
import com.yandex.passport.common.Clock
import com.yandex.passport.internal.database.diary.DiaryParameterEntity
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.ui.router.RoadSign

/**
 * Records the arguments of a call the diary recorded: one parameter row per argument, under the
 * call's method name, its value as text.
 */
internal class DiaryArgumentsRecorder(
    private val clock: Clock,
    private val entityRecorder: DiaryEntityRecorder,
) {
    /** The intent's extras, each under its key. */
    suspend fun recordIntentArguments(methodName: String, roadSign: RoadSign, bundle: Bundle) {
        for (key in bundle.keySet()) {
            @Suppress("DEPRECATION")
            record(methodName, key, bundle.get(key))
        }
    }

    /** The method's arguments, each under its name. */
    suspend fun <T> recordMethodArguments(method: Method<T>) {
        for (argument in method.arguments) {
            record(method.name, argument.name, argument.value)
        }
    }

    private suspend fun record(methodName: String, name: String, value: Any?) {
        entityRecorder.record(
            DiaryParameterEntity(name = name, methodName = methodName, value = value.toString(), issuedAt = clock.now())
        )
    }
}
