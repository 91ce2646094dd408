package com.yandex.messaging.internal.authorized

/** The graph of a profile's authorized state. */
interface AuthorizedComponent
