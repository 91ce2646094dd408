/*
 * Loading screen that builds its own progress view and uses the main passport background instead
 * of the one LoadingUi would set. The activity and the three property objects go straight to
 * LoadingUi, and the progress view and theme are built from those same properties.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import com.yandex.passport.R
import com.yandex.passport.common.ui.createProgressView
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.ui.bouncer.BouncerActivity

internal class ProgressLoadingUi(
    activity: Activity,
    progressProperties: ProgressProperties,
    loginProperties: LoginProperties,
    passportProperties: PassportProperties
) : LoadingUi(activity, progressProperties, loginProperties, passportProperties) {

    /**
     * Built once, when the object is constructed, with the theme that BouncerActivity.getTheme
     * picks from the passport and login properties.
     */
    override val progress: View = createProgressView(
        this,
        activity,
        progressProperties,
        BouncerActivity.getTheme(passportProperties, loginProperties),
        0f,
        true
    )

    /**
     * Runs on the root LinearLayout and replaces whatever background the base class applies.
     */
    override fun LinearLayout.setBackground() {
        setBackgroundResource(R.drawable.passport_background_main)
    }
}
