/*
 * Android location provider kinds: GPS, network, passive and fused.
 */
package ru.yandex.taxi.locationsdk.locationprovider.android

public enum class AndroidLocationProviderType {

    GPS,
    NETWORK,
    PASSIVE,
    FUSED,
}
