/*
 * Gives device identifiers their own type name while keeping them plain String values.
 */
package com.yandex.quark.configuration

typealias DeviceId = String
