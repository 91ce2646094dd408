/*
 * Converts between a Bundle and a MessagingAction: extras without readable sharing data become
 * NoAction, and a Sharing action writes back only its sharing data.
 */
package unnamed

import android.os.Bundle
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.ui.sharing.SharingDataBundles

object SharingActions {
    @JvmStatic
    fun fromBundle(extras: Bundle): MessagingAction {
        val sharingData = SharingDataBundles.readSharingData(extras)
        return if (sharingData != null) MessagingAction.Sharing(sharingData) else MessagingAction.NoAction
    }

    @JvmStatic
    fun MessagingAction.Sharing.toBundle(): Bundle {
        return SharingDataBundles.toBundle(sharingData)
    }
}
