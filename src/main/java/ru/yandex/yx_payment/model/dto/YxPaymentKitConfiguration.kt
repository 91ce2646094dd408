/*
 * A serializable holder for region, payment kit settings, environment, result screen closing mode
 * and the new card input form flag. Every property starts as null and has a private setter, and no
 * shown code assigns any of them after construction. Equality, hashing and text form all cover the
 * same five properties.
 */
package ru.yandex.yx_payment.model.dto

import java.io.Serializable

class YxPaymentKitConfiguration : Serializable {

    var regionId : Int? = null
        private set
    var paymentKitSettings : YxPaymentKitSettings? = null
        private set
    var paymentKitEnvironment : YxPaymentKitEnvironment? = null
        private set
    var paymentKitResultsScreenClosing : YxPaymentKitResultScreenClosing? = null
        private set
    var useNewCardInputForm : Boolean? = null
        private set

    /**
     * Compares field by field with ==, so settings are equal only when their own type's equals
     * says so.
     */
    override fun equals(other: Any?): Boolean  {
        if (this === other) {
            return true
        }
        if (other !is YxPaymentKitConfiguration) {
            return false
        }

        if (regionId != other.regionId) {
            return false
        }

        if (paymentKitSettings != other.paymentKitSettings) {
            return false
        }

        if (paymentKitEnvironment != other.paymentKitEnvironment) {
            return false
        }

        if (paymentKitResultsScreenClosing != other.paymentKitResultsScreenClosing) {
            return false
        }

        if (useNewCardInputForm != other.useNewCardInputForm) {
            return false
        }
        return true
    }

    override fun hashCode(): Int  {
        // Kotlin's hashCode on a nullable receiver returns 0 for null. A configuration with all
        // five fields null therefore hashes to 31*(31*(31*(31*0+0)+0)+0)+0 = 0.
        var result = regionId.hashCode()
        result = 31 * result + paymentKitSettings.hashCode()
        result = 31 * result + paymentKitEnvironment.hashCode()
        result = 31 * result + paymentKitResultsScreenClosing.hashCode()
        result = 31 * result + useNewCardInputForm.hashCode()

        return result
    }

    /**
     * Lists every field, and null fields print as "null".
     */
    override fun toString(): String {
        return "YxPaymentKitConfiguration(regionId=${regionId}, paymentKitSettings=${paymentKitSettings}, paymentKitEnvironment=${paymentKitEnvironment}, paymentKitResultsScreenClosing=${paymentKitResultsScreenClosing}, useNewCardInputForm=${useNewCardInputForm})"
    }
}
