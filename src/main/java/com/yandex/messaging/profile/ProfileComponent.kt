/*
 * Declares what one messenger profile supplies: its own stores and services (database, sync, user
 * cache, remote config, analytics, auth, environment) plus the builders and factories from which
 * every screen or call graph for that profile is made. ProfileManager builds one per profile, then
 * uses only getEnvironment, getAuthController and getPersistentStorage to switch profiles. Screen
 * components get the profile's dependencies through the builders here. The nested Builder gets an
 * id and a storage path before build creates the component.
 */
package com.yandex.messaging.profile

import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.auth.CurrentAuthUidProvider
import com.yandex.messaging.domain.statuses.GetCurrentPersonalStatusUseCase
import com.yandex.messaging.domain.personal.GetPersonalGuidUseCase
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.internal.authorized.AuthorizedComponent
import com.yandex.messaging.internal.authorized.sync.SyncManager
import com.yandex.messaging.internal.avatar.Yx360ImageLoaderImpl
import com.yandex.messaging.isolated.IsolatedChatComponent
import com.yandex.messaging.sync.ProfileChatUnreadCountUseCase
import com.yandex.messaging.sync.ProfileUnreadCountUseCase
import com.yandex.messaging.ui.about.AboutComponent
import com.yandex.messaging.ui.folders.FolderComponent
import com.yandex.messaging.ui.imageviewer.ImageViewerComponent
import com.yandex.messaging.ui.pollinfo.PollInfoComponent
import com.yandex.messaging.ui.polloptioninfo.PollOptionInfoComponent
import com.yandex.messaging.ui.settings.SettingsScreenComponent
import com.yandex.messaging.ui.settings.folder.FoldersSettingsComponent
import com.yandex.messaging.ui.settings.inviteLinkInfo.InviteLinkInfoComponent
import com.yandex.messaging.ui.settings.privacy.PrivacyComponent
import com.yandex.messaging.ui.settings.privacy.PrivacySettingsComponent
import java.io.File
import unnamed.MessengerAnalytics
import unnamed.AudioPlayerComponent
import unnamed.ChatInfoComponent
import unnamed.ChatListComponent
import unnamed.ChatSettingsComponent
import unnamed.CloudTokenRefresher
import unnamed.ComponentHolder
import unnamed.ComposerComponent
import unnamed.ContactSearchComponent
import unnamed.Database
import unnamed.DeviceInfoSource
import unnamed.EventComponent
import unnamed.LocalizationProvider
import unnamed.LogoutFactory
import unnamed.NetworkStatus
import unnamed.ProfileCleaner
import unnamed.RemoteConfig
import unnamed.Resettable
import unnamed.StatusesToggle
import unnamed.TapReporter
import unnamed.UserCache
import unnamed.ViewModelHost

/**
 * Extends ComponentHolder, so whatever that type exposes is available from any profile component.
 */
interface ProfileComponent : ComponentHolder {

    fun getLocalizationProvider(): LocalizationProvider

    /**
     * ProfileManager sets the auth uid on this controller after the component resolves, so it
     * starts without one.
     */
    fun getAuthController(): AuthController

    fun getRemoteConfig(): RemoteConfig

    fun getAnalytics(): MessengerAnalytics

    fun getDatabase(): Database

    fun getSyncManager(): SyncManager

    /** Reports the messenger screen's touches for this profile. */
    val tapReporterFactory: TapReporter.Factory

    fun getUserCache(): UserCache

    /**
     * The graph for the signed-in session, reached through the profile rather than built by
     * callers.
     */
    fun getAuthorizedComponent(): AuthorizedComponent

    val authUidProvider: CurrentAuthUidProvider

    /**
     * Passed to SdkComponentManager as soon as a newly created profile resolves.
     */
    fun getEnvironment(): MessengerEnvironment

    /**
     * Unread count per chat; getProfileUnreadCount below gives the profile's count.
     */
    fun getProfileChatUnreadCountUseCase(): ProfileChatUnreadCountUseCase

    fun getProfileUnreadCount(): ProfileUnreadCountUseCase

    /**
     * The Builder and Factory getters from here down create child components, one per screen or
     * feature, that share this profile's services.
     */
    fun getImageViewerBuilder(): ImageViewerComponent.Builder

    fun getAvatarImageLoader(): Yx360ImageLoaderImpl

    fun getAudioPlayerBuilder(): AudioPlayerComponent.Builder

    fun getStatusesToggle(): StatusesToggle

    fun getProfileCleaner(): ProfileCleaner

    fun getLogoutFactory(): LogoutFactory

    fun getViewModelHostFactory(): ViewModelHost.Factory

    fun getActivityBuilder(): MessengerComponent.Builder

    fun getComposerBuilder(): ComposerComponent.Builder

    fun getChatInfoBuilder(): ChatInfoComponent.Builder

    fun getChatSettingsBuilder(): ChatSettingsComponent.Builder

    /**
     * Returns a Factory, not a Builder, even though the name says builder, so it is called as a
     * factory.
     */
    fun getFoldersBuilder(): FolderComponent.Factory

    fun getFolderSettingsBuilder(): FoldersSettingsComponent.Factory

    fun getPollInfoBuilder(): PollInfoComponent.Builder

    fun getInviteLinkInfoBuilder(): InviteLinkInfoComponent.Factory

    val personalInfoUseCase: GetPersonalInfoUseCase

    val currentPersonalStatusUseCase: GetCurrentPersonalStatusUseCase

    /** The signed-in user's guid (CrossProfilePersonalGuidUseCase). */
    fun getPersonalGuidUseCase(): GetPersonalGuidUseCase

    /** Sends the host's current push token to the backend again (MessengerLauncher.refreshCloudToken). */
    fun cloudTokenRefresher(): CloudTokenRefresher

    fun getDeviceInfoSource(): DeviceInfoSource

    /** The device's connection (ProfileAccountStatusFactoryImpl shows no status offline). */
    val networkStatus: NetworkStatus

    fun getPrivacyBuilder(): PrivacyComponent.Builder

    /** The privacy settings screen's graph, built for its arguments. */
    fun privacySettingsFactory(): PrivacySettingsComponent.Factory

    fun getIsolatedBuilder(): IsolatedChatComponent.IsolatedChatComponentBuilder

    fun getContactSearchBuilder(): ContactSearchComponent.Builder

    fun getEventBuilder(): EventComponent.Builder

    fun getPollOptionInfoBuilder(): PollOptionInfoComponent.Builder

    fun getAboutBuilder(): AboutComponent.Factory

    fun getChatListBuilder(): ChatListComponent.Builder

    fun getSettingsBuilder(): SettingsScreenComponent.Factory

    /**
     * The three call builders use fully qualified types because they are not imported.
     */
    fun callFeedbackComponentBuilder(): unnamed.CallFeedbackActivityComponent.Builder

    fun callConfirmComponentBuilder(): unnamed.CallConfirmActivityComponent.Builder

    fun callComponentBuilder(): unnamed.CallComponent.Builder

    /**
     * ProfileManager calls reset on this when a newer profile replaces this one, so state kept
     * here does not reach the next profile.
     */
    fun getPersistentStorage(): Resettable

    /**
     * Each with-call returns the Builder, so calls chain; build gives the finished
     * ProfileComponent.
     */
    interface Builder {
        fun withId(id: String): Builder

        fun withPath(path: File): Builder

        fun build(): ProfileComponent
    }
}
