package com.yandex.passport.common.account

import java.io.Serializable

/**
 * The sign-in environment as the SDK's common layer knows it: only its id, the SDK's own
 * environment number. Instances are shared, one per id.
 */
class CommonEnvironment private constructor(val id: Int) : Serializable {

    override fun equals(other: Any?): Boolean = other is CommonEnvironment && other.id == id

    override fun hashCode(): Int = id

    override fun toString(): String = "CommonEnvironment($id)"

    private fun readResolve(): Any = create(id)

    companion object {
        private val environments = HashMap<Int, CommonEnvironment>()

        fun create(id: Int): CommonEnvironment = synchronized(environments) {
            environments.getOrPut(id) { CommonEnvironment(id) }
        }
    }
}
