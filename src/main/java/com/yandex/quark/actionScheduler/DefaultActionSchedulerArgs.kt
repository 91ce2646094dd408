/*
 * Groups one scheduler's inputs: an Android Context, alarm and job schedulers, and a writable
 * database path.
 */
package com.yandex.quark.actionScheduler

import android.content.Context
import com.yandex.quark.actionScheduler.alarm.AlarmScheduler
import com.yandex.quark.actionScheduler.job.JobScheduler

data class DefaultActionSchedulerArgs(
    val context: Context,
    val alarmScheduler: AlarmScheduler,
    val jobScheduler: JobScheduler,
    val dbWritablePath: String,
)
