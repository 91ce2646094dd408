/*
 * Declares a singleton boolean bundle key named "accepted-or-declined".
 */
package com.yandex.passport.internal.methods

internal object AcceptedOrDeclinedKey : BooleanKey("accepted-or-declined")
