/*
 * Declares the chained setup contract for building a Quark: each with method records one
 * dependency choice and returns a QuarkInitializer so calls can be chained, and initiate finishes
 * the setup with a Result holding either the Quark or a QuarkError. Most dependencies are given as
 * kinds rather than instances: DependencyKind allows none, custom or default,
 * ParameterizedDependencyKind carries arguments for the default, CustomOrNoneDependencyKind has no
 * default, and MetricaKind allows only none or a default built from DefaultMetricaArgs. The setup
 * package's make helpers turn each kind into a value. withExperimental runs its block with a
 * QuarkExperimentalInitializer as receiver.
 */
package com.yandex.quark.setup

import com.yandex.quark.Quark
import com.yandex.quark.actionScheduler.DefaultActionSchedulerArgs
import com.yandex.quark.alice.actions.schedule.ActionScheduler
import com.yandex.quark.analytics.Metrica
import com.yandex.quark.antirobot.DeviceValidationTokenProvider
import com.yandex.quark.audio.AudioPlaybackListener
import com.yandex.quark.audio.AudioSink
import com.yandex.quark.audio.AudioSource
import com.yandex.quark.audio.DefaultAudioSinkArgs
import com.yandex.quark.connectionObserver.InternetConnectionObserver
import com.yandex.quark.contracts.QuarkAliceRequestFactory
import com.yandex.quark.contracts.QuarkModule
import com.yandex.quark.deeplink.DeeplinkWrapper
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.histograms.HistogramRecorder
import com.yandex.quark.logger.Logger
import com.yandex.quark.metrica.impl.DefaultMetricaArgs
import com.yandex.quark.permission.impl.DefaultPermissionCheckerArgs
import com.yandex.quark.permission.impl.DefaultPermissionRequesterArgs
import com.yandex.quark.permissions.PermissionChecker
import com.yandex.quark.permissions.PermissionRequester
import com.yandex.quark.setup.experimental.QuarkExperimentalInitializer
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.annotation.ExperimentalAPI
import com.yandex.quark.volume.VolumeManager

/**
 * Билдер для настройки зависимостей Quark.
 * С помощью билдера можно задать нестандартные реализации зависимостей.
 */
public interface QuarkInitializer {

    /**
     * Установить кастомный QuarkModule.
     */
    public fun withModule(module: QuarkModule): QuarkInitializer

    /**
     * Установить дополнительный AliceRequestFactoryCustomization
     */
    public fun withAliceRequestFactory(aliceRequestFactory: QuarkAliceRequestFactory): QuarkInitializer

    /**
     * Установить собственный [Logger]
     */
    public fun withLogger(loggerKind: DependencyKind<out Logger>): QuarkInitializer

    /**
     * Установить собственный [Metrica]
     */
    public fun withMetrica(metricaKind: MetricaKind<out Metrica, DefaultMetricaArgs>): QuarkInitializer

    /**
     * Установить собственный [InternetConnectionObserver]
     */
    public fun withInternetConnectionObserver(
        internetConnectionObserverKind: DependencyKind<out InternetConnectionObserver>
    ): QuarkInitializer

    /**
     * Установить собственный [PermissionChecker]
     */
    public fun withPermissionChecker(
        permissionCheckerKind: ParameterizedDependencyKind<out PermissionChecker, DefaultPermissionCheckerArgs>
    ): QuarkInitializer

    /**
     * Установить собственный [PermissionRequester]
     */
    public fun withPermissionRequester(
        permissionRequesterKind: ParameterizedDependencyKind<out PermissionRequester, DefaultPermissionRequesterArgs>
    ): QuarkInitializer

    /**
     * Установить собственный [AudioSource]
     */
    public fun withAudioSource(audioSourceKind: DependencyKind<out AudioSource>): QuarkInitializer

    /**
     * Установить собственную реализацию аудиовыхода
     */
    public fun withAudioSink(audioSinkKind: DependencyKind<out AudioSink>): QuarkInitializer

    /**
     * Установить собственную реализацию аудиовыхода
     */
    public fun withAudioSink(
        audioSinkKind: ParameterizedDependencyKind<out AudioSink, DefaultAudioSinkArgs>
    ): QuarkInitializer

    /**
     * Установить кастомную реализацию DeviceValidationTokenProvider
     */
    public fun withDeviceValidationTokenProvider(
        validatorKind: CustomOrNoneDependencyKind<out DeviceValidationTokenProvider>
    ): QuarkInitializer

    /**
     * Установить собственную реализацию DeeplinkWrapper
     */
    public fun withDeeplinkWrapper(
        deeplinkWrapperKind: CustomOrNoneDependencyKind<out DeeplinkWrapper>
    ): QuarkInitializer

    /**
     * Установить собственную реализацию VolumeManager
     */
    public fun withVolumeManager(volumeManagerKind: CustomOrNoneDependencyKind<out VolumeManager>): QuarkInitializer

    /**
     * Установить собственный [AudioPlaybackListener]
     */
    public fun withAudioPlaybackListener(listener: AudioPlaybackListener): QuarkInitializer

    /**
     * Установить собственную реализацию ActionScheduler
     */
    public fun withActionScheduler(actionSchedulerKind: ParameterizedDependencyKind<out ActionScheduler, DefaultActionSchedulerArgs>): QuarkInitializer

    /**
     * Использовать аудиоотправку
     */
    public fun withAudioSender(): QuarkInitializer

    /**
     * Установить собственную реализацию [HistogramRecorder]
     */
    public fun withHistogramRecorder(
        histogramRecorderKind: CustomOrNoneDependencyKind<out HistogramRecorder>
    ): QuarkInitializer

    /**
     * Установить экспериментальные фичи
     */
    @ExperimentalAPI
    public fun withExperimental(block: QuarkExperimentalInitializer.() -> Unit): QuarkInitializer

    /**
     * Провести инициализацию зависимостей и создать Quark
     *
     * @return Result с ошибкой или с Quark
     */
    public fun initiate(): Result<Quark, QuarkError>

    /**
     * The empty companion object lets extension functions be declared on
     * QuarkInitializer.Companion and called through the interface name; it has no members of its
     * own.
     */
    public companion object
}
