package com.yandex.quark.analytics

/** A dependency that reports analytics gets the shared [Metrica] through this. */
interface MetricaConsumer {
    fun setMetrica(metrica: Metrica)
}
