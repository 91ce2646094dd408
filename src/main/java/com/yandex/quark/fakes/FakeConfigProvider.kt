/*
 * Config provider that never delivers a config: listeners are neither kept nor called, and both
 * subscribe methods return ok(Disposable.Null).
 */
package com.yandex.quark.fakes

import com.yandex.quark.config.ConfigListener
import com.yandex.quark.config.ConfigProvider
import com.yandex.quark.config.RawConfigListener
import com.yandex.quark.utils.Disposable
import com.yandex.quark.utils.Result
import com.yandex.quark.utils.ok

abstract class FakeConfigProvider : ConfigProvider {
    /**
     * Return types are narrowed to Result.Success, so callers holding a FakeConfigProvider
     * reference have no failure branch to handle.
     */
    override fun subscribeToConfig(key: String, listener: RawConfigListener): Result.Success<Disposable.Null> {
        return ok(Disposable.Null)
    }

    override fun subscribe(key: String, listener: ConfigListener): Result.Success<Disposable.Null> {
        return ok(Disposable.Null)
    }

    class Base : FakeConfigProvider()
}
