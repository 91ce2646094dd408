package com.yandex.passport.internal.ui.authsdk

import android.app.Activity
import com.yandex.passport.internal.properties.ProgressProperties

/**
 * The auth SDK screen's own inputs to its graph (`createAuthSdkActivityComponent`): the activity and
 * the progress it shows while it works.
 */
class AuthSdkActivityModule(
    private val activity: Activity,
    private val progressProperties: ProgressProperties,
) {
    fun activity(): Activity = activity

    fun progressProperties(): ProgressProperties = progressProperties
}
