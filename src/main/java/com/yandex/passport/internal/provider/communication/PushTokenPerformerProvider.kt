/*
 * Hands out a HostPushTokenPerformer through its single method.
 */
package com.yandex.passport.internal.provider.communication

internal interface PushTokenPerformerProvider {
    
    fun providePushTokenPerformer(): HostPushTokenPerformer
}
