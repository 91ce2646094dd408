/*
 * Defines the interceptor contract and factories that assemble ready-made interceptors. A caller
 * asks wantsIntercept synchronously and, in the composite and dynamic implementations, runs the
 * suspending intercept only on the member that answered true, which produces the PermissionGrant.
 * The factories build composites, a dummy that never intercepts, and two Android-specific
 * interceptors: one for permissions denied with don't-ask-again, which chains a system settings
 * opener into a settings dialog opener, and one for exact alarms, which opens settings directly.
 */
package com.yandex.quark.permission.impl.interceptor

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.activity.result.ActivityResultRegistry

import com.yandex.quark.permission.impl.interceptor.alarm.ScheduleExactAlarmPermissionInterceptor
import com.yandex.quark.permission.impl.interceptor.context.PermissionInterceptorContext
import com.yandex.quark.permission.impl.interceptor.denied.DeniedWithDontAskPermissionDetector
import com.yandex.quark.permission.impl.interceptor.denied.DeniedWithDontAskPermissionInterceptor
import com.yandex.quark.permission.impl.interceptor.denied.dialog.OpenSettingsDialogContent
import com.yandex.quark.permission.impl.interceptor.denied.dialog.OpenSettingsDialogOpener
import com.yandex.quark.permissions.Permission
import com.yandex.quark.permissions.PermissionGrant
import com.yandex.quark.utils.Const
import com.yandex.quark.utils.Provider
import com.yandex.quark.utils.settings.SystemSettingsOpener

interface PermissionInterceptor {
    /**
     * Returns the grant the caller should use for this permission; the shown composites call it
     * only after wantsIntercept returned true for the same arguments.
     */
    suspend fun intercept(
        permission: Permission,

        /**
         * Request context.
         */
        context: PermissionInterceptorContext,
    ): PermissionGrant

    /**
     * Returns whether interception is required: true - [intercept] should be called,
     * otherwise [intercept] is not called.
     *
     * This method should return the same [intercept] value
     * but it should return value instantly because [intercept] is suspend method.
     */
    fun wantsIntercept(
        permission: Permission,

        /**
         * Request context.
         */
        context: PermissionInterceptorContext,
    ): Boolean

    companion object {
        /**
         * Vararg convenience that copies the arguments into a list and delegates to the list
         * overload.
         */
        fun composite(
            vararg interceptors: PermissionInterceptor,
        ): PermissionInterceptor = composite(interceptors.toList())

        /**
         * Order matters: the first member whose wantsIntercept returns true handles the permission
         * and later members are not asked.
         */
        fun composite(
            interceptors: List<PermissionInterceptor>,
        ): PermissionInterceptor = CompositePermissionInterceptor(interceptors)

        fun deniedWithDontAsk(
            context: Context,
            activityProvider: Provider<Activity>,
            activityResultRegistryProvider: Provider<ActivityResultRegistry>,
            openSettingsDialogContent: OpenSettingsDialogContent,
        ): PermissionInterceptor {
            // Both openers are built once here and shared by every interception the returned
            // interceptor performs.
            val openSettingsLauncher = SystemSettingsOpener.default(
                activityResultRegistryProvider = activityResultRegistryProvider,
                packageName = context.applicationContext.packageName,
            )
            val dialogOpener = OpenSettingsDialogOpener.default(
                activityProvider = activityProvider,
                systemSettingsOpener = openSettingsLauncher,
                dialogContent = openSettingsDialogContent,
            )
            return DeniedWithDontAskPermissionInterceptor(
                dialogOpener = dialogOpener,
                permissionAlreadyGranted = { permission ->
                    val manifestPermission = permission.toAndroidManifestPermission()
                    context.checkSelfPermission(manifestPermission) == PackageManager.PERMISSION_GRANTED
                },
                permissionDetectorFactory = { permissionRequestedAtLeastOnce ->
                    DeniedWithDontAskPermissionDetector.default(
                        activityProvider = activityProvider,
                        permissionRequestedAtLeastOnce = permissionRequestedAtLeastOnce,
                    )
                },
            )
        }

        /**
         * Returns a new instance on each call.
         */
        fun dummy(): PermissionInterceptor = DummyPermissionInterceptor()

        fun scheduleExactAlarm(
            activityResultRegistryProvider: Provider<ActivityResultRegistry>,
            context: Context,
        ): PermissionInterceptor {
            val openSettingsLauncher = SystemSettingsOpener.default(
                activityResultRegistryProvider = activityResultRegistryProvider,
                packageName = context.applicationContext.packageName,
            )
            // Looked up once when the factory runs, so every later grant check reuses this
            // AlarmManager.
            val alarmManager = context
                .getSystemService(Context.ALARM_SERVICE) as AlarmManager
            return ScheduleExactAlarmPermissionInterceptor(
                settingsOpener = openSettingsLauncher,
                permissionAlreadyGranted = Const {
                    val os12RequiredVersion = Build.VERSION_CODES.S
                    // Build.VERSION_CODES.S is API 31; below it the expression is true without
                    // touching AlarmManager, which also avoids calling canScheduleExactAlarms,
                    // added in API 31, on older releases. For example SDK_INT 30 gives true, while
                    // SDK_INT 33 returns whatever canScheduleExactAlarms reports.
                    val isOsUpgradedRequiredVersion = Build.VERSION.SDK_INT >= os12RequiredVersion

                    !isOsUpgradedRequiredVersion || alarmManager.canScheduleExactAlarms()
                },
            )
        }
    }
}
