/*
 * Builds a flag variable map from six values that subclasses supply, keying each by the name of an
 * XFlagVariables entry and wrapping it as a string, version or int Variable.
 */
package unnamed

import com.yandex.xplat.xflags.LanguageKind
import com.yandex.xplat.xflags.Variable

abstract class ExperimentFlagsProvider {

    open fun toFlagsMap(): Map<String, Variable> {
        // LinkedHashMap keeps the insertion order below when the map is iterated.
        val map = LinkedHashMap<String, Variable>()
        with(XFlagVariables) {
            // The language kind is stored as its toString text.
            mapSet(map, lang.name, Variable.createString(getLanguageKind().toString()))
            mapSet(map, applicationId.name, Variable.createString(getFlagName()))
            mapSet(map, osVersion.name, Variable.createVersion(getFlagSource()))
            mapSet(map, appBuildNumber.name, Variable.createInt(getFlagCount()))
            mapSet(map, uuidHashMod100.name, Variable.createInt(getFlagPriority()))
            mapSet(map, uuid.name, Variable.createString(getFlagValue()))
        }
        return map
    }

    protected abstract fun getFlagName(): String
    protected abstract fun getFlagValue(): String
    protected abstract fun getFlagCount(): Int
    protected abstract fun getFlagPriority(): Int
    protected abstract fun getLanguageKind(): LanguageKind
    protected abstract fun getFlagSource(): Version
}
