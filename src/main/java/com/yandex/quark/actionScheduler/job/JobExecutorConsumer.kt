package com.yandex.quark.actionScheduler.job

/** Gets the executor of scheduled jobs. */
interface JobExecutorConsumer
