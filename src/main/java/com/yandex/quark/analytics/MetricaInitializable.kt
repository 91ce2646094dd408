package com.yandex.quark.analytics

/** A metrica that holds events until the real one is handed over. */
interface MetricaInitializable {
    fun initialize(metrica: Metrica)
}
