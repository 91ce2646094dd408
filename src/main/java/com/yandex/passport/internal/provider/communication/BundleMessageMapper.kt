/*
 * Reads a Message's obj as a Bundle, giving null when it is not one.
 */
package com.yandex.passport.internal.provider.communication

import android.os.Bundle
import android.os.Message

internal class BundleMessageMapper : MessageMapper<Bundle?> {
    
    override fun map(message: Message): Bundle? {
        return message.obj as? Bundle
    }
}
