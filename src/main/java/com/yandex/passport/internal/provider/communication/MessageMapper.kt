/*
 * Turns an Android Message into a value of type T.
 */
package com.yandex.passport.internal.provider.communication

import android.os.Message

internal interface MessageMapper<T> {
    
    fun map(message: Message): T
}
