/*
 * Single shared, mutable slot for the push token performer provider, null until assigned.
 */
package com.yandex.passport.internal.provider.communication

internal object PerformerProviderHolder {
    
    var provider: PushTokenPerformerProvider? = null
}
