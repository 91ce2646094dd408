/*
 * Models an SDK outcome as either a success carrying a CountryIso or a failure carrying an error
 * domain and description, both compared by value.
 */
package unnamed

sealed class SdkResult {

    /**
     * equals, hashCode and toString rest only on info, so two successes with equal info are equal.
     */
    class Success(val info: CountryIso) : SdkResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false

            if (info != other.info) return false

            return true
        }

        override fun hashCode(): Int {
            return info.hashCode()
        }

        override fun toString(): String {
            return "Success(info=$info)"
        }
    }

    /**
     * Both strings take part in equals and hashCode, so failures that share a domain but differ in
     * description are unequal.
     */
    class Failure(val errorDomain: String, val errorDescription: String) : SdkResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false

            if (errorDomain != other.errorDomain) return false
            if (errorDescription != other.errorDescription) return false

            return true
        }

        override fun hashCode(): Int {
            var result = errorDomain.hashCode()
            result = 31 * result + errorDescription.hashCode()
            return result
        }

        override fun toString(): String {
            return "Failure(errorDomain=$errorDomain, errorDescription=$errorDescription)"
        }
    }
}
