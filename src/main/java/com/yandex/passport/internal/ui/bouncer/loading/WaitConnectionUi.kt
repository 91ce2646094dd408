package com.yandex.passport.internal.ui.bouncer.loading

import android.app.Activity
import android.view.View
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.ProgressProperties

/**
 * The bouncer's screen while it waits for the network: the progress screen (LoadingUi) with its
 * button shown (WaitConnectionSlab gives the button its action).
 */
internal class WaitConnectionUi(
    activity: Activity,
    progressProperties: ProgressProperties,
    passportProperties: PassportProperties,
    loginProperties: LoginProperties,
) : LoadingUi(activity, progressProperties, loginProperties, passportProperties) {
    init {
        button.visibility = View.VISIBLE
    }
}
