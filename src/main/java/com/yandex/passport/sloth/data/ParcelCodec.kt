/*
 * Turns each SlothScenario variant into an Android Parcel and rebuilds it from one. writeEvent
 * first writes an integer tag that names the variant, then the variant's fields. readEvent reads
 * that tag and picks a branch that reads the same fields back. A Parcel carries no field names, so
 * each branch must read exactly what its writer wrote, in the same order, or every later read is
 * shifted. Shared helpers encode booleans as ints, account uids as an environment followed by a
 * long, and string maps as a count followed by pairs. On read, missing required data or an unknown
 * tag throws instead of falling back to a default.
 */
package com.yandex.passport.sloth.data

import android.os.Parcel
import com.yandex.passport.common.account.AccountUid
import com.yandex.passport.common.account.CommonEnvironment
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.common.util.toInt
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import java.util.LinkedHashMap

object ParcelCodec {

    /**
     * Writes one int tag and then the variant's fields. flags is passed only to writeParcelable
     * for the nested properties.
     */
    fun writeEvent(event: SlothScenario, parcel: Parcel, flags: Int) {
        when (event) {
            is SlothScenario.Login -> {
                // Tag 0. Branch 0 of readEvent reads loginHint, properties and canGoBack in this
                // same order.
                parcel.writeInt(0)
                parcel.writeString(event.loginHint)
                parcel.writeParcelable(event.properties, flags)
                writeBoolean(parcel, event.canGoBack)
            }

            is SlothScenario.Registration -> {
                parcel.writeInt(1)
                parcel.writeParcelable(event.properties, flags)
                writeBoolean(parcel, event.canGoBack)
            }

            is SlothScenario.PhoneConfirm -> {
                parcel.writeInt(2)
                // writeUid takes two parcel slots, an environment and then a long, so locationId
                // comes third on the read side.
                writeUid(parcel, event.uid)
                parcel.writeLong(event.locationId)
                parcel.writeString(event.phoneNumber)
                writeBoolean(parcel, event.editable)
                parcel.writeParcelable(event.properties, flags)
            }

            is SlothScenario.Turbo -> {
                parcel.writeInt(3)
                parcel.writeString(event.phoneNumber)
                parcel.writeString(event.email)
                parcel.writeString(event.firstName)
                parcel.writeString(event.lastName)
                parcel.writeParcelable(event.properties, flags)
            }

            is SlothScenario.Phonish -> {
                parcel.writeInt(4)
                parcel.writeParcelable(event.properties, flags)
            }

            is SlothScenario.Relogin -> {
                parcel.writeInt(5)
                parcel.writeString(event.login)
                writeUid(parcel, event.uid)
                writeBoolean(parcel, event.editable)
                parcel.writeParcelable(event.properties, flags)
            }

            is SlothScenario.AccountUpgrade -> {
                parcel.writeInt(6)
                parcel.writeString(event.url.urlString)
                writeUid(parcel, event.uid)
                // Tags 6 to 9 share the layout url string, uid, theme, which readWebUrlParams
                // reads back as a unit.
                parcel.writeSerializable(event.theme)
            }

            is SlothScenario.Bear -> {
                parcel.writeInt(7)
                parcel.writeString(event.url.urlString)
                writeUid(parcel, event.uid)
                parcel.writeSerializable(event.theme)
            }

            is SlothScenario.AuthQr -> {
                parcel.writeInt(8)
                parcel.writeString(event.url.urlString)
                writeUid(parcel, event.uid)
                parcel.writeSerializable(event.theme)
            }

            is SlothScenario.WebUrlPush -> {
                parcel.writeInt(9)
                parcel.writeString(event.url.urlString)
                writeUid(parcel, event.uid)
                parcel.writeSerializable(event.theme)
                // pushType comes after the three shared fields, so branch 9 reads it only after
                // readWebUrlParams returns.
                parcel.writeSerializable(event.pushType)
            }

            is SlothScenario.AuthSdk -> {
                parcel.writeInt(10)
                parcel.writeString(event.clientId)
                parcel.writeString(event.responseType)
                parcel.writeParcelable(event.properties, flags)
                writeBoolean(parcel, event.forceConfirm)
                writeUid(parcel, event.selectedUid)
                parcel.writeString(event.callerAppId)
                parcel.writeString(event.state)
            }

            is SlothScenario.AuthQrWithoutQr -> {
                parcel.writeInt(11)
                parcel.writeString(event.url.urlString)
                writeUid(parcel, event.uid)
            }

            is SlothScenario.UserMenu -> {
                parcel.writeInt(12)
                parcel.writeSerializable(event.theme)
                writeStringMap(parcel, event.customWebParams)
            }

            is SlothScenario.AccountDeleteForever -> {
                // Tags are not written in the order the branches appear: this variant uses 14 and
                // the next one uses 13. readEvent matches on the number, not on position.
                parcel.writeInt(14)
                writeUid(parcel, event.uid)
                parcel.writeSerializable(event.theme)
            }

            is SlothScenario.AuthQrWithoutQrSlider -> {
                parcel.writeInt(13)
                // Branch 13 reads this uid with readEnvironmentUid, so a null uid comes back as
                // null. Here writeUid writes a null environment and 0L.
                writeUid(parcel, event.uid)
                parcel.writeString(event.browserName)
            }

            is SlothScenario.PayUrl -> {
                parcel.writeInt(15)
                parcel.writeString(event.url.urlString)
                writeUid(parcel, event.uid)
                parcel.writeString(event.paySessionId)
            }

            is SlothScenario.ManagingPlusDevices -> {
                parcel.writeInt(16)
                parcel.writeSerializable(event.theme)
                writeUid(parcel, event.uid)
            }
        }
    }

