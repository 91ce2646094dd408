@file:OptIn(InternalResourceApi::class)

package unnamed

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The profile library's disk banner button label (`DsProfileBannerDisk`). Its entry in the strings
 * files is not in the first commit, so the resource names its key and no file: reading it in
 * composition fails as a missing resource does.
 */
private val profileBannerDiskButtonBuyMoreSpace: StringResource by lazy {
    StringResource(
        "string:profile_banner_disk_button_buy_more_space",
        "profile_banner_disk_button_buy_more_space",
        emptySet<ResourceItem>(),
    )
}

public val Res.string.profile_banner_disk_button_buy_more_space: StringResource
    get() = profileBannerDiskButtonBuyMoreSpace
