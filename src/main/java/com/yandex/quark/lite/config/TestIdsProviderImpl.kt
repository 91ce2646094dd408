/*
 * Subscribing returns Disposable.Null and neither calls nor keeps the listener, so no test ids
 * ever reach it from here.
 */
package com.yandex.quark.lite.config

import com.yandex.quark.config.TestIdsListener
import com.yandex.quark.config.TestIdsProvider
import com.yandex.quark.utils.Disposable

class TestIdsProviderImpl : TestIdsProvider {
    override fun subscribe(listener: TestIdsListener): Disposable {
        return Disposable.Null
    }

    companion object {
        private const val TAG = "TestIdsProviderImpl"
    }
}
