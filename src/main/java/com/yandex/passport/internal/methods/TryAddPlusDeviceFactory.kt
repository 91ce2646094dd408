/*
 * Builds a Method.TryAddPlusDevice by passing the whole bundle to its constructor.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

internal object TryAddPlusDeviceFactory : (Bundle) -> Method.TryAddPlusDevice {
    override fun invoke(bundle: Bundle): Method.TryAddPlusDevice = Method.TryAddPlusDevice(bundle)
}
