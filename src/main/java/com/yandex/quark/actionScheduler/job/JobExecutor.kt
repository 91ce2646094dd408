/*
 * Contract for running a job from its PersistableBundle parameters as a suspend call, returning
 * whether the job wants rescheduling.
 */
package com.yandex.quark.actionScheduler.job

import android.os.PersistableBundle
import com.yandex.quark.actionScheduler.internal.DummyJobExecutor

interface JobExecutor {
    data class Result(
        val wantsReschedule: Boolean
    )

    suspend fun executeJob(params: PersistableBundle): Result

    companion object {
        /**
         * Each call creates a new no-op instance.
         */
        fun dummy(): JobExecutor = DummyJobExecutor()
    }
}
