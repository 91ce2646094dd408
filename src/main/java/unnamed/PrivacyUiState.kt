package unnamed

import com.yandex.messaging.ui.settings.privacy.PrivacyType

/** The privacy screen's state: its items and the type whose options chooser is open, if any. */
data class PrivacyUiState(
    val items: List<PrivacyItem> = emptyList(),
    val selectedType: PrivacyType? = null,
)
