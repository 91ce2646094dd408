package com.yandex.quark.contracts

/** A feature a module adds to the SDK; it gets its dependencies through the consumer interfaces it implements. */
interface QuarkFeature
