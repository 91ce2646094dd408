/*
 * Reads per-source LocationEstimation overrides keyed by LocationFix.Source.of(source), falling
 * back to accuracyFactor or processSigma when a source has no override.
 */
package unnamed

fun LocationEstimation.getPrimaryStat(source: String) = primaryValueOrDefault(source)

fun LocationEstimation.getSecondaryStat(source: String) = secondaryValueOrDefault(source)

private fun LocationEstimation.primaryValueOrDefault(source: String) =
    accuracyFactorOverrides[LocationFix.Source.of(source)] ?: accuracyFactor

private fun LocationEstimation.secondaryValueOrDefault(source: String) =
    processSigmaOverrides[LocationFix.Source.of(source)] ?: processSigma
