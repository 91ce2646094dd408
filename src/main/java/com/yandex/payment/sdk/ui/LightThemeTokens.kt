/*
 * Exposes ThemeStyles.light as the count of this CountProvider.
 */
package com.yandex.payment.sdk.ui

import unnamed.CountProvider
import unnamed.ThemeStyles

internal class LightThemeTokens : CountProvider {
    override val count: Int = ThemeStyles.light
}
