/*
 * Creates messenger screen fragments with constructor arguments that the default reflective
 * factory cannot supply. instantiate matches the requested class name against each known fragment
 * class. It calls that fragment's constructor with the hosting activity and the async messenger
 * component, and adds the async profile component for the about and settings screens. Any other
 * name falls through to the base FragmentFactory. Because the class is open, subclasses can
 * override instantiate and delegate back here.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.profile.ProfileComponent
import com.yandex.messaging.ui.about.AboutAppComposeFragment
import com.yandex.messaging.ui.auth.fullscreen.AuthFullscreenFragment
import com.yandex.messaging.ui.blocked.BlockedUsersFragment
import com.yandex.messaging.ui.chatcreate.ChatCreateFragment
import com.yandex.messaging.ui.chatcreate.chatcreateinfo.ChatCreateInfoFragment
import com.yandex.messaging.ui.chatcreate.chooser.ChatCreateChooserFragment
import com.yandex.messaging.ui.chatinfo.ChatInfoFragment
import com.yandex.messaging.ui.chatinfo.ContactInfoFragment
import com.yandex.messaging.ui.chatinfo.chatorganizations.ChatOrganizationsListFragment
import com.yandex.messaging.ui.chatinfo.editchat.EditChatFragment
import com.yandex.messaging.ui.chatinfo.mediabrowser.MediaBrowserFragment
import com.yandex.messaging.ui.chatinfo.participants.ParticipantsFragment
import com.yandex.messaging.ui.chatinfo.participants.group.GroupParticipantsFragment
import com.yandex.messaging.ui.chatlist.ChatListFragment
import com.yandex.messaging.ui.debug.DebugPanelFragment
import com.yandex.messaging.ui.globalsearch.GlobalSearchFragment
import com.yandex.messaging.ui.main.MainFragment
import com.yandex.messaging.ui.onboarding.OnboardingFragment
import com.yandex.messaging.ui.pin.ReorderPinsFragment
import com.yandex.messaging.ui.selectusers.RequestUserForActionFragment
import com.yandex.messaging.ui.settings.SettingsComposeFragment
import com.yandex.messaging.ui.settings.folder.FoldersSettingsFragment
import com.yandex.messaging.ui.settings.groupCalls.GroupCallsSettingsFragment
import com.yandex.messaging.ui.settings.inviteLinkInfo.InviteLinkInfoComposeFragment
import com.yandex.messaging.ui.settings.privacy.PrivacySettingsComposeFragment
import com.yandex.messaging.ui.settings.privacy.blocked.BlockedUsersComposeFragment
import com.yandex.messaging.ui.sharing.SharingFragment
import com.yandex.messaging.ui.starred.StarredListFragment
import com.yandex.messaging.ui.statuses.EditStatusFragment
import com.yandex.messaging.ui.threadlist.ThreadListFragment
import com.yandex.messaging.ui.timeline.TimelineFragment

/**
 * Fragments that the fragment manager restores are also created through instantiate. They
 * therefore receive this factory's activity and components rather than the ones their earlier
 * instance had.
 */
open class ChatFragmentFactory(
    private val activity: Activity,
    private val activityComponentAsync: AsyncComponent<MessengerComponent>,
    private val profileComponentAsync: AsyncComponent<ProfileComponent>
) : FragmentFactory() {
    /**
     * Names are compared as exact strings taken from Class.name. Any name not listed goes to the
     * base FragmentFactory, which loads the class and calls its no-argument constructor, and
     * throws if there is none.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            // Most screens need only the activity and the messenger component. The component is
            // passed as the AsyncComponent wrapper, not as a resolved component.
            OnboardingFragment::class.java.name -> OnboardingFragment(activity, activityComponentAsync)
            ChatListFragment::class.java.name -> ChatListFragment(activity, activityComponentAsync)
            ThreadListFragment::class.java.name -> ThreadListFragment(activity, activityComponentAsync)
            ChatCreateFragment::class.java.name -> ChatCreateFragment(activity, activityComponentAsync)
            ChatCreateInfoFragment::class.java.name -> ChatCreateInfoFragment(activity, activityComponentAsync)
            ChatCreateChooserFragment::class.java.name -> ChatCreateChooserFragment(activity, activityComponentAsync)
            // Timeline and info screens are built the same way. Every call returns a new fragment
            // and nothing is cached here.
            TimelineFragment::class.java.name -> TimelineFragment(activity, activityComponentAsync)
            ContactInfoFragment::class.java.name -> ContactInfoFragment(activity, activityComponentAsync)
            ChatInfoFragment::class.java.name -> ChatInfoFragment(activity, activityComponentAsync)
            StarredListFragment::class.java.name -> StarredListFragment(activity, activityComponentAsync)
            EditStatusFragment::class.java.name -> EditStatusFragment(activity, activityComponentAsync)
            // Wrapped only for width; it takes the same two arguments as its neighbours.
            ChatOrganizationsListFragment::class.java.name -> ChatOrganizationsListFragment(
                activity,
                activityComponentAsync
            )
            SharingFragment::class.java.name -> SharingFragment(activity, activityComponentAsync)
            BlockedUsersFragment::class.java.name -> BlockedUsersFragment(activity, activityComponentAsync)
            ParticipantsFragment::class.java.name -> ParticipantsFragment(activity, activityComponentAsync)
            EditChatFragment::class.java.name -> EditChatFragment(activity, activityComponentAsync)
            GlobalSearchFragment::class.java.name -> GlobalSearchFragment(activity, activityComponentAsync)
            RequestUserForActionFragment::class.java.name -> RequestUserForActionFragment(activity, activityComponentAsync)
            // The about screen, folder settings and the settings screens below also take the
            // profile component. A screen whose constructor needs it must be listed with all three
            // arguments.
            AboutAppComposeFragment::class.java.name -> AboutAppComposeFragment(activity, activityComponentAsync, profileComponentAsync)
            FoldersSettingsFragment::class.java.name -> FoldersSettingsFragment(activity, activityComponentAsync, profileComponentAsync)
            // The debug panel is created like any other screen, and nothing in this factory limits
            // when it can be built.
            DebugPanelFragment::class.java.name -> DebugPanelFragment(activity, activityComponentAsync)
            AuthFullscreenFragment::class.java.name -> AuthFullscreenFragment(activity, activityComponentAsync)
            MediaBrowserFragment::class.java.name -> MediaBrowserFragment(activity, activityComponentAsync)
            ReorderPinsFragment::class.java.name -> ReorderPinsFragment(activity, activityComponentAsync)
            GroupParticipantsFragment::class.java.name -> GroupParticipantsFragment(activity, activityComponentAsync)
            // Branch order does not matter, because each branch tests a distinct class name.
            MainFragment::class.java.name -> MainFragment(activity, activityComponentAsync)
            SettingsComposeFragment::class.java.name -> SettingsComposeFragment(activity, activityComponentAsync, profileComponentAsync)
            PrivacySettingsComposeFragment::class.java.name -> PrivacySettingsComposeFragment(activity, activityComponentAsync, profileComponentAsync)
            BlockedUsersComposeFragment::class.java.name -> BlockedUsersComposeFragment(activity, activityComponentAsync, profileComponentAsync)
            InviteLinkInfoComposeFragment::class.java.name -> InviteLinkInfoComposeFragment(activity, activityComponentAsync, profileComponentAsync)
            // Every three-argument screen receives the same profileComponentAsync instance held by
            // the factory.
            GroupCallsSettingsFragment::class.java.name -> GroupCallsSettingsFragment(activity, activityComponentAsync, profileComponentAsync)
            else -> super.instantiate(classLoader, className)
        }
    }
}
