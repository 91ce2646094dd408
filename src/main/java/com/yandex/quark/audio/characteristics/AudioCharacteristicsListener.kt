package com.yandex.quark.audio.characteristics

/** Hears the characteristics (e.g. loudness) of played audio. */
interface AudioCharacteristicsListener
