package com.yandex.quark.audio

/** Hears the state of an audio sink. */
interface AudioSinkListener
