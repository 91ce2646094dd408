/*
 * Schedules, cancels and queries jobs keyed by Tag; callers set up each job through the
 * JobInfo.Builder passed to block.
 */
package com.yandex.quark.actionScheduler.job

import android.app.job.JobInfo
import com.yandex.quark.alice.actions.schedule.Tag

interface JobScheduler : JobExecutorConsumer {
    fun schedule(tag: Tag, block: (JobInfo.Builder) -> Unit): Boolean

    fun cancel(tag: Tag)

    fun hasJobWith(tag: Tag): Boolean
}
