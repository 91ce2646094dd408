package com.yandex.quark.alice.config

/** Settings of the assistant that can change while it runs. */
interface AliceDynamicConfig
