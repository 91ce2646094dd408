/*
 * Singleton object key for SilentPushProperties, stored under "silent_push_config".
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.push.SilentPushProperties

internal object SilentPushConfigKey : ObjectKey<SilentPushProperties>("silent_push_config", true)
