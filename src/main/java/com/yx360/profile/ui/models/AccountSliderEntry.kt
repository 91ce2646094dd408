/*
 * Pairs each slider item with a heading: a user entry carries the account key, paid flag, heading
 * and avatar item, while the add-account entry carries only a heading and the add-account item.
 * Subclasses narrow sliderItem to their own item kind and pass their heading up to the base class,
 * and their toString overrides print short User or AddAccount forms.
 */
package com.yx360.profile.ui.models

import unnamed.AccountKey
import unnamed.HeadingEvent

internal sealed class AccountSliderEntry(
    private val heading: HeadingEvent,
    open val sliderItem: AccountItem,
) {

    data class AddAccountEntry(
        val accountSliderHeading: HeadingEvent,
        override val sliderItem: AccountItem.AddAccountItem
    ) : AccountSliderEntry(heading = accountSliderHeading, sliderItem = sliderItem) {

        override fun toString(): String {
            return "AddAccount(" +
                    "accountSliderHeading=$accountSliderHeading, " +
                    "sliderItem=$sliderItem" +
                    ")"
        }
    }

    data class UserAccountEntry(
        val uid: AccountKey,
        val paid: Boolean,
        val accountSliderHeading: HeadingEvent,
        override val sliderItem: AccountItem.AvatarItem
    ) : AccountSliderEntry(heading = accountSliderHeading, sliderItem = sliderItem) {

        override fun toString(): String {
            return "User(" +
                    "uid=$uid, isPaid=$paid, " +
                    "accountSliderHeading=$accountSliderHeading, " +
                    "sliderItem=$sliderItem" +
                    ")"
        }
    }

}
