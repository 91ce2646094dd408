/*
 * Each InputDraft field has a fixed JSON key. Optional fields (forward chat id, quoted timestamps,
 * attachments) are written only when they are non-null. On reading, a missing key gives null,
 * false or empty text.
 */
package unnamed

import android.net.Uri
import com.yandex.messaging.input.bricks.writing.InputDraft
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.view.attach.AttachInfo
import org.json.JSONArray
import org.json.JSONObject

/**
 * Writes a chat's draft as JSON for the preferences and reads it back. Quoted messages keep only
 * their timestamps; InputDraftController gives them the draft's forwardChatId on load.
 */
class InputDraftSerializer {

    fun serialize(draft: InputDraft): String {
        val json = JSONObject()
        json.put(TEXT, draft.text)
        json.put(STARRED, draft.starred)
        json.put(SILENT, draft.silent)
        json.put(REPLY, draft.reply)
        // Missing optional values are marked by an absent key, not a JSON null; deserialize checks
        // has() to restore null.
        draft.forwardChatId?.let { json.put(FORWARD_CHAT_ID, it) }
        // Only the timestamps are kept, as plain longs: two refs with timestamps 10 and 20 give
        // [10,20].
        draft.forwardMessageTimestamps?.let { refs ->
            json.put(FORWARD_TIMESTAMPS, JSONArray().apply { refs.forEach { put(it.timestamp) } })
        }
        draft.attachments?.let { attachments ->
            json.put(ATTACHMENTS, JSONArray().apply { attachments.forEach { put(attachToJson(it)) } })
        }
        return json.toString()
    }

    /** A stored value that is not a draft (damaged or from another format) gives null. */
    fun deserialize(value: String): InputDraft? = try {
        val json = JSONObject(value)
        InputDraft().apply {
            // A draft stored without these keys reads back with empty text and all three flags
            // false.
            text = json.optString(TEXT, "")
            starred = json.optBoolean(STARRED)
            silent = json.optBoolean(SILENT)
            reply = json.optBoolean(REPLY)
            forwardChatId = if (json.has(FORWARD_CHAT_ID)) json.getString(FORWARD_CHAT_ID) else null
            forwardMessageTimestamps = json.optJSONArray(FORWARD_TIMESTAMPS)?.let { array ->
                Array(array.length()) { ServerMessageRef(array.getLong(it)) }
            }
            attachments = json.optJSONArray(ATTACHMENTS)?.let { array ->
                List(array.length()) { attachFromJson(array.getJSONObject(it)) }
            }
        }
    } catch (e: org.json.JSONException) {
        // Any JSONException gives null for the whole draft, including one from an attachment
        // lacking a required field such as name or size.
        null
    }

    private fun attachToJson(info: AttachInfo): JSONObject = JSONObject().apply {
        put("uri", info.uri.toString())
        // Only file_id, thumbnail and mime may be absent; attachFromJson checks has() for exactly
        // these keys and requires the rest.
        info.existingFileId?.let { put("file_id", it) }
        info.thumbnailUri?.let { put("thumbnail", it.toString()) }
        put("name", info.fileName)
        put("size", info.size)
        info.mimeType?.let { put("mime", it) }
        put("width", info.width)
        put("height", info.height)
    }

    /**
     * Reads the keys that attachToJson writes; a renamed key on either side makes stored
     * attachments fail to load.
     */
    private fun attachFromJson(json: JSONObject): AttachInfo = AttachInfo(
        Uri.parse(json.getString("uri")),
        if (json.has("file_id")) json.getString("file_id") else null,
        if (json.has("thumbnail")) Uri.parse(json.getString("thumbnail")) else null,
        json.getString("name"),
        json.getLong("size"),
        if (json.has("mime")) json.getString("mime") else null,
        json.getInt("width"),
        json.getInt("height")
    )

    /**
     * Renaming a key makes drafts already stored under the old key read as if that field were
     * missing.
     */
    private companion object {
        const val TEXT = "text"
        const val STARRED = "starred"
        const val SILENT = "silent"
        const val REPLY = "reply"
        const val FORWARD_CHAT_ID = "forward_chat_id"
        const val FORWARD_TIMESTAMPS = "forward_timestamps"
        const val ATTACHMENTS = "attachments"
    }
}
