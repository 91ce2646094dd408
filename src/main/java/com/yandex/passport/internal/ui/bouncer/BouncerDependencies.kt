/*
 * Bundles what the bouncer flow needs from its host: the activity under two types, the login,
 * client and progress properties, and the time-tracking EventLogger. Most values pass through
 * unchanged. createSlothDependencies builds a new SlothDependenciesImpl from the properties it is
 * given.
 */
package com.yandex.passport.internal.ui.bouncer

import android.app.Activity
import androidx.activity.ComponentActivity
import com.yandex.passport.api.PassportClientConfiguration
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.report.EventLogger
import com.yandex.passport.internal.ui.sloth.SlothDependenciesImpl
import com.yandex.passport.sloth.ui.dependencies.SlothDependencies

internal class BouncerDependencies(
    val bouncerActivity: BouncerActivity,
    private val timeTracker: EventLogger,
    private val loginProperties: LoginProperties,
    private val passportProperties: PassportClientConfiguration,
    private val progressProperties: ProgressProperties
) {
    val activity: Activity
        get() = bouncerActivity

    val componentActivity: ComponentActivity
        get() = bouncerActivity

    fun getLoginProperties(): LoginProperties = loginProperties

    fun getTimeTracker(): EventLogger = timeTracker

    fun getProgressProperties(): ProgressProperties = progressProperties

    /**
     * Uses the argument's language, not the stored loginProperties.
     */
    fun createSlothDependencies(loginProperties: LoginProperties): SlothDependencies =
        SlothDependenciesImpl(loginProperties.language)
}
