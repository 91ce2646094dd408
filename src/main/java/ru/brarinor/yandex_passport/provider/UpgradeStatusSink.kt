/*
 * Collects upgrade statuses from the provider's flow, turns each into a fixed string and forwards
 * it to the owner's upgradeStatusSink.
 */
package ru.brarinor.yandex_passport.provider

import com.yandex.passport.api.PassportAccountUpgradeStatus

import kotlinx.coroutines.flow.FlowCollector

internal class UpgradeStatusSink(private val owner: NativePassportProviderImpl) : FlowCollector<PassportAccountUpgradeStatus> {
    override suspend fun emit(value: PassportAccountUpgradeStatus) {
        // Any value other than the four listed maps to "UNKNOWN".
        val status: String = when (value) {
            PassportAccountUpgradeStatus.NOT_NEEDED -> "NOT_NEEDED"
            PassportAccountUpgradeStatus.NEEDED -> "NEEDED"
            PassportAccountUpgradeStatus.SKIPPED -> "SKIPPED"
            PassportAccountUpgradeStatus.REQUIRED -> "REQUIRED"
            else -> "UNKNOWN"
        }
        owner.upgradeStatusSink.send(status)
    }
}
