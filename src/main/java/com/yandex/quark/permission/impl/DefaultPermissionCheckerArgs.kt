/*
 * Bundles the Android Context that a default permission checker needs into one value.
 */
package com.yandex.quark.permission.impl

import android.content.Context

data class DefaultPermissionCheckerArgs(
    val context: Context,
)
