/*
 * Builds a ProfileCreator for dependency injection from eight providers: the id generator, profile
 * component builder, coroutine dispatchers, scope factory, profile saver, messenger preferences,
 * profile directory and environment holder. Each get() calls every provider and passes the values
 * positionally to the ProfileCreator constructor, so each call yields a new creator. Most field
 * names do not match the types they hold, so the wiring rests on position and type alone.
 */
package com.yandex.messaging.profile;

import dagger.internal.Factory;
import javax.inject.Provider;

import unnamed.CoroutineDispatchers;
import unnamed.CoroutineScopeFactory;
import unnamed.MessengerEnvironmentHolder;
import unnamed.ProfileSaver;
import unnamed.MessengerPreferences;
import unnamed.ProfileDirectory;

public final class ProfileCreatorFactory implements Factory<ProfileCreator> {
    /**
     * Holds the ProfileDirectory provider, passed seventh as avatarManager.
     */
    private final Provider<ProfileDirectory> avatarProvider;
    /**
     * Holds the ProfileIdGenerator provider, passed first.
     */
    private final Provider<ProfileCreator.ProfileIdGenerator> builderProvider;
    /**
     * Holds the MessengerEnvironmentHolder provider, passed last as log.
     */
    private final Provider<MessengerEnvironmentHolder> logProvider;
    /**
     * Holds the MessengerPreferences provider, passed sixth as profilePreferences.
     */
    private final Provider<MessengerPreferences> profileProvider;
    private final Provider<CoroutineScopeFactory> contextProvider;
    /**
     * Holds the CoroutineDispatchers provider, passed third as fileDispatchers.
     */
    private final Provider<CoroutineDispatchers> fileProvider;
    /**
     * Holds the ProfileComponent.Builder provider, passed second.
     */
    private final Provider<ProfileComponent.Builder> storageProvider;
    /**
     * Holds the ProfileSaver provider, passed fifth under the parameter name mainDispatcher.
     */
    private final Provider<ProfileSaver> dispatcherProvider;

    /**
     * The order generator, component builder, dispatchers, scope, saver, preferences, directory,
     * environment is shared by the constructor, create() and createProfileCreator. A misordered
     * Provider argument fails to compile because Provider type arguments are invariant.
     */
    private ProfileCreatorFactory(Provider<ProfileCreator.ProfileIdGenerator> builderProvider,
                                  Provider<ProfileComponent.Builder> storageProvider,
                                  Provider<CoroutineDispatchers> fileProvider,
                                  Provider<CoroutineScopeFactory> contextProvider,
                                  Provider<ProfileSaver> dispatcherProvider,
                                  Provider<MessengerPreferences> profileProvider,
                                  Provider<ProfileDirectory> avatarProvider,
                                  Provider<MessengerEnvironmentHolder> logProvider) {
        this.builderProvider = builderProvider;
        this.storageProvider = storageProvider;
        this.fileProvider = fileProvider;
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.profileProvider = profileProvider;
        this.avatarProvider = avatarProvider;
        this.logProvider = logProvider;
    }

    public static ProfileCreatorFactory create(Provider<ProfileCreator.ProfileIdGenerator> builderProvider,
                                               Provider<ProfileComponent.Builder> storageProvider,
                                               Provider<CoroutineDispatchers> fileProvider,
                                               Provider<CoroutineScopeFactory> contextProvider,
                                               Provider<ProfileSaver> dispatcherProvider,
                                               Provider<MessengerPreferences> profileProvider,
                                               Provider<ProfileDirectory> avatarProvider,
                                               Provider<MessengerEnvironmentHolder> logProvider) {
        return new ProfileCreatorFactory(builderProvider, storageProvider, fileProvider, contextProvider, dispatcherProvider, profileProvider, avatarProvider, logProvider);
    }

    /**
     * Forwards its eight arguments unchanged to the ProfileCreator constructor, with no null
     * checks of its own.
     */
    public static ProfileCreator createProfileCreator(ProfileCreator.ProfileIdGenerator builder,
                                                      ProfileComponent.Builder profileComponentBuilder,
                                                      CoroutineDispatchers fileDispatchers,
                                                      CoroutineScopeFactory context,
                                                      ProfileSaver mainDispatcher,
                                                      MessengerPreferences profilePreferences,
                                                      ProfileDirectory avatarManager,
                                                      MessengerEnvironmentHolder log) {
        return new ProfileCreator(builder, profileComponentBuilder, fileDispatchers, context, mainDispatcher, profilePreferences, avatarManager, log);
    }

    @Override
    public ProfileCreator get() {
        // Providers are called left to right. Because the generator provider is called on each
        // get(), an unscoped binding to ProfileCreatorBuilderFactory would give each creator its
        // own new generator.
        return createProfileCreator(this.builderProvider.get(), this.storageProvider.get(), this.fileProvider.get(), this.contextProvider.get(), this.dispatcherProvider.get(), this.profileProvider.get(), this.avatarProvider.get(), this.logProvider.get());
    }
}
