package ru.yandex.taxi.locationsdk.locationprovider.android

public sealed interface AndroidFusedLocationProviderType {

    public enum class MobileServicesClient : AndroidFusedLocationProviderType {

        Google,
        Huawei,
    }

    public data object LocationManager2 : AndroidFusedLocationProviderType {

        /**
         * Prints without the 2, so logs show "LocationManager".
         */
        override fun toString(): String = "LocationManager"
    }
}
