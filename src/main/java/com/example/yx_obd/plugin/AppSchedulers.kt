package com.example.yx_obd.plugin

import unnamed.SchedulerProvider
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * App-wide scheduler provider.
 */
internal object AppSchedulers : SchedulerProvider {
    /** Scheduler for IO operations */
    override val io: Scheduler
        get() = Schedulers.io()
    
    /** Scheduler for computation */
    override val computation: Scheduler
        get() = Schedulers.computation()
    
    /** Scheduler for UI operations */
    override val ui: Scheduler
        get() = AndroidSchedulers.mainThread()
}
