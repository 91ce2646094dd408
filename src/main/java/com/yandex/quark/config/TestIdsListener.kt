package com.yandex.quark.config

/** Hears the experiment (test) ids. */
fun interface TestIdsListener {
    fun onTestIds(testIds: List<String>)
}
