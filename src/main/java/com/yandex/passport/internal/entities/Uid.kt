/*
 * Identifies an account by its numeric value plus its environment, and converts it to and from an
 * Android Bundle, a Parcel, a colon-joined string and kotlinx serialization. Every form stores the
 * environment as its integer and reads it back through Environment.from. So the pairs toBundle and
 * fromBundle, writeToParcel and CREATOR, and serialize and deserialize must agree on keys and
 * field order. EnvironmentSerializer supplies the integer form for the @Serializable constructor.
 */
package com.yandex.passport.internal.entities

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.PublicPassportEnvironment
import com.yandex.passport.internal.Environment
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An account's id within one environment.
 */
@Serializable
data class Uid(
    @Serializable(with = EnvironmentSerializer::class) override val environment: Environment,
    override val value: Long
) : PassportUid, Parcelable {

    override fun describeContents(): Int = 0

    fun toBundle(): Bundle = Bundle().apply {
        putLong(KEY_UID, value)
        putInt(KEY_ENVIRONMENT, environment.integer)
    }

    /**
     * Writes the environment first and the value second, and CREATOR reads them back in that
     * order, so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(environment.integer)
        dest.writeLong(value)
    }

    /** The uid as the accounts backup keeps it: environment and value. */
    fun serialize(): String = "${environment.integer}:$value"

    companion object {
        /** The uid [serialize] wrote, or null for any other string. */
        @JvmStatic
        fun deserialize(serialized: String?): Uid? {
            // Splitting must give exactly two parts, so null, "5" or "1:2:3" all return null. For
            // example, "1:123" splits into "1" and "123".
            val (environment, value) = serialized?.split(':')?.takeIf { it.size == 2 } ?: return null
            // A part that is not a number returns null instead of throwing, so "x:5" and "1:abc"
            // both give null.
            return Uid(Environment.from(environment.toIntOrNull() ?: return null), value.toLongOrNull() ?: return null)
        }

        const val KEY_UID = "passport-uid"
        const val KEY_ENVIRONMENT = "passport-uid-environment"

        /** The uid a bundle carries (production unless its environment is given), or null. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): Uid? =
            if (bundle.containsKey(KEY_UID)) {
                // When the bundle has the uid key but no environment key, the environment falls
                // back to production. Without KEY_UID the result is null even if an environment is
                // present.
                Uid(Environment.from(bundle.getInt(KEY_ENVIRONMENT, Environment.PRODUCTION.integer)), bundle.getLong(KEY_UID))
            } else null

        @JvmStatic
        fun create(environment: Environment, value: Long): Uid = Uid(environment, value)

        @JvmStatic
        fun createUid(environment: Environment, value: Long): Uid = Uid(environment, value)

        @JvmStatic
        fun from(uid: PassportUid): Uid = uid as? Uid ?: Uid(Environment.from(uid.environment), uid.value)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Uid> {
            override fun createFromParcel(parcel: Parcel) = Uid(Environment.from(parcel.readInt()), parcel.readLong())
            override fun newArray(size: Int) = arrayOfNulls<Uid>(size)
        }
    }
}

/**
 * An environment stored as its integer.
 */
internal object EnvironmentSerializer : KSerializer<Environment> {
    /**
     * Declares the environment as a plain INT, so a serialized Uid holds the same number that the
     * Bundle and Parcel forms use.
     */
    override val descriptor = PrimitiveSerialDescriptor("Environment", PrimitiveKind.INT)
    override fun serialize(encoder: Encoder, value: Environment) = encoder.encodeInt(value.integer)
    override fun deserialize(decoder: Decoder): Environment = Environment.from(decoder.decodeInt())
}
