/*
 * Holds an account filter: a primary and optional secondary environment, a set of allowed account
 * types, a list of partitions and an optional account name. Filter answers the public
 * PassportFilter queries and tests stored accounts in accepts. The nested Builder subclasses
 * Filter and mutates the same protected fields until build copies them out. Parcels carry a filter
 * as the Bundle that toBundle writes and fromBundle reads back.
 */
package com.yandex.passport.internal.entities

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.KPassportEnvironment
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportFilter
import com.yandex.passport.api.PassportParameterRule
import com.yandex.passport.api.PassportPartition
import com.yandex.passport.api.PassportPartitions
import com.yandex.passport.api.PublicPassportEnvironment
import com.yandex.passport.internal.Environment
import java.util.EnumSet

/**
 * Which stored accounts a screen or a query may offer.
 */
open class Filter internal constructor(
    @JvmField protected var primary: Environment = Environment.PRODUCTION,
    @JvmField protected var secondary: Environment? = null,
    @JvmField protected var types: EnumSet<PassportAccountType> = defaultTypes(),
    @JvmField protected var partitionList: List<PassportPartition> = listOf(PassportPartition.DEFAULT),
) : PassportFilter, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A filter is parcelled as its bundle, so the parcel and bundle forms share the same keys;
     * CREATOR reverses this through fromBundle.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeBundle(toBundle())

    override val primaryEnvironment: PublicPassportEnvironment get() = primary
    override val secondaryEnvironment: PublicPassportEnvironment get() = secondary ?: primary
    override val parameterRules: Map<String, PassportParameterRule> get() = emptyMap()
    /**
     * A copy is returned, so a caller that changes the set cannot alter this filter's types.
     */
    override val accountTypes: EnumSet<PassportAccountType> get() = EnumSet.copyOf(types)
    override val partitions: PassportPartitions get() = Partitions(partitionList)
    override fun includes(type: PassportAccountType): Boolean = type in types

    /** The account a bind-phone screen is for, by name (none: any). */
    val primaryAccountName: String? get() = accountName
    /**
     * Set only by the builder's setPrimaryAccountName or by fromBundle; build carries it over,
     * while setFrom, from and onlyPhonish do not copy it.
     */
    @JvmField protected var accountName: String? = null

    /**
     * An account passes when its environment is the primary (or secondary) one, its type is
     * allowed, and it shares a partition with the filter.
     */
    fun accepts(environment: Environment, type: PassportAccountType, accountPartitions: List<String>): Boolean {
        // The environment passed in is non-null, so a null secondary never matches it and only the
        // primary can pass.
        if (environment != primary && environment != secondary) return false
        if (type !in types) return false
        // Partitions match by string value: filter partitions a and b accept an account with
        // partitions [b], and an account with no partitions is rejected.
        return accountPartitions.any { p -> partitionList.any { it.value == p } }
    }

    fun hasType(type: PassportAccountType): Boolean = type in types

    fun toBundle(): Bundle = Bundle().apply {
        putInt("primary", primary.integer)
        // The secondary key is written only when set, which lets fromBundle tell a missing
        // secondary from a present one.
        secondary?.let { putInt("secondary", it.integer) }
        // Types are stored by enum name and read back through valueOf, so fromBundle throws on a
        // name PassportAccountType does not have.
        putStringArrayList("types", ArrayList(types.map { it.name }))
        putStringArrayList("partitions", ArrayList(partitionList.map { it.value }))
        putString("account-name", accountName)
    }

    class Builder : Filter(), PassportFilter.PassportFilterBuilder {
        override fun setEnvironment(environment: KPassportEnvironment) { primary = Environment.from(environment) }
        override fun setEnvironmentOverride(environment: KPassportEnvironment) { secondary = Environment.from(environment) }
        override fun withPrimaryEnvironment(primaryEnvironment: PublicPassportEnvironment) = apply {
            primary = Environment.from(primaryEnvironment)
        }
        override fun withAccountTypes(vararg types: PassportAccountType) = apply {
            // EnumSet.copyOf on an empty plain collection throws IllegalArgumentException, hence
            // the separate noneOf branch; fromBundle guards the same case.
            this.types = if (types.isEmpty()) EnumSet.noneOf(PassportAccountType::class.java) else EnumSet.copyOf(types.toList())
        }
        override fun withExcludedAccountTypes(vararg types: PassportAccountType) = apply {
            // Removes from the builder's current set in place, so it narrows whatever earlier
            // calls or setFrom left there.
            this.types.removeAll(types.toSet())
        }
        override fun withAllAccountTypes() = apply { types = EnumSet.allOf(PassportAccountType::class.java) }
        override fun withPartitions(vararg partitionStrings: String) = apply {
            partitionList = partitionStrings.map { PassportPartition(it) }
        }
        /**
         * Types are copied so later builder calls cannot change the built filter; the partition
         * list is passed on as the same reference.
         */
        override fun build(): Filter = Filter(primary, secondary, EnumSet.copyOf(types), partitionList).also { it.accountName = accountName }

        /** Starts from [filter]'s environments, types and partitions. */
        fun setFrom(filter: Filter) = apply {
            primary = filter.primary
            secondary = filter.secondary
            types = EnumSet.copyOf(filter.types)
            partitionList = filter.partitionList
        }

        fun setIncluded(type: PassportAccountType, included: Boolean) = apply {
            if (included) types.add(type) else types.remove(type)
        }

        fun exclude(type: PassportAccountType) = setIncluded(type, false)

        fun setPrimaryAccountName(name: String?) { accountName = name }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Filter> {
            override fun createFromParcel(parcel: Parcel) = fromBundle(parcel.readBundle(Filter::class.java.classLoader)!!)
            override fun newArray(size: Int) = arrayOfNulls<Filter>(size)
        }

        /**
         * An instance that is already a Filter comes back as is, not copied; any other
         * PassportFilter is rebuilt from its public view, without an account name.
         */
        fun from(filter: PassportFilter): Filter = filter as? Filter ?: Filter(
            Environment.from(filter.primaryEnvironment), Environment.from(filter.secondaryEnvironment),
            filter.accountTypes, filter.partitions.toList()
        )

        /**
         * Every type but the phonish ones: a caller asks for phonish accounts by naming them (or by
         * withAllAccountTypes), and a filter that has them lists phonish accounts only (LoadAccountsUseCase).
         */
        fun defaultTypes(): EnumSet<PassportAccountType> =
            EnumSet.complementOf(EnumSet.of(PassportAccountType.PHONISH, PassportAccountType.MUSIC_PHONISH))

        /** [filter]'s environments and partitions, phonish accounts only. */
        fun onlyPhonish(filter: Filter): Filter =
            Filter(filter.primary, filter.secondary, EnumSet.of(PassportAccountType.PHONISH), filter.partitionList)

        /**
         * The types and partitions keys must be present, or the non-null assertions throw.
         */
        fun fromBundle(bundle: Bundle): Filter = Filter(
            Environment.from(bundle.getInt("primary")),
            if (bundle.containsKey("secondary")) Environment.from(bundle.getInt("secondary")) else null,
            bundle.getStringArrayList("types")!!.map { PassportAccountType.valueOf(it) }
                .let { if (it.isEmpty()) EnumSet.noneOf(PassportAccountType::class.java) else EnumSet.copyOf(it) },
            bundle.getStringArrayList("partitions")!!.map { PassportPartition(it) }
        ).also { it.accountName = bundle.getString("account-name") }
    }
}
