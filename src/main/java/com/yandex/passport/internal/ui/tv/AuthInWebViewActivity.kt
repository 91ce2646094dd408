/*
 * Hosts the TV web-view sign-in: it reads AuthByQrProperties from the launching intent, which must
 * carry extras, and shows one AuthInWebViewFragment.
 */
package com.yandex.passport.internal.ui.tv

import android.os.Bundle
import com.yandex.passport.internal.properties.AuthByQrProperties
import com.yandex.passport.internal.ui.BaseActivity
import com.yandex.passport.internal.ui.util.ThemeUtils

class AuthInWebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        val properties = AuthByQrProperties.factory.fromBundle(checkNotNull(intent.extras))
        // The theme is set before super.onCreate so that it applies to the views created there.
        setTheme(ThemeUtils.getThemeResId(properties.theme, this))
        super.onCreate(savedInstanceState)

        // On recreation the restored fragment is reused rather than added a second time.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    android.R.id.content,
                    AuthInWebViewFragment.newInstance(properties),
                    AuthInWebViewFragment.className
                )
                .commit()
        }
    }
}
