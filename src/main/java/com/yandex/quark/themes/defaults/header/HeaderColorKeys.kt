/*
 * Names the color slots a HeaderUiTheme resolves. The default theme maps every entry in both its
 * light and dark tables, so a new entry needs a branch in each.
 */
package com.yandex.quark.themes.defaults.header

enum class HeaderColorKeys {
    Background,
    Title,
    Subtitle,
    ButtonIcon,
    ButtonBackground,
    MoreAnswersButtonTextColor,
    MoreAnswersButtonBackgroundColor,
    ModeSwitchBackgroundColor,
    ModeSwitchDropdownColor,
    BackgroundModalColor,
    BackgroundModalColorHiddenTrial,
    TextAndIconsPrimaryColor,
    TextAndIconsSecondaryColor,
    ProOutlineColor,
    Neutral250Color,
    Neutral600Color,
    DividerColor,
    GradientProButtonTextColor,
    BackgroundProBannerHiddenColor,
}
