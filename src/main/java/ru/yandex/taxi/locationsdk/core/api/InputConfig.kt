/*
 * Groups three ProviderConfigSet values under the names active, low-priority active and inactive.
 * Equality, hashing and toString are built from all three, so instances compare and hash by value.
 */
package ru.yandex.taxi.locationsdk.core.api

class InputConfig(
    val activeProviders: ProviderConfigSet,
    val lowPriorityActiveProviders: ProviderConfigSet,
    val inactiveProviders: ProviderConfigSet
) {
    /**
     * Equality goes only as deep as ProviderConfigSet's own equals, since each set is compared
     * with ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InputConfig) return false

        if (activeProviders != other.activeProviders) return false
        if (lowPriorityActiveProviders != other.lowPriorityActiveProviders) return false
        if (inactiveProviders != other.inactiveProviders) return false

        return true
    }

    override fun hashCode(): Int {
        var result = activeProviders.hashCode()
        result = 31 * result + lowPriorityActiveProviders.hashCode()
        result = 31 * result + inactiveProviders.hashCode()
        return result
    }

    override fun toString(): String {
        return "InputConfig(" +
                "activeProviders=$activeProviders, " +
                "lowPriorityActiveProviders=$lowPriorityActiveProviders, " +
                "inactiveProviders=$inactiveProviders)"
    }
}
