package com.yandex.passport.internal.push

import android.content.Intent
import androidx.core.app.JobIntentService
import com.yandex.passport.internal.di.DiGraphHolder
import kotlinx.coroutines.runBlocking

/** Runs an enqueued push subscription action ([SubscriptionEnqueueData] in the intent) with the SDK's registration use case. */
internal class PassportPushRegistrationService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        val data = SubscriptionEnqueueData.fromIntent(intent) ?: return
        val useCase = DiGraphHolder.getPassportProcessGlobalComponent().core.passportPushRegistrationUseCase
        runBlocking { runCatching { useCase.execute(data.toParams()) } }
    }
}
