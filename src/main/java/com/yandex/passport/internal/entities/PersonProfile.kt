/*
 * Holds optional user profile fields (names, birthday, gender and a list of display names) and
 * carries them between Android components as a Parcelable. toMap turns the single-valued fields
 * into a string map, dropping any that are absent. writeToParcel and CREATOR share one field
 * order, and gender is preceded by a 0/1 presence flag, so the two must change together. equals
 * and hashCode both cover all six fields.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportPersonProfile.PassportGender
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.filterNotNullValues

/**
 * Информация о профиле пользователя.
 */
class PersonProfile(
    /**
     * Логин пользователя.
     */
    val displayName: String? = null,
    /**
     * Имя пользователя.
     */
    val firstName: String? = null,

    /**
     * Фамилия пользователя.
     */
    val lastName: String? = null,
    /**
     * День рождения.
     */
    val birthday: String? = null,
    /**
     * Пол.
     */
    val gender: PassportGender? = null,
    /**
     * Список всех логинов пользователя.
     */
    val displayNames: List<String>? = null
) : Parcelable {

    /**
     * displayNames is left out, and null entries are removed from the result. For example, a
     * profile with only firstName "Ann" gives a map holding just "firstname" to "Ann". Gender is
     * rendered through its toString.
     */
    fun toMap(): Map<String, String> {
        return mapOf(
            "display_name" to displayName,
            "firstname" to firstName,
            "lastname" to lastName,
            "birthday" to birthday,
            "gender" to gender?.toString()
        ).filterNotNullValues()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(displayName)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(birthday)
        // A null gender writes only the flag 0. Otherwise it writes 1 followed by the enum name.
        if (gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The constant name is written because the reader rebuilds the value with
            // PassportGender.valueOf.
            out.writeString(gender.name)
        }
        // A null list is written so that createStringArrayList reads it back as null.
        out.writeStringList(displayNames)
    }

    override fun toString(): String {
        return "PersonProfile(displayName=$displayName, firstName=$firstName, lastName=$lastName, birthday=$birthday, gender=$gender, displayNames=$displayNames)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonProfile) return false

        if (displayName != other.displayName) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (birthday != other.birthday) return false
        if (gender != other.gender) return false
        if (displayNames != other.displayNames) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, which matches equals treating two nulls as equal.
        var result = displayName?.hashCode() ?: 0
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (displayNames?.hashCode() ?: 0)
        return result
    }

    companion object {
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        @JvmField
        val CREATOR = object : Parcelable.Creator<PersonProfile> {

            override fun createFromParcel(parcel: Parcel) = PersonProfile(
                displayName = parcel.readString(),
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                birthday = parcel.readString(),
                gender = if (parcel.readInt() == 0) {
                    // The flag is read before the name, mirroring writeToParcel. valueOf throws
                    // IllegalArgumentException if the stored name matches no constant.
                    null
                } else PassportGender.valueOf(parcel.readString()!!),
                displayNames = parcel.createStringArrayList()
            )

            override fun newArray(size: Int) = arrayOfNulls<PersonProfile>(size)
        }
    }
}
