/*
 * Orders JSON templates so that each one comes after the templates it refers to. Each top-level
 * JSON-object entry is scanned recursively, through nested objects and through objects inside
 * arrays, for non-empty "type" strings. This gives a map from each key to the types it references.
 * sortDependencies then runs a depth-first visit over that map, recording a key only after its
 * children. It throws CyclicDependencyException when a key is reached again while it is still on
 * the current path.
 */
package unnamed

import android.annotation.SuppressLint
import com.yandex.div.internal.parser.CyclicDependencyException
import org.json.JSONArray
import org.json.JSONObject

object DependencyGraphParser {
    /**
     * Entries whose value is not a JSON object are skipped. LinkedHashMap keeps the keys in JSON
     * iteration order, which sets the order of the sort's starting points.
     */
    private fun collectDependencyMap(context: ParsingContext, json: JSONObject): Map<String, List<String>> {
        val result = LinkedHashMap<String, List<String>>(json.length())
        json.keys().forEach { key ->
            (json.get(key) as? JSONObject)?.let { obj ->
                val list = mutableListOf<String>()
                collectNested(context, KeyedParsingLogger(context.logger, key), obj, requireParent = true, dependencies = list)
                result[key] = list
            }
        }
        return result
    }

    private fun collectNested(
        context: ParsingContext,
        logger: ParsingLogger,
        json: JSONObject,
        requireParent: Boolean,
        dependencies: MutableList<String>
    ) {
        // Only the top-level template must have a type, and nested objects may omit it. Nested
        // objects are walked before arrays, so types are listed in that order, and duplicate types
        // stay in the list.
        val type = if (requireParent) readType(context, logger, json) else readOptionalType(context, logger, json)
        if (type != null) {
            dependencies.add(type)
        }
        json.keys().forEach { key ->
            (json.get(key) as? JSONObject)?.let { obj ->
                collectNested(context, logger, obj, requireParent = false, dependencies = dependencies)
            }
        }
        json.keys().forEach { key ->
            (json.get(key) as? JSONArray)?.let { array ->
                for (i in 0 until array.length()) {
                    (array.get(i) as? JSONObject)?.let { obj ->
                        collectNested(context, logger, obj, requireParent = false, dependencies = dependencies)
                    }
                }
            }
        }
    }

    private fun readOptionalType(context: ParsingContext, logger: ParsingLogger, json: JSONObject): String? {
        return JsonFieldReader.readOptional(context, logger, json, "type") { it.isNotEmpty() }
    }

    private fun readType(context: ParsingContext, logger: ParsingLogger, json: JSONObject): String {
        return JsonFieldReader.read(context, logger, json, "type") { it.isNotEmpty() }
    }

    private fun visit(
        type: String,
        types: Map<String, List<String>>,
        visited: MutableSet<String>,
        processed: MutableSet<String>,
        sorted: LinkedHashMap<String, Set<String>>
    ) {
        if (visited.contains(type)) {
            throwCycle(visited.toList(), type)
        } else if (!processed.contains(type)) {
            // Only references to keys present in the map count as edges, and other types are
            // dropped. Example: A lists [B, X] and only A and B are keys, so A's children are [B].
            val children = types[type]?.filter { types.containsKey(it) }
            if (!children.isNullOrEmpty()) {
                // visited holds the keys on the current path. A type without children is never
                // added to it, because it cannot close a cycle.
                visited.add(type)
                children.forEach { child ->
                    visit(child, types, visited, processed, sorted)
                }
                visited.remove(type)
            }
            processed.add(type)
            sorted[type] = children?.toSet() ?: emptySet()
        }
    }

    private fun throwCycle(visited: List<String>, type: String): Nothing {
        val fromIndex = visited.indexOf(type)
        throw CyclicDependencyException(
            buildString {
                // Example: the path [A, B, C] reaching B again gives the message "B -> C -> B".
                for (element in fromIndex until visited.size) {
                    append(visited[element])
                    append(" -> ")
                }
                append(type)
            }
        )
    }

    @SuppressLint("NewApi")
    fun sortDependencies(context: ParsingContext, json: JSONObject): Map<String, Set<String>> {
        val types = collectDependencyMap(context, json)
        val visited = LinkedHashSet<String>()
        val processed = LinkedHashSet<String>()
        val sorted = LinkedHashMap<String, Set<String>>()
        types.forEach { entry ->
            visit(entry.key, types, visited, processed, sorted)
        }
        return sorted
    }
}
