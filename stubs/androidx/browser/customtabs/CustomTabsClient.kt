// Stand-in for androidx.browser's CustomTabsClient (AndroidX AAR, not served here): only the
// lookup of a custom-tabs service the SDK calls. No browser here offers one, so none is found.
package androidx.browser.customtabs

import android.content.Context

object CustomTabsClient {
    @JvmStatic
    fun getPackageName(context: Context, packages: List<String>?, ignoreDefault: Boolean): String? = null
}
