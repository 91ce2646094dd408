/*
 * Process-wide mutable settings: a performance logger that defaults to a no-op implementation, and
 * an application name.
 */
package com.yandex.xplat.xflags

import unnamed.EventPromiseBridge
import unnamed.NoOpPerfLogger

class FlagsGlobals {
    companion object {

        var perfLogger: EventPromiseBridge = NoOpPerfLogger()

        var appName: String = "MOBMAIL"
    }
}
