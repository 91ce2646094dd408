/*
 * One shared track whose load() sets the uri to null, with zero duration and zero position.
 */
package com.yandex.messaging.audio

object SilentTrack : BaseAudioTrack(NullLoader)
