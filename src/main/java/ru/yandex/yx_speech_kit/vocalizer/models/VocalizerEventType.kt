package ru.yandex.yx_speech_kit.vocalizer.models

/** A vocalizer's event, under the name Dart receives. */
enum class VocalizerEventType(val value: String) {
    ON_START_PLAYING("onStartPlaying"),
    ON_SYNTHESIS_DONE("onSynthesisDone"),
    ON_RECEIVE_PARTIAL_SYNTHESIS("onReceivePartialSynthesis"),
    ON_FINISH_PLAYING("onFinishPlaying"),
    ON_FAIL_WITH_ERROR("onFailWithError"),
}
