/*
 * Wraps a web chat URL; the default null URL stands for no page yet.
 */
package com.yandex.quark.webchat

class Page(val url: WebChatUrl? = null)
