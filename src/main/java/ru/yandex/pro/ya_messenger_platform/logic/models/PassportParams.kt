/*
 * Holds a passport account uid and its auth environment, parses them from JSON in the secondary
 * constructor, and compares them by value.
 */
package ru.yandex.pro.ya_messenger_platform.logic.models

import com.yandex.messaging.auth.AuthEnvironment
import java.io.Serializable
import org.json.JSONObject
import ru.yandex.pro.ya_messenger_platform.logic.exceptions.EnvironmentFor
import ru.yandex.pro.ya_messenger_platform.logic.exceptions.UndefinedEnvironmentException

class PassportParams(
    val uid: Long,
    val environment: AuthEnvironment,
) : Serializable {

    /**
     * uid must be readable as a long, and environment must be exactly "production" or "testing".
     * Any other string throws UndefinedEnvironmentException, including "alpha", which
     * InitMessengerParams accepts for its own env.
     */
    constructor(json: JSONObject) : this(
        uid = json.getLong("uid"),
        environment = when (val rawEnv = json.getString("environment")) {
            "production" -> AuthEnvironment.Production
            "testing" -> AuthEnvironment.Testing
            else -> throw UndefinedEnvironmentException(rawEnv, EnvironmentFor.PassportParams)
        }
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassportParams) return false
        if (uid != other.uid) return false
        if (environment != other.environment) return false
        return true
    }

    /**
     * Combines the two fields with a multiplier of 31, so a PassportParams equal in uid and
     * environment gives an equal hash.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + environment.hashCode()
        return result
    }

    override fun toString(): String {
        return "PassportParams(uid=$uid, environment=$environment)"
    }

    companion object
}
