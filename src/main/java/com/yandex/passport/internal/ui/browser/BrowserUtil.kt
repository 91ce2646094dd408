/*
 * Opens urls outside the app, preferring a custom tab in a known browser, and builds social-login
 * intents by handing them to SocialBrowserActivity. openExternalUrl first asks whether this app
 * itself serves custom tabs; if so the tab is launched in its own package, otherwise
 * findBrowserPackage chooses a package from SupportedBrowser using the shared resolve flags and a
 * probe view intent. Any exception from those steps falls back to a plain ACTION_VIEW intent. The
 * Result reports the package that was targeted, null when the system picked the handler, or
 * Failure when even the fallback throws. openInSupportedBrowser aims at one given browser and
 * falls back to whatever handles the url.
 */
package com.yandex.passport.internal.ui.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.url.UrlUtils
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Helpers for opening urls in external browsers.
 */
internal object BrowserUtil {
    /**
     * Only the activities that resolve for this view intent matter; the uri itself is never
     * opened.
     */
    private val browserProbeUri: Uri = Uri.parse("https://search.example/")

    @JvmStatic
    fun createIntent(context: Context, uri: Uri): Intent {
        // Same as createSocialIntent with no target package and the default skip flag.
        return createSocialIntent(context, uri)
    }

    @JvmStatic
    fun createSocialIntent(
        context: Context,
        uri: Uri,
        targetPackageName: String? = null,
        skipSettingTargetPackageName: Boolean = false
    ): Intent {
        return SocialBrowserActivity.createIntent(context, uri, targetPackageName, skipSettingTargetPackageName)
    }

    /**
     * Returns the package of the default browser if it is supported, otherwise the package of the
     * installed supported browser declared first in [SupportedBrowser], or null.
     */
    @JvmStatic
    private fun findBrowserPackage(packageManager: PackageManager): String? {
        val intent = Intent(Intent.ACTION_VIEW, browserProbeUri)
        val skip = getResolveFlags()
        // When the user has set a default browser this is that browser; otherwise the result can
        // be a chooser activity whose package matches no entry, so control falls through to the
        // scan below.
        val resolveActivity = packageManager.resolveActivity(intent, skip)
        if (resolveActivity != null) {
            val activityInfo = resolveActivity.activityInfo
            val packageName = activityInfo.packageName
            for (browser in SupportedBrowser.values()) {
                if (TextUtils.equals(packageName, browser.packageName)) {
                    return packageName
                }
            }
        }
        // Keeps the matching entry with the smallest ordinal across all handlers, so enum order
        // rather than query order decides: with FIREFOX (ordinal 10) and CHROME (ordinal 7) both
        // installed, CHROME is returned.
        var finderBrowser: SupportedBrowser? = null
        for (resolveInfo in packageManager.queryIntentActivities(intent, skip)) {
            for (browser in SupportedBrowser.values()) {
                if (resolveInfo.activityInfo.packageName == browser.packageName) {
                    if (finderBrowser == null || finderBrowser.ordinal > browser.ordinal) {
                        finderBrowser = browser
                    }
                }
            }
        }
        return finderBrowser?.packageName
    }

    @JvmStatic
    fun getSocialUriPrefix(context: Context): String {
        return String.format("%s.%s://%s/", context.packageName, "passport", "social")
    }

    /**
     * Whether this app itself is a browser that supports chrome tabs.
     */
    private fun isSelfBrowser(context: Context): Boolean {
        val packageName = context.packageName
        // With this app as the only candidate, a non-null package means it exposes a custom tabs
        // service; passing true keeps the device default browser from being returned instead.
        val browserPackage = CustomTabsClient.getPackageName(context, listOf(packageName), true)
        return browserPackage != null
    }

    @JvmStatic
    fun openUrl(context: Context, uri: Uri): Result {
        // The uri is normalised through UrlUtils before being opened as a string.
        return openExternalUrl(context, UrlUtils.fromUri(uri).urlString)
    }

    // PackageManager.MATCH_DEFAULT_ONLY | PackageManager.MATCH_ALL
    fun getResolveFlags(): Int {
        return 196608
    }

