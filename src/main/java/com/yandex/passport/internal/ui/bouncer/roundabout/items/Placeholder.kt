/*
 * Declares a stateless singleton marker with no fields or behaviour.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

object Placeholder
