/*
 * Pairs a Filter with FilterKey, which writes it into a bundle.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Filter

internal class FilterValue(filter: Filter) : KeyedValue<Filter>(FilterKey, filter)
