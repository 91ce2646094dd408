/*
 * Audio sink that ignores every call: no listener is stored, so no callbacks are ever made, and
 * audio pushed in is dropped. Base is a concrete instance for tests that need a sink but check
 * nothing sent to it.
 */
package com.yandex.quark.fakes

import com.yandex.quark.audio.AudioSink
import com.yandex.quark.audio.AudioSinkListener
import com.yandex.quark.audio.characteristics.AudioCharacteristicsListener
import com.yandex.quark.utils.annotation.ExperimentalAPI
import java.nio.ByteBuffer

abstract class FakeAudioSink : AudioSink {
    override fun setListener(listener: AudioSinkListener) {
    }

    override fun start(channels: Int, sampleRate: Int, sampleSize: Int) {
    }

    override fun finish() {
    }

    @ExperimentalAPI
    override fun setAudioCharacteristicsListener(listener: AudioCharacteristicsListener?) {
    }

    override fun pause() {
    }

    override fun resume() {
    }

    /**
     * The buffer is not read, so its position stays where the caller left it.
     */
    override fun pushData(data: ByteBuffer) {
    }

    override fun cancel() {
    }

    class Base : FakeAudioSink()
}
