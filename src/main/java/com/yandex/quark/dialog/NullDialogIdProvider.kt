/*
 * Fallback provider whose getter never returns null, always building an UNKNOWN DialogId with a
 * null id.
 */
package com.yandex.quark.dialog

class NullDialogIdProvider : DialogIdProvider {
    override val dialogId: DialogId
        get() = DialogId.forUnknown()
}
