package com.yx360.design.compose.atoms.profileSelector

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.yx360.design.compose.atoms.DsAvatar
import com.yx360.design.compose.atoms.DsHeading
import unnamed.IconGroup
import unnamed.PlusOutlineMd

/** The account selector's sizes: the heading under the slider, the avatars and their spacing. */
object DsProfileAccountSelector {
    enum class Size(
        val headingSize: DsHeading.Size,
        val centeredAvatarSize: DsAvatar.Size,
        val defaultAvatarSize: DsAvatar.Size,
        val itemsPadding: Dp,
    ) {
        Md(DsHeading.Size.Sm, DsAvatar.Size.M72, DsAvatar.Size.M48, 16.dp);

        /** The add-account item's icon. */
        val addAccountOutline: ImageVector get() = IconGroup.PlusOutlineMd
    }
}

/** Unread counts per slider item id, as AccountsUiModel.createCounterFlows keys them. */
val LocalAccountsRedDotData = androidx.compose.runtime.compositionLocalOf<Map<String, kotlinx.coroutines.flow.StateFlow<Int>>> { emptyMap() }

/** Presence status per slider item id, as AccountsUiModel.createStatusFlows keys them. */
val LocalAccountsMetaDataMap = androidx.compose.runtime.compositionLocalOf<Map<String, kotlinx.coroutines.flow.StateFlow<unnamed.DsTopBarStatus?>>> { emptyMap() }
