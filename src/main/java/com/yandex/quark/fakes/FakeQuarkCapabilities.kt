/*
 * Implements QuarkCapabilities by returning a fake for every capability, each built from the
 * matching Fake...Base class. Every method has an expression body that constructs a new object, so
 * each call yields a fresh instance and no object is shared between calls. This also holds for the
 * two config providers, which get separate instances. The class is abstract, and Base is the
 * ready-made concrete form.
 */
package com.yandex.quark.fakes

import com.yandex.quark.QuarkCapabilities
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
import com.yandex.quark.contracts.internal.fakes.FakeAliceRemoteMemory
import com.yandex.quark.contracts.internal.fakes.FakeAuthenticator
import com.yandex.quark.contracts.internal.fakes.FakeLocalizer
import com.yandex.quark.contracts.internal.fakes.FakeSkillsFeature
import com.yandex.quark.locale.Localizer
import com.yandex.quark.location.Locator
import com.yandex.quark.sound.logger.SoundLogger
import com.yandex.quark.streaming.StreamingHandler
import com.yandex.quark.volume.VolumeListener

/**
 * A subclass can override any single method to swap in one custom fake while keeping the rest.
 * Kotlin leaves override members open unless they are marked final.
 */
abstract class FakeQuarkCapabilities : QuarkCapabilities {

	/**
	 * Base adds no members and is the class to instantiate when every default fake is wanted.
	 */
	class Base : FakeQuarkCapabilities()

	override fun environment(): Environment = FakeEnvironment.Base()

	override fun accountConfigProvider(): ConfigProvider = FakeConfigProvider.Base()

	/**
	 * This is a separate FakeConfigProvider object from the one returned for account configs, even
	 * though both use the same class.
	 */
	override fun externalConfigs(): ConfigProvider = FakeConfigProvider.Base()

	override fun testIdsProvider(): TestIdsProvider = FakeTestIdsProvider.Base()

	override fun authenticator(): Authenticator = FakeAuthenticator.Base()

	override fun localizer(): Localizer = FakeLocalizer.Base()

	override fun metrica(): Metrica = FakeMetrica.Base()

	override fun skills(): SkillsFeature = FakeSkillsFeature.Base()

	override fun streamingHandler(): StreamingHandler = FakeStreamingHandler.Base()

	override fun aliceVocalizer(): AliceVocalizer = FakeAliceVocalizer.Base()

	override fun alice(): Alice = FakeAlice.Base()

	override fun locator(): Locator = FakeLocator.Base()

	override fun volumeListener(): VolumeListener = FakeVolumeListener.Base()

	override fun errorMonitor(): ErrorMonitor = FakeErrorMonitor.Base()

	override fun profile(): Profile = FakeProfile.Base()

	override fun aliceRemoteMemory(): AliceRemoteMemory = FakeAliceRemoteMemory.Base()

	override fun soundLogger(): SoundLogger = FakeSoundLogger.Base()
	override fun scenarioDispatcher(): ScenarioDispatcher = FakeScenarioDispatcher.Base()
}
