/*
 * Pairs a service string with ServiceKey, which writes it into a bundle.
 */
package com.yandex.passport.internal.methods

internal class ServiceValue(service: String) : KeyedValue<String>(ServiceKey, service)
