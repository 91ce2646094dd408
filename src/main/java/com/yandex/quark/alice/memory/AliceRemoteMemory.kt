package com.yandex.quark.alice.memory

/** What the assistant remembers about the user on its server. */
interface AliceRemoteMemory
