/*
 * Maps each theme choice to the CountProvider its createTracker returns, and LIGHT and DARK build
 * a new token object on each call.
 */
package com.yandex.payment.sdk.ui

import android.content.Context
import unnamed.CountProvider
import unnamed.resolveDefaultTheme
import unnamed.TrackerFactory

enum class DefaultTheme : TrackerFactory {
    LIGHT {
        override fun createTracker(context: Context): CountProvider {
            return LightThemeTokens()
        }
    },

    DARK {
        override fun createTracker(context: Context): CountProvider {
            return DarkThemeTokens()
        }
    },

    /**
     * Defers to whatever TrackerFactory resolveDefaultTheme picks for the context, looked up anew
     * on each call.
     */
    SYSTEM_DEFAULT {
        override fun createTracker(context: Context): CountProvider {
            return resolveDefaultTheme(context).createTracker(context)
        }
    };
}
