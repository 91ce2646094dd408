/*
 * Carries a theme, an account uid, a service, a brand and a force-show flag for managing plus
 * devices as a Parcelable. It can be rebuilt from a Bundle or from the public
 * PassportManagingPlusDevicesProperties interface. writeToParcel and
 * ParcelCreator.createFromParcel must stay in lockstep, because the fields are written and read in
 * one fixed order. fromBundle looks the value up under a fixed key and throws when it is missing,
 * while fromProperties copies any implementation of the interface into this concrete class.
 */
package com.yandex.passport.internal.properties

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportManagingPlusDevicesProperties
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.toUid

/**
 * Properties for managing plus devices.
 */
class ManagingPlusDevicesProperties(
    override val theme: PassportTheme,
    override val uid: Uid,
    override val service: String,
    override val brand: String,
    override val isForceShowManagingPlusDevices: Boolean
) : PassportManagingPlusDevicesProperties, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The theme travels as its enum name, and createFromParcel restores it with valueOf, which
        // throws IllegalArgumentException for a name PassportTheme does not have.
        dest.writeString(theme.name)
        // The uid writes its fields inline rather than through writeParcelable, so no type tag is
        // stored and the reader must call Uid.CREATOR directly at this same position.
        uid.writeToParcel(dest, flags)
        dest.writeString(service)
        dest.writeString(brand)
        // The flag is stored as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (isForceShowManagingPlusDevices) 1 else 0)
    }

    /**
     * This is not a data class, so value equality over all five fields is written out by hand; a
     * new field must be added here and in hashCode together.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ManagingPlusDevicesProperties) return false

        if (theme != other.theme) return false
        if (uid != other.uid) return false
        if (service != other.service) return false
        if (brand != other.brand) return false
        if (isForceShowManagingPlusDevices != other.isForceShowManagingPlusDevices) return false

        return true
    }

    /**
     * Combines the same five fields that equals compares with the 31-multiplier scheme, so equal
     * instances hash equally.
     */
    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + service.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + isForceShowManagingPlusDevices.hashCode()
        return result
    }

    override fun toString(): String {
        return "ManagingPlusDevicesProperties(theme=$theme, uid=$uid, service=$service, brand=$brand, " +
            "isForceShowManagingPlusDevices=$isForceShowManagingPlusDevices)"
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; the !! on each string turns
     * a null read into a NullPointerException.
     */
    class ParcelCreator : Parcelable.Creator<ManagingPlusDevicesProperties> {
        override fun createFromParcel(source: Parcel) = ManagingPlusDevicesProperties(
            theme = PassportTheme.valueOf(source.readString()!!),
            uid = Uid.CREATOR.createFromParcel(source),
            service = source.readString()!!,
            brand = source.readString()!!,
            isForceShowManagingPlusDevices = source.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<ManagingPlusDevicesProperties?>(size)
    }

    companion object Factory {
        /**
         * Exposing CREATOR as a static Java field is what Android's Parcelable machinery looks up
         * to unparcel this class.
         */
        @JvmField
        val CREATOR = ParcelCreator()

        /**
         * On API 33 (TIRAMISU) and later it uses the type-checked getParcelable overload, and
         * below that the deprecated untyped one. In both cases a missing key or a null value ends
         * in IllegalStateException through error. Unlike the other properties factories, it sets
         * no class loader on the bundle first.
         */
        fun fromBundle(bundle: Bundle): ManagingPlusDevicesProperties =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    "key_managing_plus_devices_properties",
                    ManagingPlusDevicesProperties::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<ManagingPlusDevicesProperties>("key_managing_plus_devices_properties")
            }) ?: error("can't get required parcelable key_managing_plus_devices_properties")

        /**
         * Copies each field of the given interface implementation; the uid goes through toUid, so
         * the result always holds the internal Uid type.
         */
        fun fromProperties(properties: PassportManagingPlusDevicesProperties): ManagingPlusDevicesProperties =
            ManagingPlusDevicesProperties(
                theme = properties.theme,
                uid = properties.uid.toUid(),
                service = properties.service,
                brand = properties.brand,
                isForceShowManagingPlusDevices = properties.isForceShowManagingPlusDevices
            )
    }
}
