package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * One item of the account slider: an account's avatar, or the empty item that adds an account. The
 * id keys the counter and status maps, as the profile's AccountItem ids do (the uid's value; the
 * add item's fixed id).
 */
sealed class AccountSliderItem(val id: String) {

    data class AccountSliderItemData(
        val account: DsAccountUid,
        val style: Background,
        val avatar: DsAvatarData,
        val name: String?,
    ) : AccountSliderItem(account.value.toString())

    data object EmptyAccountSliderItem : AccountSliderItem("ADD_ACCOUNT_ID")
}

/** What an account avatar shows: a picture, initials on a colour, or nothing yet. */
sealed class DsAvatarData {
    data class Image(val image: Painter) : DsAvatarData()

    data class Initials(val text: String, val color: Color?, val textColor: Color? = null) : DsAvatarData()

    data object Empty : DsAvatarData()
}

/** The slider's state: the selected account and the entries in slider order. */
data class AccountsSliderState(
    val currentUid: DsAccountUid,
    val entries: List<AccountsSliderItem>,
)

/** A slider entry: its heading under the slider and the item the slider draws. */
sealed class AccountsSliderItem {
    abstract val heading: HeadingEvent
    abstract val sliderItem: AccountSliderItem

    data class UserAccount(
        val uid: DsAccountUid,
        val isPaid: Boolean,
        override val heading: HeadingEvent,
        override val sliderItem: AccountSliderItem.AccountSliderItemData,
    ) : AccountsSliderItem()

    data class AddAccount(
        override val heading: HeadingEvent,
        override val sliderItem: AccountSliderItem.EmptyAccountSliderItem,
    ) : AccountsSliderItem()
}
