package com.yandex.messaging.core.net.entities.directives

/** A message directive asking the client to open a page: the page's address. */
class OpenIFrameDirective(@JvmField var uri: String = "")
