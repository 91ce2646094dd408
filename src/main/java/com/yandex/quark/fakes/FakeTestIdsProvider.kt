/*
 * Never stores the listener, so it is never notified; subscribing returns Disposable.Null rather
 * than a new disposable.
 */
package com.yandex.quark.fakes

import com.yandex.quark.config.TestIdsListener
import com.yandex.quark.config.TestIdsProvider
import com.yandex.quark.utils.Disposable

internal open class FakeTestIdsProvider : TestIdsProvider {

    class Base : FakeTestIdsProvider()

    override fun subscribe(listener: TestIdsListener): Disposable = Disposable.Null
}
