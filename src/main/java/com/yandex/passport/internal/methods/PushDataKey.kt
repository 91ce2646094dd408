/*
 * Singleton object key for PushPayload, stored under "push-data-key".
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.push.PushPayload

internal object PushDataKey : ObjectKey<PushPayload>("push-data-key", true)
