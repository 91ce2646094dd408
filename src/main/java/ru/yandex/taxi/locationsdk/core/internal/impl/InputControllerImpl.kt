/*
 * Turns a stream of input configs and a stream of per-source priorities into one merged stream of
 * locations from the Android and Yandex LBS providers. Each config update is resolved into one
 * ProviderConfigSet by choosing, per source, from the active, low-priority or inactive sets. That
 * resolved set is shared by five per-source pipelines, each of which starts a provider only when
 * its own slice of the config changes. Failed pipelines resubscribe unless the error message names
 * a location permission.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import ru.yandex.taxi.locationsdk.core.api.InputConfig
import ru.yandex.taxi.locationsdk.core.api.InputLocationSource
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource
import ru.yandex.taxi.locationsdk.core.api.LocationProviderFactory
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig
import ru.yandex.taxi.locationsdk.core.api.ProviderConfigSet
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority.Active
import unnamed.NotUsed
import unnamed.toOptional

/**
 * Implements InputLocationSource by handing provider creation to sourceProvider and logging config
 * changes and pipeline errors through logger.
 */
internal class InputControllerImpl(
    private val sourceProvider: LocationProviderFactory,
    private val logger: Logger
) : InputLocationSource {

    // Picks the config from the set matching the input's priority, falling back to the other sets
    private fun <T : ProviderConfig> providerConfigFor(
        inputs: Map<InputSource, Active>,
        active: ProviderConfigSet,
        lowActive: ProviderConfigSet,
        inactive: ProviderConfigSet,
        inputSource: InputSource,
        getter: ProviderConfigSet.() -> T?
    ): T? =
        when (inputs[inputSource] ?: NotUsed) {
            // For example, if GpsSource maps to Normal and active.gps is null, lowActive.gps is
            // tried, then inactive.gps; a source missing from inputs becomes NotUsed and reads
            // only the inactive set.
            Active.Normal -> active.getter() ?: lowActive.getter() ?: inactive.getter()
            // Low reverses the first two lookups, so a null lowActive entry falls back to the
            // normal active entry before the inactive one.
            Active.Low -> lowActive.getter() ?: active.getter() ?: inactive.getter()
            else -> inactive.getter()
        }

    /**
     * Used as the retry predicate: it returns false only when the message names
     * ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION, so those errors end the stream while all
     * other errors, including ones with no message, trigger a resubscribe.
     */
    private fun checkIfNotPermissionIssue(throwable: Throwable): Boolean {
        val message = throwable.message
        return message == null || !(message.contains("ACCESS_FINE_LOCATION") or
                message.contains("ACCESS_COARSE_LOCATION"))
    }

    /**
     * Resolves each of the six provider slots on its own, so one output set can mix entries taken
     * from different priority sets.
     */
    private fun combineProviderConfig(
        inputs: Map<InputSource, Active>,
        active: ProviderConfigSet,
        lowActive: ProviderConfigSet,
        inactive: ProviderConfigSet,
    ): ProviderConfigSet =
        ProviderConfigSet(
            gps = providerConfigFor(
                inputs, active, lowActive, inactive,
                InputSource.AndroidSource.GpsSource, ProviderConfigSet::gps
            ),
            network = providerConfigFor(
                inputs, active, lowActive, inactive,
                InputSource.AndroidSource.NetworkSource, ProviderConfigSet::network
            ),
            passive = providerConfigFor(
                inputs, active, lowActive, inactive,
                InputSource.AndroidSource.PassiveSource, ProviderConfigSet::passive
            ),
            fused = providerConfigFor(
                inputs, active, lowActive, inactive,
                InputSource.AndroidSource.FusedSource, ProviderConfigSet::fused
            ),
            yandexLbsGsm = providerConfigFor(
                inputs, active, lowActive, inactive,
                InputSource.YandexLbsSource.GsmSource, ProviderConfigSet::yandexLbsGsm
            ),
            yandexLbsWifi = providerConfigFor(
                inputs, active, lowActive, inactive,
                InputSource.YandexLbsSource.WifiSource, ProviderConfigSet::yandexLbsWifi
            )
        )

    /**
     * combineLatest emits nothing until both the config and the inputs have emitted once, then
     * re-resolves on each emission from either; repeated equal results are dropped.
     */
    private fun effectiveConfig(
        configObservable: Observable<InputConfig>,
        inputsObservable: Observable<Map<InputSource, Active>>
    ): Observable<ProviderConfigSet> = Observables.combineLatest(
        configObservable,
        inputsObservable
    ) { config, inputs ->
        combineProviderConfig(
            inputs,
            config.activeProviders,
            config.lowPriorityActiveProviders,
            config.inactiveProviders
        )
    }
        .distinctUntilChanged()

    /**
     * The returned stream completes only after every per-source pipeline completes, and it ends
     * with an error when a permission error gets past any pipeline's retry.
     */
    override fun provideLocation(
        config: Observable<InputConfig>,
        usedInputs: Observable<Map<InputSource, Active>>
    ): Observable<Location.InputLocation> {
        // replay(1).refCount() lets all five pipelines share one upstream subscription and hands
        // the latest resolved set to any pipeline that subscribes or resubscribes later; upstream
        // is disposed once every pipeline unsubscribes.
        val effectiveConfig = effectiveConfig(config, usedInputs)
            .logSubscriptionsEvents("EffectiveInputs", logger)
            .doOnNext { config ->
                logger.warning("Input configuration update", "config" to config.toString())
            }
            .replay(1)
            .refCount()


        // The nullable config is wrapped in an optional because RxJava cannot emit null;
        // distinctUntilChanged keeps the GPS provider running through updates that change only
        // other sources, and switchMap disposes the old provider whenever a new config arrives.
        val gps = effectiveConfig
            .map { it.gps.toOptional() }
            .distinctUntilChanged()
            .switchMap { gpsConfig ->
                gpsConfig.orNull()
                    ?.let {
                        // A null slot maps to an empty observable, so that source stays silent
                        // until a config appears.
                        sourceProvider.createAndroidLocationByType(InputSource.AndroidSource.GpsSource, it)
                    }
                    ?: Observable.empty<Location.InputLocation.AndroidLocation>()
            }
            .doOnError {
                logger.error("InputTracking gps", it)
            }
            .retry(::checkIfNotPermissionIssue)

        val network = effectiveConfig
            .map { it.network.toOptional() }
            .distinctUntilChanged()
            .switchMap { networkConfig ->
                networkConfig.orNull()
                    ?.let {
                        sourceProvider.createAndroidLocationByType(InputSource.AndroidSource.NetworkSource, it)
                    }
                    ?: Observable.empty<Location.InputLocation.AndroidLocation>()
            }
            .doOnError {
                logger.error("InputTracking network", it)
            }
            .retry(::checkIfNotPermissionIssue)

        val passive = effectiveConfig
            .map { it.passive.toOptional() }
            .distinctUntilChanged()
            .switchMap { passiveConfig ->
                passiveConfig.orNull()
                    ?.let {
                        sourceProvider.createAndroidLocationByType(InputSource.AndroidSource.PassiveSource, it)
                    }
                    ?: Observable.empty<Location.InputLocation.AndroidLocation>()
            }
            .doOnError {
                logger.error("InputTracking passive", it)
            }
            .retry(::checkIfNotPermissionIssue)


        // Unlike the other Android sources, the fused provider is created from its config alone,
        // with no source type.
        val fused = effectiveConfig
            .map { it.fused.toOptional() }
            .distinctUntilChanged()
            .switchMap { fusedConfig ->
                fusedConfig.orNull()
                    ?.let {
                        sourceProvider.createAndroidLocationByConfig(it)
                    }
                    ?: Observable.empty<Location.InputLocation.AndroidLocation>()
            }
            .doOnError {
                logger.error("InputTracking fused", it)
            }
            .retry(::checkIfNotPermissionIssue)


        // GSM and Wi-Fi share one LBS provider, so a change to either config restarts it, and both
        // values are passed even when null.
        val lbs = effectiveConfig
            .map { Pair(it.yandexLbsGsm, it.yandexLbsWifi) }
            .distinctUntilChanged()
            .switchMap { (gsm, wifi) ->
                sourceProvider.createYandexLbsLocation(gsm, wifi)
            }
            .doOnError {
                logger.error("InputTracking lbs", it)
            }
            .retry(::checkIfNotPermissionIssue)


        // Merging keeps the pipelines independent: a retried failure in one source resubscribes
        // only that pipeline.
        return Observable.mergeArray(gps, network, passive, fused, lbs)
    }
}
