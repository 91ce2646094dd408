package unnamed

/**
 * Предопределенные темы
 */
object UserColorPresets {

    /** Светлая тема */
    val lightTheme = UserColors(
        sentMessageBackground = ColorPalette4.primary,
        sentMessageText = ColorPalette4.primaryLight,
        sentMessageTextSecondary = ColorPalette4.primaryLighter,
        receivedMessageBackground = ColorPalette4.surface,
        receivedMessageText = ColorPalette4.onSurface,
        receivedMessageTextSecondary = ColorPalette4.onSurfaceVariant,
        sentChatsBackground = ColorPalette4.primary,
        receivedChatTextSecondary = ColorPalette4.onSurface,
        dividerColor = ColorPalette4.outline,
        timeTextColor = ColorPalette4.timeText
    )

    /** Темная тема */
    val darkTheme = UserColors(
        sentMessageBackground = ColorPalette4.primaryDark,
        sentMessageText = ColorPalette4.primary,
        sentMessageTextSecondary = ColorPalette4.primaryLight,
        receivedMessageBackground = ColorPalette4.surface,
        receivedMessageText = ColorPalette4.onSurface,
        receivedMessageTextSecondary = ColorPalette4.onSurfaceVariant,
        sentChatsBackground = ColorPalette4.primaryDark,
        receivedChatTextSecondary = ColorPalette4.onSurfaceVariant,
        dividerColor = ColorPalette4.outlineVariant,
        timeTextColor = ColorPalette4.timeText
    )

}
