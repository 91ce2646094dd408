/*
 * Shows a screen for a stored account that must log in again, then either starts the login flow or
 * cancels. onCreate parses the properties from the intent extras, finds the account by uid, fills
 * the title, login, message and button, and may start an avatar load. A button click calls
 * openLoginFlow, which launches the global router with request code 1. onActivityResult then hands
 * that flow's result code and data back as this activity's result, while finishWithResult reports
 * RESULT_CANCELED. The properties field must be set before anything reads it, including
 * getPassportTheme.
 */
package com.yandex.passport.internal.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.yandex.passport.R
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.properties.AccountNotAuthorizedProperties
import com.yandex.passport.internal.ui.base.BaseNotificationActivity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.legacy.UiUtil
import com.yandex.passport.legacy.lx.Canceller

/**
 * Notifies when active account is not authorized. Shows account details and alerts user to log in.
 *
 * If user initiates authorization, the result of the login flow is passed on
 * (pass this result to your activity). If user chose not to initiate authorization,
 * activity returns RESULT_CANCELED.
 */
class AccountNotAuthorizedActivity : BaseNotificationActivity() {

    /**
     * Handle of the avatar load begun in onCreate. It stays null when no load is started.
     */
    private var avatarLoadingHandle: Canceller? = null
    private lateinit var properties: AccountNotAuthorizedProperties

    public override fun getPassportTheme(): PassportTheme {
        return properties.theme
    }

    override fun openLoginFlow(displayLogin: String?) {
        analyticsHelper.onOpenLoginFlow()
        progressBar.visibility = GONE

        val originalLoginProperties = properties.loginProperties

        // Points the login at this screen's uid. The hint is the clicked account's displayLogin,
        // or the login from the original properties when that is null.
        val updatedLoginProperties = originalLoginProperties.copy(
            account = properties.uid,
            loginHint = displayLogin ?: properties.loginProperties.getLogin()
        )

        // Request code 1 must match the check in onActivityResult, which forwards the login
        // result.
        startActivityForResult(
            GlobalRouterActivity.createLoginIntent(
                context = this,
                properties = updatedLoginProperties
            ),
            1
        )
    }

    override fun finishWithResult() {
        analyticsHelper.onCancel()
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
            // to erase animation
            @Suppress("DEPRECATION") // TODO why is it deprecated?
            overridePendingTransition(0, 0)
            // Passes the login flow's result code and data through unchanged to whoever started
            // this activity.
            setResult(resultCode, data)
            finishAuthorization()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Missing extras or unparsable properties land in the catch. Defaults are assigned
            // before super.onCreate so the lateinit field is set before anything, such as
            // getPassportTheme, reads it, and then the activity finishes at once.
            properties = AccountNotAuthorizedProperties.fromBundle(intent.extras!!)
        } catch (e: Exception) {
            properties = AccountNotAuthorizedProperties.default()
            super.onCreate(savedInstanceState)
            finish()
            if (Logger.isEnabled) {
                Logger.log("", e)
            }
            return
        }
        super.onCreate(savedInstanceState)

        // Reports the show event only on first creation, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            analyticsHelper.onShow()
        }

        val globalComponent = DiGraphHolder.getPassportProcessGlobalComponent()
        val imageLoadingClient = globalComponent.imageLoadingClient
        val accounts = globalComponent.accountsRetriever.retrieve()

        val account = accounts.findByUid(properties.uid)
        if (account == null) {
            finish()
            return
        }

        // Titles the screen with the email when it is non-empty, else with the display name. A
        // null email and an empty one both fall back.
        val accountNameSource = if (TextUtils.isEmpty(account.email)) {
            account.displayName
        } else {
            account.email
        }
        titleView.text = getString(R.string.passport_account_not_authorized_title, accountNameSource)
        loginView.text = account.login
        UiUtil.setTextOrDefault(messageView, properties.message, R.string.passport_account_not_authorized_default_message)
        actionButton.setText(R.string.passport_account_not_authorized_action)

        val imageUrl = account.avatarUrl
        // No avatar request is made for lite accounts, or when the URL is absent or not a URL. In
        // those cases only the default icon set below is shown.
        if (imageUrl != null && UrlUtils.isUrl(imageUrl) && !account.isLite) {
            avatarLoadingHandle = imageLoadingClient.load(imageUrl).execute().subscribe(
                { bitmap -> showAvatar(bitmap) },
                { throwable -> logAvatarError(throwable) }
            )
        }
        avatarView.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.passport_ico_user, theme))
        actionButton.visibility = View.VISIBLE
        actionButton.setOnClickListener { view -> onAccountClick(account, view) }
    }

    private fun showAvatar(bitmap: Bitmap?) {
        avatarView.setImageBitmap(bitmap)
    }

    private fun logAvatarError(throwable: Throwable) {
        if (Logger.isEnabled) {
            Logger.log(LogLevel.ERROR, null, "Error loading avatar", throwable)
        }
    }

    override fun onDestroy() {
        if (avatarLoadingHandle != null) {
            avatarLoadingHandle?.cancel()
        }
        super.onDestroy()
    }

    private fun onAccountClick(account: MasterAccount, @Suppress("UNUSED_PARAMETER") view: View) {
        openLoginFlow(account.displayLogin)
    }

    companion object {
        const val GONE: Int = 8
    }
}