    fun openInBrowser(activity: Activity, url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(browserIntent)
    }

    fun openInSupportedBrowser(activity: Activity, url: String, browser: SupportedBrowser?) : Boolean {
        if (browser == null) {
            // A null browser means any handler will do, and the call reports true.
            openInBrowser(activity, url)
            return true
        }
        return try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                setPackage(browser.packageName)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
            true
        } catch (e: ActivityNotFoundException) {
            // The url is still opened by the default handler, but false tells the caller the
            // requested browser was not used.
            openInBrowser(activity, url)
            false
        }
    }

    fun openExternalUrl(context: Context, url: String): Result {
        val uri = Uri.parse(url)
        val currentPackageName = try {
            if (isSelfBrowser(context)) {
                val packageName = context.packageName
                if (Logger.isEnabled()) {
                    Logger.log(
                        LogLevel.DEBUG,
                        null,
                        "This app is browser and support chrome tab. Current packageName = ".plus(packageName)
                    )
                }
                try {
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "Open url in current browser")
                    }
                    // The first attempt launches from the given context without extra flags; a
                    // non-Activity context can need FLAG_ACTIVITY_NEW_TASK, which the catch below
                    // adds on retry.
                    val tabIntent = CustomTabsIntent.Builder().build()
                    tabIntent.intent.setPackage(packageName)
                    tabIntent.launchUrl(context, uri)
                } catch (ignored: Exception) {
                    if (Logger.isEnabled()) {
                        Logger.log(
                            LogLevel.ERROR,
                            null,
                            "Error open url in current browser. Fallback with FLAG_ACTIVITY_NEW_TASK",
                            ignored
                        )
                    }
                    val tabIntent = CustomTabsIntent.Builder().build()
                    tabIntent.intent.setPackage(packageName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    tabIntent.launchUrl(context, uri)
                }

                packageName
            } else {
                val packageManager = context.packageManager
                // A null result leaves the intent with no package restriction, so the system picks
                // the handler and null is reported as the package.
                val packageName = findBrowserPackage(packageManager)
                val tabIntent = CustomTabsIntent.Builder().build()
                tabIntent.intent.setPackage(packageName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                tabIntent.launchUrl(context, uri)

                packageName
            }
        } catch (ignored: Exception) {
            // Reached when either branch throws, including a failed retry in the self-browser
            // branch.
            try {
                if (Logger.isEnabled()) {
                    Logger.log(
                        LogLevel.ERROR,
                        null,
                        "Error searching for the best browser. Fallback to startActivity",
                        ignored
                    )
                }
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            } catch (ignored: Exception) {
                return Result.Failure
            }
            // The handler was chosen by the system, so Success carries no package.
            null
        }
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "OpenExternalUrl: ".plus(uri))
        }
        return Result.Success(currentPackageName)
    }

    /**
     * Success with a null package still means the url was handed to some activity; only Failure
     * means nothing was launched.
     */
    sealed interface Result {
        object Failure : Result
        data class Success(val packageName: String?) : Result
    }

    /**
     * Enumeration of all supported browsers. If device has multiple browsers, the one declared first is selected.
     */
    enum class SupportedBrowser(val packageName: String) {
        /**
         * Declaration order is the priority used by findBrowserPackage, which compares ordinals.
         */
        YA_BRO("com.yandex.browser"),
        YA_BRO_BETA("com.yandex.browser.beta"),
        YA_BRO_ALPHA("com.yandex.browser.alpha"),
        YA_SEARCHAPP("com.yandex.searchapp"),
        YA_SEARCHAPP_BETA("com.yandex.searchapp.beta"),
        YA_START("ru.yandex.searchplugin"),
        YA_START_BETA("ru.yandex.searchplugin.beta"),
        CHROME("com.android.chrome"),
        CHROME_BETA("com.android.chrome.beta"),
        CHROME_DEV("com.android.chrome.dev"),
        FIREFOX("org.mozilla.firefox"),
        HUAWEI("com.huawei.browser"),
        XIAOMI("com.mi.globalbrowser"),
        OPERA("com.opera.browser"),
        SAMSUNG("com.sec.android.app.sbrowser"),
        ;

        companion object
    }
}
