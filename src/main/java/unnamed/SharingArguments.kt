package unnamed

import android.os.Bundle
import com.yandex.messaging.navigation.MessengerArguments
import com.yandex.messaging.ui.sharing.SharingData
import com.yandex.messaging.ui.sharing.SharingDataBundles

/**
 * Arguments of the screen under the key "Messaging.Arguments.Key.Sharing": the source it was opened
 * from and, when a share opened it, what is shared (in the bundle as SharingDataBundles writes it).
 */
data class SharingArguments(override val source: ChatSource, val sharingData: SharingData? = null) : MessengerArguments() {
    override val key: String = "Messaging.Arguments.Key.Sharing"

    constructor(bundle: Bundle) : this(MessengerArguments.parseSource(bundle), SharingDataBundles.readSharingData(bundle))

    override fun toBundle(): Bundle = createBundle().apply { putAll(SharingDataBundles.toBundle(sharingData)) }

    constructor(sharingData: SharingData) : this(sharingData.source, sharingData)
}
