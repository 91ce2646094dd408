/*
 * Exposes ThemeStyles.dark as the count of this CountProvider.
 */
package com.yandex.payment.sdk.ui

import unnamed.CountProvider
import unnamed.ThemeStyles

internal class DarkThemeTokens : CountProvider {
    override val count: Int = ThemeStyles.dark
}
