/*
 * Settings navigation targets; onboarding is the only one.
 */
package com.yandex.messaging.ui.settings

internal sealed class SettingsRoute {
    data object OpenOnboarding : SettingsRoute()
}
