/*
 * Singleton object key for Filter, stored under "passport-filter".
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Filter

internal object FilterKey : ObjectKey<Filter>("passport-filter", true)
