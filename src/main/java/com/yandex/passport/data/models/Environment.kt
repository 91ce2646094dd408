package com.yandex.passport.data.models

/**
 * The passport environment as the network layer names it: its number, as the SDK's own
 * environment has it.
 */
data class Environment(val integer: Int)
