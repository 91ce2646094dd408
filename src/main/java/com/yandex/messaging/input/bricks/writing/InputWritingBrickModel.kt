package com.yandex.messaging.input.bricks.writing

import com.yandex.messaging.internal.view.attach.AttachInfo

/** The chat input's writing state besides its text: the attachments picked to go out with it. */
class InputWritingBrickModel {
    var attaches: List<AttachInfo> = emptyList()
        private set

    fun updateAttaches(attaches: List<AttachInfo>) {
        this.attaches = attaches
    }
}