    /**
     * Reads the tag first, and every later read depends on it. Any tag without a branch, for
     * example 17, throws IllegalStateException through error.
     */
    fun readEvent(parcel: Parcel): SlothScenario {
        val variant = parcel.readInt()
        // Local helper that closes over parcel. Its three reads match writeEvent's order for tags
        // 6 to 9, and it only gives correct values after the tag has been consumed.
        fun readWebUrlParams() = run {
            val url = UrlUtils.fromString(parcel.readNonNullString())
            val uid = parcel.readUid()
            // The cast uses as?, so both a null and a value of another type end in error rather
            // than a ClassCastException.
            val theme: SlothTheme = parcel.readSerializable() as? SlothTheme
                ?: error("No data for ${SlothTheme::class}")

            Triple(url, uid, theme)
        }

        return when (variant) {
            // loginHint uses plain readString, so a null hint comes back as null. properties is
            // read with SlothLoginProperties' own class loader so the Parcelable class can be
            // found, and a null result throws.
            0 -> SlothScenario.Login(
                loginHint = parcel.readString(),
                properties = parcel.readParcelable<SlothLoginProperties>(
                    SlothLoginProperties::class.java.classLoader
                ) ?: error("No data for ${SlothLoginProperties::class}"),
                canGoBack = parcel.readIntAsBoolean()
            )

            1 -> SlothScenario.Registration(
                properties = parcel.readParcelable<SlothLoginProperties>(
                    SlothLoginProperties::class.java.classLoader
                ) ?: error("No data for ${SlothLoginProperties::class}"),
                canGoBack = parcel.readIntAsBoolean()
            )

            2 -> SlothScenario.PhoneConfirm(
                uid = parcel.readUid(),
                locationId = parcel.readLong(),
                phoneNumber = parcel.readString(),
                editable = parcel.readIntAsBoolean(),
                properties = parcel.readParcelable<SlothLoginProperties>(
                    SlothLoginProperties::class.java.classLoader
                ) ?: error("No data for ${SlothLoginProperties::class}"),
            )

            3 -> SlothScenario.Turbo(
                phoneNumber = parcel.readString(),
                email = parcel.readString(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                properties = parcel.readParcelable<SlothLoginProperties>(
                    SlothLoginProperties::class.java.classLoader
                ) ?: error("No data for ${SlothLoginProperties::class}")
            )

            4 -> SlothScenario.Phonish(
                properties = parcel.readParcelable<SlothLoginProperties>(
                    SlothLoginProperties::class.java.classLoader
                ) ?: error("No data for ${SlothLoginProperties::class}")
            )

            5 -> SlothScenario.Relogin(
                login = parcel.readString(),
                uid = parcel.readUid(),
                editable = parcel.readIntAsBoolean(),
                properties = parcel.readParcelable<SlothLoginProperties>(
                    SlothLoginProperties::class.java.classLoader
                ) ?: error("No data for ${SlothLoginProperties::class}")
            )

            6 -> {
                val (url, uid, theme) = readWebUrlParams()
                SlothScenario.AccountUpgrade(url, uid, theme)
            }

            7 -> {
                val (url, uid, theme) = readWebUrlParams()
                SlothScenario.Bear(url, uid, theme)
            }

            8 -> {
                val (url, uid, theme) = readWebUrlParams()
                SlothScenario.AuthQr(url, uid, theme)
            }

            9 -> {
                val (url, uid, theme) = readWebUrlParams()
                // The push type is cast the same way as the theme: anything that is not a PushType
                // fails.
                SlothScenario.WebUrlPush(
                    url, uid, theme,
                    parcel.readSerializable() as? PushType ?: error("No data for ${PushType::class}"),
                )
            }

            // On read, clientId, responseType and state must not be null, while callerAppId may
            // be. selectedUid goes through readUid, which needs a written environment.
            10 -> SlothScenario.AuthSdk(
                clientId = parcel.readNonNullString(),
                responseType = parcel.readNonNullString(),
                properties = parcel.readParcelable<SlothLoginProperties>(
                    SlothLoginProperties::class.java.classLoader
                ) ?: error("No data for ${SlothLoginProperties::class}"),
                forceConfirm = parcel.readIntAsBoolean(),
                selectedUid = parcel.readUid(),
                callerAppId = parcel.readString(),
                state = parcel.readNonNullString()
            )

            11 -> SlothScenario.AuthQrWithoutQr(
                url = UrlUtils.fromString(parcel.readNonNullString()),
                uid = parcel.readUid()
            )

            12 -> SlothScenario.UserMenu(
                theme = parcel.readSerializable() as? SlothTheme ?: error("No data for ${SlothTheme::class}"),
                customWebParams = parcel.readStringMap()
            )

            // This is the only branch that reads a uid through readEnvironmentUid, so a missing
            // environment gives a null uid here instead of an exception.
            13 -> SlothScenario.AuthQrWithoutQrSlider(
                uid = parcel.readEnvironmentUid(),
                browserName = parcel.readNonNullString()
            )

            14 -> SlothScenario.AccountDeleteForever(
                uid = parcel.readUid(),
                theme = parcel.readSerializable() as? SlothTheme
                    ?: error("No data for ${SlothTheme::class}")
            )

            15 -> SlothScenario.PayUrl(
                url = UrlUtils.fromString(parcel.readNonNullString()),
                uid = parcel.readUid(),
                paySessionId = parcel.readNonNullString()
            )

            16 -> SlothScenario.ManagingPlusDevices(
                theme = parcel.readSerializable() as? SlothTheme
                    ?: error("No data for ${SlothTheme::class}"),
                uid = parcel.readUid()
            )

            else -> error("Wrong variant code $variant")
        }
    }

    /**
     * Stored as an int. readIntAsBoolean treats any nonzero int as true, so the read side does not
     * depend on which exact int toInt produces.
     */
    private fun writeBoolean(parcel: Parcel, value: Boolean) {
        parcel.writeInt(value.toInt())
    }

    /**
     * Always writes both slots, even for a null uid, so the reader stays aligned. For example,
     * null writes (null, 0L) and a uid with value 42 writes (its environment, 42L).
     */
    private fun writeUid(parcel: Parcel, uid: AccountUid?) {
        parcel.writeSerializable(uid?.environment)
        parcel.writeLong(uid?.value ?: 0)
    }

    /**
     * Writes the entry count and then each key and value in the map's iteration order.
     * readStringMap reads this layout back.
     */
    fun writeStringMap(parcel: Parcel, map: Map<String, String>) {
        parcel.writeInt(map.size)
        map.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    private fun Parcel.readIntAsBoolean(): Boolean = readInt() != 0

    private fun Parcel.readNonNullString(): String =
        checkNotNull(readString()) { "String is required here" }

    // Fails when no environment was written.
    private fun Parcel.readUid(): AccountUid = ParcelUid(this)

    // Yields null when no environment was written.
    private fun Parcel.readEnvironmentUid(): AccountUid? = run {
        // Anything that is not a CommonEnvironment, null included, becomes null here instead of
        // throwing.
        val environment = readSerializable() as? CommonEnvironment
        // Read whether or not an environment was found, so the parcel moves past both slots that
        // writeUid wrote.
        val uid = readLong()
        environment?.let {
            EnvironmentUid(it, uid)
        }
    }

    /**
     * Reads the count and then that many key/value pairs into a LinkedHashMap, which keeps the
     * written order. A count of 0 or less gives an empty map.
     */
    fun Parcel.readStringMap(): Map<String, String> {
        val size = readInt()
        val map = LinkedHashMap<String, String>()
        repeat(size) {
            // Both strings are always read, even when one is null, so the position stays correct
            // for whatever follows the map.
            val key = readString()
            val value = readString()

            // A pair with a null key or value is dropped, so the result can hold fewer entries
            // than the count. If a key repeats, the later value replaces the earlier one.
            if (key != null && value != null) {
                map.put(key, value)
            }
        }
        return map
    }

    /**
     * Reads itself from the parcel during construction. Property initializers run in declaration
     * order, so environment is read before value, matching writeUid.
     */
    class ParcelUid internal constructor(
        parcel: Parcel
    ) : AccountUid {
        /**
         * A missing environment throws here, before the long is read.
         */
        override val environment: CommonEnvironment = parcel.readSerializable() as? CommonEnvironment
            ?: error("No data for ${CommonEnvironment::class}")

        override val value: Long = parcel.readLong()

        /**
         * Only the numeric value is printed, so a uid of 42 prints as "42" whatever its
         * environment.
         */
        override fun toString(): String = value.toString()
    }

    /**
     * Holds values that readEnvironmentUid has already read, instead of reading from a parcel
     * itself.
     */
    class EnvironmentUid internal constructor(
        override val environment: CommonEnvironment,
        override val value: Long,
    ) : AccountUid {
        override fun toString() = value.toString()
    }
}
