package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.res.Configuration
import android.widget.ImageView
import com.evraro.slab.Slab
import com.yandex.passport.R
import com.yandex.passport.common.ui.lang.UiLanguageProvider

/** The account list's header under the SDK's own branding: its logo in the SDK's UI language. */
internal class YandexLogoSlab(activity: Activity, lang: UiLanguageProvider) : Slab<ImageView>() {
    override val view = ImageView(activity).apply {
        val localized = activity.createConfigurationContext(
            Configuration(activity.resources.configuration).apply { setLocale(lang.locale) })
        setImageDrawable(localized.getDrawable(R.drawable.passport_roundabout_logo))
    }
}
