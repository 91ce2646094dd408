/*
 * Base for typed screen arguments that round-trip through an Android Bundle. Each subclass
 * supplies a key and a chat source, and toBundle writes them; subclasses that add entries override
 * toBundle and start from createBundle. fromBundle reads the key back and constructs the matching
 * subclass from that same bundle. The companion helpers read required values and throw
 * IllegalStateException when a value is absent, so a bundle missing the key or source entry cannot
 * be decoded.
 */
package com.yandex.messaging.navigation

import android.os.Bundle
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.ui.statuses.EditStatusArguments
import unnamed.ChatSource
import unnamed.GroupCallsSettingsScreen
import unnamed.SettingsArguments
import unnamed.ChatInfoPresenter
import unnamed.ChatListFragmentArgs
import unnamed.MainFragmentArguments
import unnamed.GroupArguments
import unnamed.EditChatArguments
import unnamed.AboutAppArguments
import unnamed.SharingArguments
import unnamed.FoldersSettingsArguments
import unnamed.OnboardingArguments
import unnamed.FullscreenArguments
import unnamed.CreateUserPollArgs
import unnamed.ContactInfoArguments
import unnamed.InviteLinkInfoArguments
import unnamed.ParticipantsArguments
import unnamed.ChatOrganizationsListArguments
import unnamed.RequestUserForActionArguments
import unnamed.ToolbarArguments
import unnamed.ChatCreateInfoArguments
import unnamed.ChatCreateArguments
import unnamed.DebugPanelArguments
import unnamed.StarsListArguments
import unnamed.BlockedUsersNavArgs
import unnamed.PollInfoArguments
import unnamed.SearchArguments
import unnamed.ReorderPinsArguments
import unnamed.ThreadListArguments
import unnamed.MediaBrowserScreen
import unnamed.PrivacySettingsArguments

/**
 * Argument container for Messenger screens.
 * Each class is a single screen with its own list of parameters.
 */
abstract class MessengerArguments {
    /**
     * Selects the subclass in fromBundle, so it must equal one of the strings matched there or
     * decoding fails.
     */
    abstract val key: String
    /**
     * Stored as its value string and read back through parseSource.
     */
    abstract val source: ChatSource

    /**
     * Protected so subclass toBundle overrides can begin from a bundle that already holds the key
     * and source.
     */
    protected fun createBundle() = Bundle().apply {
        putString(KEY_KEY, key)
        putString(KEY_SOURCE, source.value)
    }

    open fun toBundle(): Bundle = createBundle()

    companion object {
        // Example: a bundle whose key entry is Messaging.Arguments.Key.Search yields
        // SearchArguments built from that same bundle. An unmatched key reaches error and throws
        // IllegalStateException, and a missing key throws inside getRequiredString.
        fun fromBundle(args: Bundle): MessengerArguments {
            return when (val key = args.getRequiredString(KEY_KEY)) {
                "Messaging.Arguments.Key.GROUP" -> GroupArguments(args)
                "Messaging.Arguments.Key.Onboarding" -> OnboardingArguments(args)
                "Messaging.Arguments.Key.MainFragment" -> MainFragmentArguments(args)
                "Messaging.Arguments.Key.FoldersSettings" -> FoldersSettingsArguments(args)
                "Messaging.Arguments.Key.ChatCreateChooser" -> ToolbarArguments(args)
                "Messaging.Arguments.Key.AboutApp" -> AboutAppArguments(args)
                "Messaging.Arguments.Key.RequestUserForAction" -> RequestUserForActionArguments(args)
                "Messaging.Arguments.Key.EditChat" -> EditChatArguments(args)
                "Messaging.Arguments.Key.ChatInfo" -> ChatInfoPresenter(args)
                "Messaging.Arguments.Key.ContactInfo" -> ContactInfoArguments(args)
                "Messaging.Arguments.Key.ChatList" -> ChatListFragmentArgs(args)
                "Messaging.Arguments.Key.CreateUserPoll" -> CreateUserPollArgs(args)
                "Messaging.Arguments.Key.ChatCreateInfo" -> ChatCreateInfoArguments(args)
                "Messaging.Arguments.Key.InviteLinkInfo" -> InviteLinkInfoArguments(args)
                "Messaging.Arguments.Key.BlockedUsers" -> BlockedUsersNavArgs(args)
                "Messaging.Arguments.Key.Participants" -> ParticipantsArguments(args)
                "Messaging.Arguments.Key.ChatOpen" -> ChatTimelineParams(args)
                "Messaging.Arguments.Key.DebugPanel" -> DebugPanelArguments(args)
                "Messaging.Arguments.Key.Settings" -> SettingsArguments(args)
                "Messaging.Arguments.Key.PrivacySettings" -> PrivacySettingsArguments(args)
                "Messaging.Arguments.Key.Fullscreen" -> FullscreenArguments(args)
                "Messaging.Arguments.Key.ChatCreate" -> ChatCreateArguments(args)
                "Messaging.Arguments.Key.ChatOrganizationsList" -> ChatOrganizationsListArguments(args)

                "Messaging.Arguments.Key.Sharing" -> SharingArguments(args)
                "Messaging.Arguments.Key.ThreadList" -> ThreadListArguments(args)
                "Messaging.Arguments.Key.EditStatus" -> EditStatusArguments(args)
                "Messaging.Arguments.Key.Search" -> SearchArguments(args)
                "Messaging.Arguments.Key.GroupCallsSettings" -> GroupCallsSettingsScreen(args)
                "Messaging.Arguments.Key.PollInfo" -> PollInfoArguments(args)
                "Messaging.Arguments.Key.ReorderPins" -> ReorderPinsArguments(args)
                "Messaging.Arguments.Key.MediaBrowser" -> MediaBrowserScreen(args)
                "Messaging.Arguments.Key.Stars.List" -> StarsListArguments(args)
                else -> error("Unknown key $key")
            }
        }

        // Throws if the source entry is missing; handling of an unknown value is left to
        // ChatSource.fromValue.
        fun parseSource(args: Bundle): ChatSource {
            return ChatSource.fromValue(args.getRequiredString(KEY_SOURCE))
        }

        @Suppress("SameParameterValue")
        fun Bundle.getRequiredInt(key: String): Int {
            // getInt returns 0 for an absent key, so presence is checked explicitly to tell a
            // missing entry from a stored zero.
            check(keySet().contains(key)) { "missing required key $key" }
            return getInt(key)
        }

        @Suppress("SameParameterValue")
        fun Bundle.getRequiredLong(key: String): Long {
            // Same presence check as getRequiredInt, since getLong also returns 0 for an absent
            // key.
            check(keySet().contains(key)) { "missing required key $key" }
            return getLong(key)
        }

        @Suppress("SameParameterValue")
        fun Bundle.getRequiredString(key: String): String {
            // A null from getString covers both an absent key and a stored null, and both throw.
            return checkNotNull(getString(key)) { "missing required key $key" }
        }

        // Entry names shared by createBundle, fromBundle and parseSource.
        private const val KEY_KEY = "Messaging.Arguments.Key"
        private const val KEY_SOURCE = "Messaging.Arguments.Source"
    }
}
