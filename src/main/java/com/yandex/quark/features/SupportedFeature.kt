/*
 * Wraps a feature name string; as a data class, equal strings give equal features.
 */
package com.yandex.quark.features

data class SupportedFeature(
	val stringRepresentation: String
)
