package com.yandex.messaging.internal.net.file

import unnamed.CancellableCall

/** A running upload of a chat file to the user's disk; cancelling it stops the upload. */
interface YaDiskUploadFileCancellable : CancellableCall
