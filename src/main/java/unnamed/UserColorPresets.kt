package unnamed

/**
 * Предопределенные темы
 */
object UserColorPresets {

    /** Светлая тема */
    val lightTheme = UserColors(
        sentMessageBackground = DsPalette.primary,
        sentMessageText = DsPalette.primaryLight,
        sentMessageTextSecondary = DsPalette.primaryLighter,
        receivedMessageBackground = DsPalette.surface,
        receivedMessageText = DsPalette.onSurface,
        receivedMessageTextSecondary = DsPalette.onSurfaceVariant,
        sentChatsBackground = DsPalette.primary,
        receivedChatTextSecondary = DsPalette.onSurface,
        dividerColor = DsPalette.outline,
        timeTextColor = DsPalette.timeText
    )

    /** Темная тема */
    val darkTheme = UserColors(
        sentMessageBackground = DsPalette.primaryDark,
        sentMessageText = DsPalette.primary,
        sentMessageTextSecondary = DsPalette.primaryLight,
        receivedMessageBackground = DsPalette.surface,
        receivedMessageText = DsPalette.onSurface,
        receivedMessageTextSecondary = DsPalette.onSurfaceVariant,
        sentChatsBackground = DsPalette.primaryDark,
        receivedChatTextSecondary = DsPalette.onSurfaceVariant,
        dividerColor = DsPalette.outlineVariant,
        timeTextColor = DsPalette.timeText
    )

}
