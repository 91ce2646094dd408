package com.yandex.quark.audio

/**
 * Default config for [AudioSink] creation.
 *
 * In most cases default values are sufficient,
 * but you can customize them if you know the right values for your specific task.
 *
 * @param usageType - audio usage type
 * @param audioSinkInterceptor - interceptor to specify your custom [AudioSink] realizations
 */
public data class DefaultAudioSinkArgs(
    public val usageType: UsageType = UsageType.MEDIA,
    public val audioSinkInterceptor: AudioSinkInterceptor = AudioSinkInterceptor.dummy(),
)
