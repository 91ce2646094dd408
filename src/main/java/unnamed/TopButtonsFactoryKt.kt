package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Builds the settings screen's top buttons. It must run inside composition because it reads string
 * resources.
 */
@Composable
fun createTopButtons(
    notificationState: NotificationSettingsState,
    themeState: ThemeSettingsState,
    settingsState: SettingsScreenUiState
): List<ButtonModel> {
    // The order of the add calls is the display order. Every entry except Notifications is
    // conditional.
    val topButtons = buildList {

        if (settingsState.isShowSavedMessages) {
            add(
                ButtonModel(
                    id = "SavedMessages",
                    title = stringResource(id = R.string.settings_items_saved_messages),
                    icon = IconResource.ImageVectorResource(
                        getBookmarkIcon(DsTheme.spacing)
                    ),
                    isHighlighted = false
                )
            )
        }

        if (settingsState.isShowFoldersSettings) {
            add(
                ButtonModel(
                    id = "Folders",
                    title = stringResource(id = R.string.folders_title),
                    icon = IconResource.ImageVectorResource(
                        getFolderOutlineMdRegular(DsTheme.spacing)
                    ),
                    isHighlighted = false
                )
            )
        }

        // Notifications is always present. Its toggle can be checked while disabled, since the two
        // flags come from separate fields.
        add(
            ButtonModel(
                id = "Notifications",
                title = stringResource(id = notificationState.titleRes),
                button = notificationState.notificationsCount?.let { count ->
                    ButtonDescription(
                        text = stringResource(id = count),
                        count = 3
                    )
                },
                icon = IconResource.ImageVectorResource(
                    getNotificationOutlineMdRegular(DsTheme.spacing)
                ),
                badge = Badge.Toggle(
                    checked = notificationState.notificationsAvailable,
                    enabled = notificationState.notificationsEnabled
                ),
                isHighlighted = false
            )
        )

        // The Sound and Vibration toggles are always enabled, and only their checked state follows
        // the settings.
        if (notificationState.soundVisible) {
            add(
                ButtonModel(
                    id = "Sound",
                    title = stringResource(id = R.string.settings_items_sound),
                    icon = IconResource.ImageVectorResource(
                        getSpeakerMaxOutlineMdRegular(DsTheme.spacing)
                    ),
                    badge = Badge.Toggle(
                        enabled = true,
                        checked = notificationState.soundEnabled
                    ),
                    isHighlighted = false
                )
            )
        }

        if (notificationState.vibrationVisible) {
            add(
                ButtonModel(
                    id = "Vibration",
                    title = stringResource(id = R.string.settings_items_vibration),
                    icon = IconResource.ImageVectorResource(
                        getSmartphoneVibrationIcon(DsTheme.spacing)
                    ),
                    badge = Badge.Toggle(
                        enabled = true,
                        checked = notificationState.vibrationEnabled
                    ),
                    isHighlighted = false
                )
            )
        }

        if (themeState.isThemeVisible) {
            // One theme variant supplies both the label resource and the icon.
            val (currentThemeText, icon) =
                themeState.themeVariant.toThemeResources()
            add(
                ButtonModel(
                    id = "Theme",
                    title = stringResource(id = R.string.settings_items_theme),
                    icon = IconResource.ImageVectorResource(
                        icon
                    ),
                    badge = Badge.SelectedText(
                        text = stringResource(id = currentThemeText)
                    ),
                    isHighlighted = false
                )
            )
        }

        // The toggle's checked state comes from isCompactModeChecked, independent of visibility.
        if (settingsState.isShowCompactModeButton) {
            add(
                ButtonModel(
                    id = "ChatListCompactMode",
                    title = stringResource(id = R.string.toggle_compact_mode),
                    icon = IconResource.ImageVectorResource(
                        getListCompactOutlineSmRegular(DsTheme.spacing)
                    ),
                    badge = Badge.Toggle(
                        enabled = true,
                        checked = settingsState.isCompactModeChecked
                    ),
                    isHighlighted = false
                )
            )
        }
        if (settingsState.isShowGroupCallsButton) {
            add(
                ButtonModel(
                    id = "GroupCalls",
                    title = stringResource(id = R.string.settings_group_calls),
                    icon = IconResource.ImageVectorResource(
                        getGroupCallsIcon(DsTheme.spacing)
                    ),
                    isHighlighted = false
                )
            )
        }

        if (settingsState.isShowPrivatePolicyButton) {
            add(
                ButtonModel(
                    id = "PrivatePolicy",
                    title = stringResource(id = R.string.settings_private_policy),
                    icon = IconResource.ImageVectorResource(
                        getPrivacyPolicyIcon(DsTheme.spacing)
                    ),
                    isHighlighted = false
                )
            )
        }

        // This account entry is added only for authorized users.
        if (settingsState.isAuthorized) {
            add(
                ButtonModel(
                    id = "YandexId",
                    title = stringResource(id = R.string.yandex_id_settings_title),
                    icon = IconResource.ImageVectorResource(
                        getYaIdOutlineMdRegular(DsTheme.spacing)
                    ),
                    isHighlighted = false
                )
            )
        }
    }
    return topButtons
}
