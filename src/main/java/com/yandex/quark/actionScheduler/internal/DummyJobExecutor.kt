/*
 * A JobExecutor stub, returned by JobExecutor.dummy(), that does no work and always reports that
 * no reschedule is wanted.
 */
package com.yandex.quark.actionScheduler.internal

import android.os.PersistableBundle
import com.yandex.quark.actionScheduler.job.JobExecutor

internal class DummyJobExecutor : JobExecutor {
    override suspend fun executeJob(params: PersistableBundle): JobExecutor.Result {
        return JobExecutor.Result(
            wantsReschedule = false
        )
    }
}
