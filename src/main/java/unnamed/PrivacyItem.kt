package unnamed

import com.yandex.messaging.ui.settings.privacy.PrivacyType

/**
 * One privacy setting in the list: its type, the options it offers, the option in effect (null
 * until the settings load) and whether it is waiting for the server (a choice was sent and no
 * bucket or error has come back yet).
 */
data class PrivacyItem(
    val type: PrivacyType,
    val options: List<Int>,
    val selectedOption: Int? = null,
    val isExpanded: Boolean = false,
)
