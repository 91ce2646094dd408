/*
 * Builds the ordered list of settings buttons for a Compose screen from three state objects. Each
 * button is added only when its flag is set, except Notifications, which is always present, so the
 * list holds 1 to 10 entries in a fixed order. Titles and descriptions come from stringResource
 * during composition, so this must be called from a composable and is rebuilt on each
 * recomposition. Each entry is told apart by its string id.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.yango.driver.beta.R

@Composable
internal fun createTopButtons(
    notificationState: NotificationSettingsState,
    themeState: ThemeSettingsState,
    settingsState: SettingsScreenUiState
): List<ButtonModel> {
    // buildList is inline, so the stringResource calls inside it run in this function's
    // composition.
    val topButtons = buildList {

        if (settingsState.isShowSavedMessages) {
            add(
                ButtonModel(
                    id = "SavedMessages",
                    title = stringResource(id = R.string.settings_items_saved_messages),
                    icon = IconResource.ImageVectorRes(
                        IconGroup.BookmarkOutlineMdRegular
                    ),
                )
            )
        }

        if (settingsState.showFoldersSettings) {
            add(
                ButtonModel(
                    id = "Folders",
                    title = stringResource(id = R.string.folders_title),
                    icon = IconResource.ImageVectorRes(
                        IconGroup.folderOutlineMdRegular
                    ),
                )
            )
        }

        // This entry is always added. It gets a description only when notificationsCount is
        // non-null; that value is passed to stringResource as a string resource id and shown in up
        // to three lines. The toggle's selected state follows notificationsAvailable and its
        // enabled state follows notificationsEnabled.
        add(
            ButtonModel(
                id = "Notifications",
                title = stringResource(id = notificationState.titleRes),
                description = notificationState.notificationsCount?.let { count ->
                    ButtonDescription(
                        value = stringResource(id = count),
                        lineLimit = 3
                    )
                },
                icon = IconResource.ImageVectorRes(
                    IconGroup.NotificationOutlineMdRegular
                ),
                type = Badge.Toggle(
                    isSelected = notificationState.notificationsAvailable,
                    isEnabled = notificationState.notificationsEnabled
                ),
            )
        )

        // The Sound and Vibration toggles are always enabled, and only their selected state
        // varies. Each is shown only while its own visible flag is set.
        if (notificationState.soundVisible) {
            add(
                ButtonModel(
                    id = "Sound",
                    title = stringResource(id = R.string.settings_items_sound),
                    icon = IconResource.ImageVectorRes(
                        IconGroup.SpeakerMaxOutlineMdRegular
                    ),
                    type = Badge.Toggle(
                        isEnabled = true,
                        isSelected = notificationState.soundEnabled
                    ),
                )
            )
        }

        if (notificationState.vibrationVisible) {
            add(
                ButtonModel(
                    id = "Vibration",
                    title = stringResource(id = R.string.settings_items_vibration),
                    icon = IconResource.ImageVectorRes(
                        IconGroup.SmartphoneVibrationOutlineMdRegular
                    ),
                    type = Badge.Toggle(
                        isEnabled = true,
                        isSelected = notificationState.vibrationEnabled
                    ),
                )
            )
        }

        // The Theme entry depends on accountAccesses. toThemeResources supplies a pair of label
        // resource and icon, and the label is shown as selected text.
        if (themeState.accountAccesses) {
            val (currentThemeText, icon) =
                themeState.variant.toThemeResources()
            add(
                ButtonModel(
                    id = "Theme",
                    title = stringResource(id = R.string.settings_items_theme),
                    icon = IconResource.ImageVectorRes(
                        icon
                    ),
                    type = Badge.SelectedText(
                        text = stringResource(id = currentThemeText)
                    ),
                )
            )
        }

        // The compact mode toggle's selected state follows compactModeIsChecked.
        if (settingsState.showCompactModeButton) {
            add(
                ButtonModel(
                    id = "ChatListCompactMode",
                    title = stringResource(id = R.string.toggle_compact_mode),
                    icon = IconResource.ImageVectorRes(
                        IconGroup.ListCompactOutlineSmRegular
                    ),
                    type = Badge.Toggle(
                        isEnabled = true,
                        isSelected = settingsState.compactModeIsChecked
                    ),
                )
            )
        }
        if (settingsState.showGroupCallsButton) {
            add(
                ButtonModel(
                    id = "GroupCalls",
                    title = stringResource(id = R.string.settings_group_calls),
                    icon = IconResource.ImageVectorRes(
                        IconGroup.GroupCallsOutlineMdRegular
                    ),
                )
            )
        }

        if (settingsState.showPrivatePolicyButton) {
            add(
                ButtonModel(
                    id = "PrivatePolicy",
                    title = stringResource(id = R.string.settings_private_policy),
                    icon = IconResource.ImageVectorRes(
                        IconGroup.PrivacyPolicyOutlineMdRegular
                    ),
                )
            )
        }

        // This is the last entry and is added only when isAuthorized is set.
        if (settingsState.isAuthorized) {
            add(
                ButtonModel(
                    id = "YandexId",
                    title = stringResource(id = R.string.yandex_id_settings_title),
                    icon = IconResource.ImageVectorRes(
                        IconGroup.yaIdOutlineMdRegular
                    ),
                )
            )
        }
    }
    // With every flag false, the list holds only Notifications; with all flags true, it holds ten
    // buttons.
    return topButtons
}
