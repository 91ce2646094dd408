/*
 * A closed set of fused provider choices: a Google or Huawei mobile services client, or the
 * platform LocationManager, so a when over it can be exhaustive.
 */
package ru.yandex.taxi.locationsdk.locationprovider.android

public sealed interface AndroidFusedLocationProviderType {

    public enum class MobileServicesClient : AndroidFusedLocationProviderType {

        Google,
        Huawei,
    }

    public data object LocationManager : AndroidFusedLocationProviderType {

        /**
         * Prints the bare name, so logs show "LocationManager".
         */
        override fun toString(): String = "LocationManager"
    }
}
