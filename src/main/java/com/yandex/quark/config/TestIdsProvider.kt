package com.yandex.quark.config

import com.yandex.quark.utils.Disposable

/** Gives the experiment (test) ids the assistant's backend assigns. */
interface TestIdsProvider {
    fun subscribe(listener: TestIdsListener): Disposable
}
