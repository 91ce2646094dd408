package com.yandex.passport.internal.ui.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a sign-in page in a browser (the given one unless told not to set it) and hands back, as
 * its result's data, the address the browser returns to the app with.
 */
class SocialBrowserActivity : Activity() {
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val view = Intent(Intent.ACTION_VIEW, intent.data)
        if (!intent.getBooleanExtra(KEY_SKIP_TARGET_PACKAGE, false)) view.setPackage(intent.getStringExtra(KEY_TARGET_PACKAGE))
        startActivity(view)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setResult(RESULT_OK, Intent().setData(intent.data))
        finish()
    }

    companion object {
        private const val KEY_TARGET_PACKAGE = "target-package-name"
        private const val KEY_SKIP_TARGET_PACKAGE = "skip-setting-target-package-name"

        fun createIntent(context: Context, uri: Uri, targetPackageName: String?, skipSettingTargetPackageName: Boolean): Intent =
            Intent(context, SocialBrowserActivity::class.java)
                .setData(uri)
                .putExtra(KEY_TARGET_PACKAGE, targetPackageName)
                .putExtra(KEY_SKIP_TARGET_PACKAGE, skipSettingTargetPackageName)
    }
}
