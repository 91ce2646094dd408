/*
 * Declares six named, typed XFlagVariable constants, each exposed as a static getter for Java
 * callers.
 */
package unnamed

import com.yandex.xplat.xflags.VariableType

open class XFlagVariables {

    companion object {
        @JvmStatic
        val lang = XFlagVariable("lang", VariableType.String_)

        @JvmStatic
        val osVersion = XFlagVariable("osVersion", VariableType.Version)

        @JvmStatic
        val appBuildNumber = XFlagVariable("appBuildNumber", VariableType.Int)

        @JvmStatic
        val applicationId = XFlagVariable("applicationId", VariableType.String_)

        @JvmStatic
        val uuidHashMod100 = XFlagVariable("uuidHashMod100", VariableType.String_)

        @JvmStatic
        val uuid = XFlagVariable("uuid", VariableType.String_)

        /**
         * Lists all six in declaration order. It has to come after them, because companion
         * properties initialize from top to bottom.
         */
        private val ALL_VARIABLES = listOf(lang, osVersion, appBuildNumber, applicationId, uuidHashMod100, uuid)
    }
}
