/*
 * Carries login screen options through a Parcel by implementing Parcelable by hand, and writes
 * value equality, hashing and toString out explicitly instead of relying on a data class. Parcel
 * reads are positional, so writeToParcel and ParcelCreator.createFromParcel must list the fields
 * in the same order. Booleans travel as ints (1 or 0), the theme travels as its enum constant
 * name, and the account type set is written as one serialized object.
 */
package com.yandex.passport.sloth.dependencies

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.sloth.command.data.SlothAccountType
import com.yandex.passport.sloth.data.SlothTheme
import java.util.EnumSet

class SlothLoginProperties(
    val source: String,
    val isSocialAuthorizationEnabled: Boolean,
    val isNoReturnToHost: Boolean,
    val isEnable2fa: Boolean,
    val additionalActionRequest: String?,
    val theme: SlothTheme,
    val supportedAccountTypes: EnumSet<SlothAccountType>,
    val isLoginFlow: Boolean = false,
    val origin: String? = null, // requested origin
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * This order is the wire format: source, the three flags, the action request, the theme name,
     * the account types, the login flag, then origin. Any change here must be mirrored in
     * createFromParcel, or later fields are read from the wrong positions.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(source)
        out.writeInt(if (isSocialAuthorizationEnabled) 1 else 0)
        out.writeInt(if (isNoReturnToHost) 1 else 0)
        out.writeInt(if (isEnable2fa) 1 else 0)
        out.writeString(additionalActionRequest)
        // Only the constant name is written, and SlothTheme.valueOf on the reading side throws if
        // that name matches no constant.
        out.writeString(theme.name)
        // The EnumSet goes through Java serialization as a single object and is cast back on read.
        out.writeSerializable(supportedAccountTypes)
        out.writeInt(if (isLoginFlow) 1 else 0)
        out.writeString(origin)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlothLoginProperties> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SlothLoginProperties> {
        /**
         * Reads the fields in exactly the order they were written. Any non-zero int becomes true.
         * The non-null asserts on source and on the theme name throw if a null string comes back.
         */
        override fun createFromParcel(parcel: Parcel): SlothLoginProperties =
            SlothLoginProperties(
                source = parcel.readString()!!,
                isSocialAuthorizationEnabled = parcel.readInt() != 0,
                isNoReturnToHost = parcel.readInt() != 0,
                isEnable2fa = parcel.readInt() != 0,
                additionalActionRequest = parcel.readString(),
                theme = SlothTheme.valueOf(parcel.readString()!!),
                supportedAccountTypes = parcel.readSerializable() as EnumSet<SlothAccountType>,
                isLoginFlow = parcel.readInt() != 0,
                origin = parcel.readString(),
            )

        override fun newArray(size: Int) = arrayOfNulls<SlothLoginProperties?>(size)
    }

    /**
     * Compares every constructor property in turn and returns false at the first difference; the
     * EnumSet is compared by its contents.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is SlothLoginProperties -> false
        source != other.source -> false
        isSocialAuthorizationEnabled != other.isSocialAuthorizationEnabled -> false
        isNoReturnToHost != other.isNoReturnToHost -> false
        isEnable2fa != other.isEnable2fa -> false
        additionalActionRequest != other.additionalActionRequest -> false
        theme != other.theme -> false
        supportedAccountTypes != other.supportedAccountTypes -> false
        isLoginFlow != other.isLoginFlow -> false
        origin != other.origin -> false
        else -> true
    }

    /**
     * Folds the same fields as equals using the 31 multiplier, with null strings contributing 0,
     * so objects that are equal always produce equal hash codes.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + isSocialAuthorizationEnabled.hashCode()
        result = 31 * result + isNoReturnToHost.hashCode()
        result = 31 * result + isEnable2fa.hashCode()
        result = 31 * result + (additionalActionRequest?.hashCode() ?: 0)
        result = 31 * result + theme.hashCode()
        result = 31 * result + supportedAccountTypes.hashCode()
        result = 31 * result + isLoginFlow.hashCode()
        result = 31 * result + (origin?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SlothLoginProperties(" +
                "source=$source, " +
                "isSocialAuthorizationEnabled=$isSocialAuthorizationEnabled, " +
                "isNoReturnToHost=$isNoReturnToHost, " +
                "isEnable2fa=$isEnable2fa, " +
                "additionalActionRequest=$additionalActionRequest, " +
                "theme=$theme, " +
                "supportedAccountTypes=$supportedAccountTypes, " +
                "isLoginFlow=$isLoginFlow, " +
                "origin=$origin" +
                ")"
    }
}
