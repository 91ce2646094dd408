package com.yandex.quark.setup.experimental

import com.yandex.quark.alice.profile.Profile
import com.yandex.quark.audio.data.AudioConfiguration
import com.yandex.quark.setup.DependencyKind
import com.yandex.quark.setup.NativeLibrary
import com.yandex.quark.utils.annotation.ExperimentalAPI

/**
 * Every method returns a QuarkExperimentalInitializer, so options can be chained in one
 * expression. This interface does not say whether the same instance comes back, or whether
 * repeating a call replaces or adds to an earlier value.
 */
@ExperimentalAPI
/**
 * Advanced fluent setup for Quark initialization
 */
public interface QuarkExperimentalInitializer {
    /**
     *  Extends a set of default placeholders for configuration.
     *
     *  @param placeholders A map of placeholder keys to their values for a configuration.
     */
    public fun withAdditionalConfigPlaceholders(placeholders: Map<String, String>): QuarkExperimentalInitializer

    /**
     * Enables custom device authentication.
     */
    public fun withCustomAuthentication(): QuarkExperimentalInitializer

    /**
     * Sets custom data directory.
     */
    public fun withCustomDataDirectoryPath(path: String): QuarkExperimentalInitializer

    /**
     * Sets custom profile.
     */
    public fun withCustomProfile(profile: Profile): QuarkExperimentalInitializer

    /**
     * Sets default audio configuration for input channels.
     *
     * Returns an instance of [QuarkExperimentalInitializer].
     *
     * @param configuration General configuration for input channels.
     */
    public fun withDefaultAudioConfiguration(configuration: AudioConfiguration): QuarkExperimentalInitializer

    /**
     * Enables direct reading of assets.
     */
    public fun withDirectReadingOfAssets(): QuarkExperimentalInitializer

    /**
     * Enables downloadable sounds.
     */
    public fun withDownloadableSounds(): QuarkExperimentalInitializer

    /**
     * Enables or disables the sound logger.
     */
    public fun withEnabledSoundLogger(enabled: Boolean): QuarkExperimentalInitializer

    /**
     * Sets hardware revision to initialization.
     */
    public fun withHardwareRevision(hardwareRevision: String): QuarkExperimentalInitializer

    /**
     * Uses the provided core native library instead of loading it with the default mechanism.
     */
    public fun withProvidedCoreNativeLibrary(libraryKind: DependencyKind<out NativeLibrary>): QuarkExperimentalInitializer
}
