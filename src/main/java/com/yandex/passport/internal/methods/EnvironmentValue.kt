/*
 * Pairs an Environment with EnvironmentKey, which writes it into a bundle.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.Environment

internal class EnvironmentValue(environment: Environment) : KeyedValue<Environment>(EnvironmentKey, environment)
