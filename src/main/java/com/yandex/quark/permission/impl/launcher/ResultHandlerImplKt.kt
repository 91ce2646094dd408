/*
 * Turns Android manifest permission names back into Permission kinds, undoing each kind's
 * toAndroidManifestPermission. @file:JvmName fixes the Java class name that holds this top-level
 * function.
 */
@file:JvmName("ResultHandlerImplKt")

package com.yandex.quark.permission.impl.launcher

import android.Manifest
import com.yandex.quark.permission.kinds.AccessCoarseLocationPermission
import com.yandex.quark.permission.kinds.AccessFineLocationPermission
import com.yandex.quark.permission.kinds.CallPhonePermission
import com.yandex.quark.permission.kinds.PostNotificationPermission
import com.yandex.quark.permission.kinds.ReadCalendarPermission
import com.yandex.quark.permission.kinds.ReadContactsPermission
import com.yandex.quark.permission.kinds.RecordAudioPermission
import com.yandex.quark.permission.kinds.ScheduleExactAlarmPermission
import com.yandex.quark.permission.kinds.UndefinedAndroidPermission
import com.yandex.quark.permission.kinds.WriteCalendarPermission
import com.yandex.quark.permission.kinds.WriteExternalStoragePermission
import com.yandex.quark.permissions.Permission

/**
 * Maps the ten names below to their kinds. Any other name is carried by an
 * UndefinedAndroidPermission, so every result reaches the callback.
 */
internal fun String.fromManifestPermission(): Permission? {
    // Matching is exact string equality, so a name that differs only in letter case falls through
    // to UndefinedAndroidPermission.
    return when (this) {
        // Each branch returns the singleton object, so a round trip through
        // toAndroidManifestPermission yields the same instance.
        Manifest.permission.READ_CALENDAR -> ReadCalendarPermission
        // The constant is inlined at compile time, so this comparison also runs on devices older
        // than its API level.
        Manifest.permission.POST_NOTIFICATIONS -> PostNotificationPermission
        Manifest.permission.ACCESS_FINE_LOCATION -> AccessFineLocationPermission
        Manifest.permission.ACCESS_COARSE_LOCATION -> AccessCoarseLocationPermission
        Manifest.permission.CALL_PHONE -> CallPhonePermission
        Manifest.permission.WRITE_CALENDAR -> WriteCalendarPermission
        Manifest.permission.SCHEDULE_EXACT_ALARM -> ScheduleExactAlarmPermission
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> WriteExternalStoragePermission
        Manifest.permission.RECORD_AUDIO -> RecordAudioPermission
        // Names not listed here, such as an app-defined permission, fall through and keep their
        // raw text.
        Manifest.permission.READ_CONTACTS -> ReadContactsPermission
        else -> UndefinedAndroidPermission(this)
    }
}
