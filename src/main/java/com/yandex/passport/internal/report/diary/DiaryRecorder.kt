/*
 * When the DIARY feature flag is on, records that a UI route or an internal method was invoked, as
 * a method row followed by its arguments. Each call launches a coroutine on a scope built on the
 * default dispatcher. It stamps the row with the clock's current time and stores it through
 * DiaryEntityRecorder. Only after that succeeds does it pass the arguments to
 * DiaryArgumentsRecorder. With the flag off nothing is launched and null is returned.
 */
package com.yandex.passport.internal.report.diary

import android.os.Bundle
import com.yandex.passport.common.Clock
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.database.diary.DiaryMethodEntity
import com.yandex.passport.internal.flags.FeatureFlag
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.methods.Method
import com.yandex.passport.internal.ui.router.RoadSign
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class DiaryRecorder(
    private val flagRepository: FlagRepository,
    private val clock: Clock,
    private val entityRecorder: DiaryEntityRecorder,
    private val argumentsRecorder: DiaryArgumentsRecorder,
    coroutineDispatchers: CoroutineDispatchers
) {
    /**
     * The scope is private to this recorder, so launched jobs are not cancelled along with the
     * caller.
     */
    private val scope = CoroutineScope(coroutineDispatchers.default)

    /**
     * The flag is read on every call, so a flag change applies to the next recording.
     */
    private val isDiaryEnabled: Boolean
        get() = flagRepository[FeatureFlag.DIARY]

    fun recordIntentData(
        roadSign: RoadSign,
        bundle: Bundle,
        correction: String?
    ): Job? {
        return if (isDiaryEnabled) {
            scope.launch {
                // A non-null correction replaces the road sign's method name, both in the row and
                // in the argument recording.
                val methodName = if (correction == null) {
                    roadSign.methodName
                } else {
                    correction
                }

                val methodRecord = DiaryMethodEntity(
                    name = methodName,
                    isUiMethod = true,
                    issuedAt = clock.now()
                )

                val result = entityRecorder.record(methodRecord)

                // Arguments are skipped when the method row fails to insert, so no arguments are
                // stored without their method.
                if (result.isSuccess) {
                    argumentsRecorder.recordIntentArguments(methodName, roadSign, bundle)
                }
            }
        } else {
            null
        }
    }

    fun <T> recordMethod(method: Method<T>): Job? {
        return if (isDiaryEnabled) {
            scope.launch {
                val methodRecord = DiaryMethodEntity(
                    name = method.name,
                    isUiMethod = false,
                    issuedAt = clock.now()
                )

                // isUiMethod is false here, which separates internal method calls from the intent
                // routes recorded above.
                val result = entityRecorder.record(methodRecord)

                if (result.isSuccess) {
                    argumentsRecorder.recordMethodArguments(method)
                }
            }
        } else {
            null
        }
    }
}
