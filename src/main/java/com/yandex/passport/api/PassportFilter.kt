/*
 * Describes which accounts are eligible: primary and secondary environment, parameter rules,
 * account types and partitions. The nested builder extends the filter, so its values can be read
 * while building. createFilterBuilder returns the internal Filter.Builder.
 */
package com.yandex.passport.api

import com.yandex.passport.internal.entities.Filter
import java.util.EnumSet
import androidx.annotation.Keep

interface PassportFilter {

    val primaryEnvironment: PublicPassportEnvironment
    val secondaryEnvironment: PublicPassportEnvironment
    val parameterRules: Map<String, PassportParameterRule>
    val accountTypes: EnumSet<PassportAccountType>
    val partitions: PassportPartitions

    /** Whether accounts of [type] are eligible. */
    fun includes(type: PassportAccountType): Boolean

    /**
     * The set methods return nothing, while the with methods return the builder for chaining.
     */
    interface PassportFilterBuilder : PassportFilter {

        fun setEnvironment(environment: KPassportEnvironment)
        fun setEnvironmentOverride(environment: KPassportEnvironment)

        fun withPrimaryEnvironment(primaryEnvironment: PublicPassportEnvironment): PassportFilterBuilder
        fun withAccountTypes(vararg types: PassportAccountType): PassportFilterBuilder
        /**
         * Takes types to leave out, as opposed to withAccountTypes, which names the types to keep.
         */
        fun withExcludedAccountTypes(vararg types: PassportAccountType): PassportFilterBuilder

        @Keep
        fun withAllAccountTypes(): PassportFilterBuilder
        fun withPartitions(vararg partitionStrings: String): PassportFilterBuilder
        fun build(): PassportFilter

        companion object {

            /**
             * The only factory here; callers get the internal Filter.Builder behind the interface.
             */
            fun createFilterBuilder(): PassportFilterBuilder = Filter.Builder()
        }

    }

}
