package com.yandex.quark.volume

/** The client's own volume control, if it has one. */
interface VolumeManager
