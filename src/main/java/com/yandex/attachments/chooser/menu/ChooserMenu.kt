package com.yandex.attachments.chooser.menu

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

/** The rows the attachments chooser lists under its gallery, in order (ChooserMenuAdapter shows them). */
class ChooserMenu(items: List<Item>) : ArrayList<ChooserMenu.Item>(items) {

    /** A row: its title, its icon and the id a click reports. */
    class Item(@StringRes val title: Int, @DrawableRes val iconRes: Int, @IdRes val id: Int)
}
