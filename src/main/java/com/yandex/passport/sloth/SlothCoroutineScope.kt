/*
 * Coroutine scope running Sloth work on the default dispatcher under a lazily created supervisor
 * job; resetJob replaces the job, close cancels it.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.Subscription
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

internal class SlothCoroutineScope(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val reporter: SlothEventReporter
) : CoroutineScope, Subscription {
    private var _job: Job? = null
        set(value) {
            field = value
            // Attached to every job stored here, including replacements from resetJob, so each
            // completion reports JobCompleted.
            value?.invokeOnCompletion {
                reporter.report(SlothMetricaEvent.JobCompleted)
            }
        }

    // creates the job lazily
    private val job: Job
        get() {
            val currentJob = _job
            if (currentJob != null) {
                return currentJob
            }

            val newJob = SupervisorJob()
            _job = newJob
            return newJob
        }

    override val coroutineContext: CoroutineContext
        get() = coroutineDispatchers.default + job

    fun resetJob(coroutineContext: CoroutineContext) {
        _job?.cancel()
        // Parented to the caller's job when present, so cancelling that job cancels this scope
        // too.
        _job = SupervisorJob(coroutineContext[Job])
    }

    override fun close() {
        // Goes through the lazy getter, so closing before any use creates a job just to cancel it.
        job.cancel()
    }
}
