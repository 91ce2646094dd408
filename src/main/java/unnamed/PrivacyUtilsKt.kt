/*
 * Maps privacy settings between option numbers, label resources and bucket data. An option number
 * picks a label string, a privacy type selects the matching value from a bucket, and an item's
 * type picks the bucket data class that wraps a new option.
 */
package unnamed

import com.yango.driver.beta.R

import androidx.annotation.StringRes
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.ui.settings.privacy.PrivacyType

@StringRes
fun privacyOptionLabelRes(option: Int): Int =
    when (option) {
        // Options 0 and 1 have their own labels; every other number, including negatives, gets the
        // nobody label.
        0 -> R.string.messagesTC_settings_privacy_visibility_rules_option_my_except_people
        1 -> R.string.messagesTC_settings_privacy_visibility_rules_option_my
        else -> R.string.messagesTC_settings_privacy_visibility_rules_option_nobody
    }

fun PrivacyBucket.getPrivacyValue(type: PrivacyType) =
    when (type) {
        PrivacyType.Write -> value.privateChats
        PrivacyType.Invites -> value.invites
        PrivacyType.Calls -> value.calls
        PrivacyType.OnlineStatus -> value.onlineStatus
        PrivacyType.Search -> value.search
    }

fun PrivacyItem.createPrivacyData(option: Int): PrivacyBucket.PrivacyData =
    when (this.type) {
        PrivacyType.Write -> PrivacyBucket.PrivateChatsPrivacyData(option)
        PrivacyType.Invites -> PrivacyBucket.InvitesPrivacyData(option)
        PrivacyType.Calls -> PrivacyBucket.CallsPrivacyData(option)
        PrivacyType.OnlineStatus -> PrivacyBucket.OnlineStatusPrivacyData(option)
        PrivacyType.Search -> PrivacyBucket.SearchPrivacyData(option)
    }
