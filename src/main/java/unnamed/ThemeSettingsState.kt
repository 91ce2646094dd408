package unnamed

import com.yandex.messaging.ui.settings.theme.ThemeVariant

/** The settings screen's theme entry: shown while the account has access to it, the chosen variant. */
data class ThemeSettingsState(
    val accountAccesses: Boolean,
    val variant: ThemeVariant,
    val isLoading: Boolean = false,
)
