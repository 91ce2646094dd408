package com.yandex.passport.legacy

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * View helpers of the SDK's older screens.
 */
object UiUtil {
    /** Whether the host app asks for the older (taxi) look: its `passport_legacy_ui` setting. */
    @JvmStatic
    fun isLegacyUi(context: Context): Boolean = context.resources.getBoolean(com.yandex.passport.R.bool.passport_legacy_ui)

    /** The terms of use the host app set at start (A12's legal rules URL); empty when it set none. */
    @JvmStatic
    fun getUserAgreementUrl(context: Context, properties: com.yandex.passport.internal.properties.PassportProperties): String =
        properties.getLegalRulesUrl().orEmpty()

    /** The privacy policy the host app set at start (its legal confidential URL); empty when it set none. */
    @JvmStatic
    fun getPrivacyPolicyUrl(context: Context, properties: com.yandex.passport.internal.properties.PassportProperties): String =
        properties.getLegalConfidentialUrl().orEmpty()

    /** Shows [text], or hides the view when there is none. */
    @JvmStatic
    fun setTextOrHide(view: TextView, text: String?) {
        if (text.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }

    /** Shows [text], or the string [defaultText] when there is none. */
    @JvmStatic
    fun setTextOrDefault(view: TextView, text: String?, @StringRes defaultText: Int) {
        if (text.isNullOrEmpty()) view.setText(defaultText) else view.text = text
        view.visibility = View.VISIBLE
    }

    /** Paints the progress bar's spinner in the colour [color]. */
    @JvmStatic
    fun tintProgressBar(context: Context, progressBar: ProgressBar, @ColorRes color: Int) {
        progressBar.indeterminateTintList = ColorStateList.valueOf(context.getColor(color))
    }
}
