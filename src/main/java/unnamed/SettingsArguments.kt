package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments

/** Arguments of the settings screen: the source and the organization it shows, if one was chosen. */
data class SettingsArguments(
    override val source: ChatSource,
    val organizationId: Long? = null,
) : MessengerArguments() {
    override val key: String = "Messaging.Arguments.Key.Settings"

    constructor(bundle: Bundle) : this(
        MessengerArguments.parseSource(bundle),
        if (bundle.containsKey(KEY_ORGANIZATION_ID)) bundle.getLong(KEY_ORGANIZATION_ID) else null,
    )

    override fun toBundle(): Bundle = createBundle().apply {
        organizationId?.let { putLong(KEY_ORGANIZATION_ID, it) }
    }

    private companion object {
        const val KEY_ORGANIZATION_ID = "Messaging.Arguments.OrganizationId"
    }
}
