package com.example.yx_obd.plugin

import unnamed.SchedulerProvider
import unnamed.mj4
import unnamed.qd
import unnamed.rj4

/**
 * App-wide scheduler provider.
 */
internal object AppSchedulers : SchedulerProvider {
    /** Scheduler for IO operations */
    override val io: mj4
        get() = rj4.b()
    
    /** Scheduler for computation */
    override val computation: mj4
        get() = rj4.a()
    
    /** Scheduler for UI operations */
    override val ui: mj4
        get() = qd.a()
}
