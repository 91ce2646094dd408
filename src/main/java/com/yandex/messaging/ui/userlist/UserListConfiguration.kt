/*
 * Bundles read-only options for a user list, and every property has a default, so callers pass
 * only what differs. The init block checks one rule: only Menu mode may carry a user menu builder.
 * Mode records whether a list allows selection. UserTitleType supplies the string resource ids for
 * the user title.
 */
package com.yandex.messaging.ui.userlist

import unnamed.Assertions
import unnamed.ButtonBehaviourFactory
import unnamed.StringResources

data class UserListConfiguration(
    val mode: Mode = Mode.Default,
    val userWorkflowEnabled: Boolean = false,
    val bottomPadding: Int = 0,
    val userMenuBuilder: ButtonBehaviourFactory? = null,
    val groupMenuBuilder: ButtonBehaviourFactory? = null,
    val itemViewTypeOffset: Int = 0,
    val searchBusinessUnits: Boolean = false,
    val preferredSubtitleInfoMode: SubtitleInfoMode? = null,
    val isNewChat: Boolean = false,
    val shouldDisableNonActionableItems: Boolean = false,
    val userTitleType: UserTitleType = UserTitleType.Default,
    val greenVerified: Boolean = false,
) {
    init {
        // True for Default, Selectable or SelectableIndicator with a user menu builder set;
        // groupMenuBuilder is not checked.
        val isSelectableListWithMenu = mode != Mode.Menu && userMenuBuilder != null
        // Only builds with assertions on fail here; otherwise the invalid configuration is kept
        // silently.
        if (!Assertions.isDisabled() && isSelectableListWithMenu) {
            Assertions.fail("selectable list with menu not supported")
        }
    }

    enum class Mode(val isSelectable: Boolean) {
        Default(false), Menu(false), Selectable(true), SelectableIndicator(true),
    }

    sealed class UserTitleType {
        abstract val titleResId: Int?

        open val titleRes: Int?
            get() = titleResId

        data object Short : UserTitleType() {
            override val titleResId: Int = StringResources.shortUserTitle
        }

        data object Default : UserTitleType() {
            override val titleResId: Int = StringResources.defaultUserTitle
            /**
             * Only Default overrides titleRes, so it returns a different resource there than from
             * titleResId; Short and Empty return the same value from both.
             */
            override val titleRes: Int = StringResources.defaultUserTitleAlternative
        }

        data object Empty : UserTitleType() {
            /**
             * Null here means no title resource, from either property.
             */
            override val titleResId: Int? = null
        }
    }
}
