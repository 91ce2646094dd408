/*
 * Defines the two kinds of account slider item, each with a string id: an avatar item whose id is
 * its account key's uid as text, and a single add-account object with a constant id. The companion
 * factory builds avatar items, choosing the plus brush background when the plus flag is set and
 * the default background otherwise.
 */
package com.yx360.profile.ui.models

import unnamed.AccountKey
import unnamed.Background

internal sealed class AccountItem(val id: String) {

    data class AvatarItem(
        val uid: AccountKey,
        val style: Background,
        val avatarModel: AvatarModel,
        val contentDescription: String?,
    ) : AccountItem(uid.uid.toString()) {

        override fun toString() = "Avatar(uid=$uid, style=$style, avatarModel=$avatarModel, contentDescription=$contentDescription)"
    }

    data object AddAccountItem : AccountItem("ADD_ACCOUNT_ID") {
        override fun toString() = "AddAccount"
    }

    companion object AvatarItemFactory {
        fun create(
            uid: AccountKey,
            hasPlus: Boolean,
            avatarModel: AvatarModel,
            description: String?,
        ) = AvatarItem(
            uid = uid,
            style = if (hasPlus) {
                Background.Brush.YaPlus
            } else {
                Background.Default
            },
            avatarModel = avatarModel,
            contentDescription = description,
        )
    }
}
