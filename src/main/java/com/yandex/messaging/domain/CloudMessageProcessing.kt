package com.yandex.messaging.domain

import com.yandex.messaging.internal.authorized.UserComponent
import unnamed.CloudMessageProcessor

/**
 * The user's push processor. The first commit gives no format of the messenger's push data nor a
 * path that processes it, so none is built: asking for it fails.
 */
internal fun UserComponent.cloudMessageProcessor(): CloudMessageProcessor =
    throw UnsupportedOperationException("the first commit gives no push format nor processing path")
