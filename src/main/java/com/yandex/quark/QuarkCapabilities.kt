/*
 * Gives access to the services reached through a started Quark, one accessor per feature. They
 * cover Alice, location, profile, analytics, skills, localization, configuration, authentication,
 * error monitoring, streaming, scenarios, volume and test ids. Accessors marked ExperimentalAPI
 * are the vocalizer, remote memory, environment and sound logger.
 */
package com.yandex.quark

import com.yandex.quark.alice.Alice
import com.yandex.quark.alice.errors.ErrorMonitor
import com.yandex.quark.alice.memory.AliceRemoteMemory
import com.yandex.quark.alice.profile.Profile
import com.yandex.quark.alice.scenario.ScenarioDispatcher
import com.yandex.quark.alice.skills.SkillsFeature
import com.yandex.quark.alice.vocalizer.AliceVocalizer
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.auth.Authenticator
import com.yandex.quark.config.ConfigProvider
import com.yandex.quark.config.TestIdsProvider
import com.yandex.quark.configuration.Environment
import com.yandex.quark.locale.Localizer
import com.yandex.quark.location.Locator
import com.yandex.quark.sound.logger.SoundLogger
import com.yandex.quark.streaming.StreamingHandler
import com.yandex.quark.utils.annotation.ExperimentalAPI
import com.yandex.quark.volume.VolumeListener

@Suppress("FunctionNaming")
interface QuarkCapabilities {
    fun alice(): Alice

    /*
     * Experimental feature
     */
    @ExperimentalAPI
    fun aliceVocalizer(): AliceVocalizer

    @ExperimentalAPI
    fun aliceRemoteMemory(): AliceRemoteMemory

    fun locator(): Locator

    fun profile(): Profile

    fun metrica(): Metrica

    fun skills(): SkillsFeature

    fun localizer(): Localizer


    /**
     * Both config accessors return the same ConfigProvider type, so callers must choose between
     * external and account configuration by method.
     */
    fun externalConfigs(): ConfigProvider

    fun accountConfigProvider(): ConfigProvider

    @ExperimentalAPI
    fun environment(): Environment

    @ExperimentalAPI
    fun soundLogger(): SoundLogger

    fun authenticator(): Authenticator

    fun errorMonitor(): ErrorMonitor

    fun streamingHandler(): StreamingHandler

    fun scenarioDispatcher(): ScenarioDispatcher

    fun volumeListener(): VolumeListener

    /**
     * Test ids come from a separate provider rather than from either ConfigProvider.
     */
    fun testIdsProvider(): TestIdsProvider
}
