/*
 * Lets a type declare the list of supported features it needs.
 */
package com.yandex.quark.features

interface SupportedFeatureRequiring {
	val requiredSupportedFeatures: List<SupportedFeature>
}
