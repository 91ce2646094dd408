/*
 * Serializable request to open a chat list, carrying display text plus integer namespaces and
 * string guids. Parser.parse builds it from JSON. equals, hashCode and toString cover all five
 * properties, so it behaves as a value.
 */
package ru.yandex.pro.ya_messenger_platform.logic.chats

import java.io.Serializable
import org.json.JSONObject

class OpenChatsListRequest(
    val source: String,
    val title: String?,
    val subtitle: String?,
    val namespaces: List<Int>,
    val guids: List<String>
) : Serializable {

    companion object Parser {

        /**
         * Only "source" is required. Empty or absent title and subtitle become null. Absent
         * "namespaces" or "guids" give an empty list, so callers never see null lists.
         */
        fun parse(json: JSONObject): OpenChatsListRequest {
            return OpenChatsListRequest(
                source = json.getString("source"),
                title = json.optString("title").takeIf { it.isNotEmpty() },
                subtitle = json.optString("subtitle").takeIf { it.isNotEmpty() },
                namespaces = if (json.has("namespaces")) {
                    // Sized to the array length up front. getInt throws JSONException for an
                    // element it cannot read as an int.
                    json.getJSONArray("namespaces").let {
                        val namespaces = ArrayList<Int>(it.length())
                        for (i in 0 until it.length()) {
                            namespaces.add(it.getInt(i))
                        }

                        return@let namespaces
                    }
                } else {
                    emptyList()
                },
                guids = if (json.has("guids")) {
                    // Same pattern as namespaces. getString throws JSONException if an element is
                    // null or missing.
                    json.getJSONArray("guids").let {
                        val guids = ArrayList<String>(it.length())
                        for (i in 0 until it.length()) {
                            guids.add(it.getString(i))
                        }

                        return@let guids
                    }
                } else {
                    emptyList()
                }
            )
        }
    }

    /**
     * Lists compare element by element, so [1, 2] and [2, 1] as namespaces are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true


        if (other !is OpenChatsListRequest) return false

        if (source != other.source) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (namespaces != other.namespaces) return false
        if (guids != other.guids) return false

        return true
    }

    /**
     * Uses the same fields as equals, with a null title or subtitle counted as 0.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + namespaces.hashCode()
        result = 31 * result + guids.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenChatsListRequest(source=$source, title=$title, subtitle=$subtitle, namespaces=$namespaces, guids=$guids)"
    }
}
