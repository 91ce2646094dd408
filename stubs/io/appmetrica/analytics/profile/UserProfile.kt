// Stand-in for AppMetrica's user profile API (analytics service, not served): collects attribute
// updates.
package io.appmetrica.analytics.profile

class UserProfileUpdate<T> internal constructor(val key: String, val value: T)

class UserProfile private constructor(val updates: List<UserProfileUpdate<*>>) {
    class Builder internal constructor() {
        private val updates = ArrayList<UserProfileUpdate<*>>()
        fun apply(update: UserProfileUpdate<*>): Builder = also { updates.add(update) }
        fun build() = UserProfile(updates.toList())
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class NumberAttribute internal constructor(private val key: String) {
    fun withValue(value: Double) = UserProfileUpdate(key, value)
}

class StringAttribute internal constructor(private val key: String) {
    fun withValue(value: String) = UserProfileUpdate(key, value)
}

class BooleanAttribute internal constructor(private val key: String) {
    fun withValue(value: Boolean) = UserProfileUpdate(key, value)
}

object Attribute {
    @JvmStatic
    fun customNumber(key: String) = NumberAttribute(key)

    @JvmStatic
    fun customString(key: String) = StringAttribute(key)

    @JvmStatic
    fun customBoolean(key: String) = BooleanAttribute(key)
}
