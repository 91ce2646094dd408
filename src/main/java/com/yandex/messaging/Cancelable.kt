package com.yandex.messaging

import unnamed.CancellableCall

/** A running operation that can be cancelled: the same thing as CancellableCall. */
typealias Cancelable = CancellableCall
