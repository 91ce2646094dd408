package com.yandex.quark.webchat.config

import com.yandex.quark.analytics.DefaultEvent

/** Reported when the web chat's remote config can't be read. */
internal class ParseConfigErrorEvent : DefaultEvent("webchat_config_parse_error")
