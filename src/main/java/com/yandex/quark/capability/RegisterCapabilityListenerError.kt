package com.yandex.quark.capability

/**
 * Error, which happens when Capability Listener can not be registered to Quark.
 */
public class RegisterCapabilityListenerError internal constructor(
    public val message: String
)
