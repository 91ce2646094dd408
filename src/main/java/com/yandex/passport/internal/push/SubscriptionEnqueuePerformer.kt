/*
 * Schedules push subscription registration in one of two ways chosen by the caller: as
 * JobIntentService work for PassportPushRegistrationService, with the data turned into an Intent,
 * or as a coroutine on the application scope that runs the registration use case directly on the
 * data converted to parameters.
 */
package com.yandex.passport.internal.push

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import kotlinx.coroutines.launch

internal class SubscriptionEnqueuePerformer(
    private val context: Context,
    private val coroutineScopes: CoroutineScopes,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val passportPushRegistrationUseCase: PassportPushRegistrationUseCase
) {
    fun enqueue(type: EnqueueType, data: SubscriptionEnqueueData) {
        when (type) {
            EnqueueType.JOB_INTENT_SERVICE -> enqueueWithJobIntentService(data.toIntent())
            EnqueueType.COROUTINE -> enqueueWithCoroutine(data)
        }
    }

    private fun enqueueWithJobIntentService(data: Intent) {
        JobIntentService.enqueueWork(
            context,
            PassportPushRegistrationService::class.java,
            PUSH_REGISTRATION_JOB_ID,
            data
        )
    }

    private fun enqueueWithCoroutine(data: SubscriptionEnqueueData) {
        // The application scope keeps the work from being tied to the caller's lifecycle, and the
        // background dispatcher keeps it off the calling thread.
        coroutineScopes.applicationScope().launch(coroutineDispatchers.backgroundDispatcher()) {
            passportPushRegistrationUseCase.execute(data.toParams())
        }
    }

    private companion object {
        const val PUSH_REGISTRATION_JOB_ID = 542961
    }
}
