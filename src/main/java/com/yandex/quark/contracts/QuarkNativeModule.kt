/*
 * A module that also exposes a native shared pointer as injecteePtr.
 */
package com.yandex.quark.contracts

import com.yandex.quark.utils.jni.NativeSharedPtr

interface QuarkNativeModule : QuarkModule {
    val injecteePtr: NativeSharedPtr;
}
