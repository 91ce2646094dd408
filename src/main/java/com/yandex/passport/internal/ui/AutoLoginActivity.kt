/*
 * Shows which stored account was signed in automatically, with its name, login, optional message
 * and avatar. onCreate parses the properties and uid from the intent extras, looks up the account,
 * fills the views and may start an avatar load that onDestroy cancels. Both finishWithResult and
 * the overridden finish set RESULT_OK with the launching intent. The caller therefore gets that
 * result on every path, including bad extras or an unknown account.
 */
package com.yandex.passport.internal.ui

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import com.yandex.passport.R
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.di.DiGraphHolder
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.AutoLoginProperties
import com.yandex.passport.internal.ui.base.BaseNotificationActivity
import com.yandex.passport.legacy.Preconditions
import com.yandex.passport.legacy.UiUtil
import com.yandex.passport.legacy.lx.Canceller

class AutoLoginActivity : BaseNotificationActivity() {

    private var avatarLoadingHandle: Canceller? = null
    /**
     * Assigned first in onCreate, even on the failure path, because getPassportTheme reads it.
     */
    private lateinit var properties: AutoLoginProperties

    public override fun getPassportTheme(): PassportTheme {
        return properties.theme
    }

    public override fun finishWithResult() {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun finish() {
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            properties = AutoLoginProperties.fromBundle(intent.extras!!)
        } catch (e: Exception) {
            properties = AutoLoginProperties.default()
            super.onCreate(savedInstanceState)
            finish()
            if (Logger.isEnabled) {
                Logger.log("", e)
            }
            return
        }
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // Logged only on first creation, not after recreation from saved state.
            analyticsHelper.onAutoLoginShown()
        }

        val globalComponent = DiGraphHolder.getPassportProcessGlobalComponent()
        val imageLoadingClient = globalComponent.imageLoadingClient
        val accounts = globalComponent.accountsRetriever.retrieve()

        // The uid is read from the extras bundle itself, separately from the parsed properties.
        val account = accounts.findByUid(
            Preconditions.checkNotNull(Uid.fromBundle(intent.extras!!))
        )

        if (account == null) {
            finish()
            return
        }

        // Uses the email when it is non-empty, otherwise the display name.
        val accountNameProvider = if (TextUtils.isEmpty(account.email)) {
            account.displayName
        } else {
            account.email
        }
        titleView.text = getString(R.string.passport_autologin_text, accountNameProvider)
        loginView.text = account.login
        UiUtil.setTextOrHide(messageView, properties.message)
        val imageUrl = account.avatarUrl
        // The avatar loads only for non-lite accounts with a valid URL. Otherwise only the default
        // user icon set below is shown.
        if (imageUrl != null && UrlUtils.isUrl(imageUrl) && !account.isLite) {
            avatarLoadingHandle = imageLoadingClient.load(imageUrl).execute().subscribe(
                { bitmap -> showAvatar(bitmap) },
                { throwable -> logAvatarError(throwable) }
            )
        }
        avatarView.setImageDrawable(
            ResourcesCompat.getDrawable(resources, R.drawable.passport_ico_user, theme)
        )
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
        // Cancels the avatar load if onCreate started one.
        if (avatarLoadingHandle != null) {
            avatarLoadingHandle?.cancel()
        }
        super.onDestroy()
    }
}
