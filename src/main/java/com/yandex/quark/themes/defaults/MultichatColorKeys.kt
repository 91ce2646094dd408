/*
 * Lists the color slots a MultichatUiTheme resolves, covering the chat list, the new-chat button,
 * the banner and the disclaimer. The entries carry no values, so every actual color comes from the
 * theme that maps them.
 */
package com.yandex.quark.themes.defaults

enum class MultichatColorKeys {
    ChatListBackground,
    ChatListTopGrapple,
    ChatListTitle,
    ChatTitle,
    SelectedChatTitle,
    MoreButtonIcon,
    ActiveMoreButtonBackground,
    Date,
    RemoveChatContextMenuItem,
    NewChatButtonIcon,
    NewChatButtonText,
    NewChatButtonBackground,
    ChatListSeparator,
    ChatListButtonIcon,
    ChatListButtonBackground,
    ChatListEmptyIcon,
    ChatListEmptyIconBackground,
    ChatListTitleButtonIcon,
    ChatListTitleButtonBackground,
    ChatListShimmer,
    BannerBackground,
    BannerTitle,
    BannerProButtonTitle,
    DisclaimerDivider,
    DisclaimerText,
}
