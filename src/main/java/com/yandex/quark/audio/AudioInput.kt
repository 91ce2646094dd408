package com.yandex.quark.audio

/** Where recorded audio goes. */
interface AudioInput
