/*
 * Tells whether a service runs in the foreground. On Android Q and later it reads the service's
 * own foregroundServiceType. Before Q it scans ActivityManager's running services and returns null
 * when that lookup fails.
 */
package com.yandex.quark.utils.service

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Build

/**
 * Returns whether this service runs in the foreground, or null if it could not be determined.
 */
fun Service.isRunningInForeground(): Boolean? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Any type other than NONE counts as being in the foreground.
        foregroundServiceType != ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE
    } else {
        @Suppress("DEPRECATION")
        isRunningInForeground(this, javaClass)
    }
}

private fun isRunningInForeground(ctx: Context, serviceClass: Class<*>): Boolean? {
    val name = serviceClass.name
    return try {
        val manager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Entries are matched by class name only. The first matching entry decides the answer, and
        // no match gives false.
        manager.getRunningServices(Integer.MAX_VALUE).forEach { service ->
            if (name == service.service.className) {
                return service.foreground
            }
        }
        false
    } catch (e: Throwable) {
        null
    }
}
