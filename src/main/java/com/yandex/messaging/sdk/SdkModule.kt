/*
 * Provider functions for dependency injection. Several only hand back their argument typed as an
 * interface. Others build objects: preference stores over the "messenger" and
 * "sdk_view_preferences" files, a link parser, a Moshi instance and a codec over it, and an
 * organization strategy chosen from an experiment flag.
 */
package com.yandex.messaging.sdk

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.yandex.messaging.InitialOrganizationStrategy
import com.yandex.messaging.calls.QuasarCallApiImpl
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.links.MessagingLinkParser
import com.yandex.messaging.profile.ProfileHolder
import java.io.File
import unnamed.MessengerAnalytics
import unnamed.CallApi
import unnamed.ChatRepository
import unnamed.ConfigurationProvider
import unnamed.ConfigurationProviderImpl
import unnamed.ExperimentConfig
import unnamed.FlagStatusReporter
import unnamed.HostNameProvider
import unnamed.ImageDiskCache
import unnamed.ImageManagerCacheProvider
import unnamed.LazyStringHolder
import unnamed.MessengerEnvironmentHolder
import unnamed.MoshiProvider
import unnamed.ProfileProvider
import unnamed.ProtoCodec
import unnamed.ViewPreferencesMigrator
import unnamed.isInitialOrganizationFirst

object SdkModule {
    
    fun bindProfileProvider(
        profileHolder: ProfileHolder
    ): ProfileProvider {
        return profileHolder
    }
    
    fun bindProvider(impl: LazyStringHolder): HostNameProvider {
        return impl
    }

    fun provideMessengerLinkParser(environmentHolder: MessengerEnvironmentHolder): MessagingLinkParser {
        // Passes a bound property reference, not the current value, so the environment is read
        // each time the reference is invoked.
        return MessagingLinkParser(environmentHolder::environment)
    }

    fun provideSdkPreferenceStore(context: Context): SdkPreferenceStore {
        // Wraps the same "messenger" file that provideSdkPreferences opens, by calling that
        // function directly.
        return SdkPreferenceStore(provideSdkPreferences(context))
    }

    fun provideSdkPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("messenger", Context.MODE_PRIVATE)
    }

    fun provideViewPreferences(context: Context,
                               sdkPrefs: SharedPreferences): SharedPreferences {
        val viewPrefs = context.getSharedPreferences("sdk_view_preferences", Context.MODE_PRIVATE)
        // The migration from sdkPrefs into viewPrefs runs on every call, before viewPrefs is
        // returned.
        ViewPreferencesMigrator.migrate(context, sdkPrefs, viewPrefs)
        return viewPrefs
    }
    
    fun provideSharedPrefsDir(context: Context): File {
        // Points to the shared_prefs folder under the app's data directory, where Android keeps
        // SharedPreferences files; Context.getDataDir needs API 24.
        return File(context.dataDir, "shared_prefs")
    }

    fun provideInitialOrganizationStrategy(experimentConfig: ExperimentConfig): InitialOrganizationStrategy {
        // The flag set gives FirstAvailable; the flag unset gives Zero.
        return if (experimentConfig.isInitialOrganizationFirst) {
            InitialOrganizationStrategy.FirstAvailable
        } else {
            InitialOrganizationStrategy.Zero
        }
    }

    /**
     * Returns its argument unchanged, still typed as ChatRepository.
     */
    fun provideChatRepository(impl: ChatRepository): ChatRepository {
        return impl
    }

    fun provideFlagStatusReporter(experimentConfig: ExperimentConfig, analytics: MessengerAnalytics): FlagStatusReporter {
        return FlagStatusReporter(experimentConfig, analytics)
    }

    fun provideMoshi(): Moshi {
        return MoshiProvider.createMoshi()
    }

    fun provideProtoCodec(moshi: Moshi): ProtoCodec {
        // The codec is built on whichever Moshi is passed in, such as the one provideMoshi
        // returns.
        return ProtoCodec(moshi)
    }

    fun provideCallApi(impl: QuasarCallApiImpl): CallApi {
        return impl
    }

    fun provideConfigurationProvider(provider: ConfigurationProviderImpl): ConfigurationProvider {
        return provider
    }

    fun provideImageCache(imageManagerCacheProvider: ImageManagerCacheProvider): ImageDiskCache {
        // Returns the provider's imageCache property as the disk cache.
        return imageManagerCacheProvider.imageCache
    }
}
