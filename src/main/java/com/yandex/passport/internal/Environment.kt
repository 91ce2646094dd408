/*
 * Defines the SDK's fixed set of environments as five instances keyed by an integer, plus two
 * aliases. Equality, hashing and parceling all go through that integer. Both from() overloads map
 * back to the shared constant, so an environment rebuilt from a parcel or from the public API
 * compares equal to it.
 */
package com.yandex.passport.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.PublicPassportEnvironment

/**
 * The SDK's environments. The integer travels in bundles and storage, so it never changes.
 */
class Environment private constructor(override val integer: Int, private val name: String) : PublicPassportEnvironment, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Only the integer is written; CREATOR rebuilds the object through from(), which returns the
     * shared constant along with its name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(integer)

    val isTeam: Boolean get() = this == TEAM_PRODUCTION || this == TEAM_TESTING

    /**
     * RC counts as testing, and so does PRESTABLE, because it is the same instance.
     */
    val isTesting: Boolean get() = this == TESTING || this == TEAM_TESTING || this == RC

    /** Whether master tokens of this environment are never rotated: none is exempt. */
    fun isRotationDisabled(): Boolean = false

    /**
     * Equality uses the integer alone, and hashCode returns that same integer, so the two always
     * agree.
     */
    override fun equals(other: Any?): Boolean = other is Environment && other.integer == integer

    override fun hashCode(): Int = integer

    override fun toString(): String = name

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Environment> {
            override fun createFromParcel(parcel: Parcel) = from(parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<Environment>(size)
        }

        @JvmField val PRODUCTION = Environment(1, "PRODUCTION")
        @JvmField val TEAM_PRODUCTION = Environment(2, "TEAM_PRODUCTION")
        @JvmField val TESTING = Environment(3, "TESTING")
        @JvmField val TEAM_TESTING = Environment(4, "TEAM_TESTING")
        @JvmField val RC = Environment(5, "RC")
        /**
         * PRESTABLE and INTRANET are the very objects RC and TEAM_PRODUCTION, so
         * PRESTABLE.toString() gives "RC".
         */
        @JvmField val PRESTABLE = RC
        @JvmField val INTRANET = TEAM_PRODUCTION

        /**
         * The aliases are left out so that each integer appears once; from(5) returns RC.
         */
        private val values = listOf(PRODUCTION, TEAM_PRODUCTION, TESTING, TEAM_TESTING, RC)

        /**
         * An integer that matches none, such as 6, throws IllegalArgumentException("Unknown
         * environment 6"), and unparceling such a value throws the same way.
         */
        @JvmStatic
        fun from(integer: Int): Environment =
            values.firstOrNull { it.integer == integer } ?: throw IllegalArgumentException("Unknown environment $integer")

        /**
         * An Environment passes through unchanged; a public value that none of the five branches
         * matches falls back to its integer, and so it can throw.
         */
        @JvmStatic
        fun from(environment: PublicPassportEnvironment): Environment = when (environment) {
            is Environment -> environment
            KPassportEnvironment.PRODUCTION -> PRODUCTION
            KPassportEnvironment.TEAM_PRODUCTION -> TEAM_PRODUCTION
            KPassportEnvironment.TESTING -> TESTING
            KPassportEnvironment.TEAM_TESTING -> TEAM_TESTING
            KPassportEnvironment.RC -> RC
            else -> from(environment.integer)
        }
    }
}
