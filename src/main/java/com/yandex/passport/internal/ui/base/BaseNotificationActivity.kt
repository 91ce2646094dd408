package com.yandex.passport.internal.ui.base

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.di.DiGraphHolder

/**
 * A small notice about one account (avatar, title, login, message, an action): the auto-login and
 * "sign in again" screens. Dismissing it (its close button or back) ends it through
 * [finishWithResult].
 */
abstract class BaseNotificationActivity : Activity() {

    protected lateinit var titleView: TextView
    protected lateinit var loginView: TextView
    protected lateinit var messageView: TextView
    protected lateinit var avatarView: ImageView
    protected lateinit var actionButton: Button
    protected lateinit var progressBar: ProgressBar

    protected val analyticsHelper: NotificationAnalyticsHelper by lazy {
        NotificationAnalyticsHelper(DiGraphHolder.getPassportProcessGlobalComponent().core.eventReporter)
    }

    protected abstract fun getPassportTheme(): PassportTheme

    protected abstract fun finishWithResult()

    /** Opens the sign-in flow; a notice without one has nothing to open. */
    protected open fun openLoginFlow(displayLogin: String?) = Unit

    /** The sign-in flow has ended: the notice goes away with the result already set. */
    protected fun finishAuthorization() = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(themeResource(getPassportTheme()))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.passport_activity_notification)
        titleView = requireViewById(R.id.passport_notification_title)
        loginView = requireViewById(R.id.passport_notification_login)
        messageView = requireViewById(R.id.passport_notification_message)
        avatarView = requireViewById(R.id.passport_notification_avatar)
        actionButton = requireViewById(R.id.passport_notification_action)
        progressBar = requireViewById(R.id.passport_notification_progress)
        requireViewById<Button>(R.id.passport_notification_dismiss).setOnClickListener { finishWithResult() }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = finishWithResult()

    private fun themeResource(theme: PassportTheme): Int {
        val night = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val dark = theme == PassportTheme.DARK || (theme == PassportTheme.FOLLOW_SYSTEM && night)
        return if (dark) android.R.style.Theme_Material_NoActionBar else android.R.style.Theme_Material_Light_NoActionBar
    }
}
