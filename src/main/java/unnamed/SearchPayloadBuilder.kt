/*
 * Collects search entries in a fixed order: primary entity, text, each UUID as an Id entry, then
 * the items. The list is handed to SearchPayload.of, or null is returned when nothing is set.
 */
package unnamed

import java.util.UUID

class SearchPayloadBuilder {
	private var primaryEntity: SearchEntry.Primary? = null
	private var text: String? = null
	private var ids: List<UUID> = emptyList()
	private var entries: List<SearchEntry.Item> = emptyList()

	fun build(): List<SearchEntry>? {
		val payload: MutableList<SearchEntry> = mutableListOf<SearchEntry>()
		if (this.primaryEntity != null) {
			val searchEntry: SearchEntry = this.primaryEntity!!
			payload.add(searchEntry)
		}
		if (this.text != null) {
			val currentText: String? = this.text
			payload.add(SearchEntry.Text(currentText!!))
		}
		val payloadCollection = payload as MutableCollection<SearchEntry>
		val idList: Iterable<UUID> = this.ids
		val idEntries = ArrayList<SearchEntry>(
			idList.map { id ->
				SearchEntry.Id(id)
			}
		)
		payloadCollection.addAll(idEntries)
		payload.addAll(this.entries)
		// An empty list yields null rather than an empty payload. Example: text "a" alone gives
		// one Text entry.
		val build = if (payload.isNotEmpty()) {
			payload
		} else {
			null
		}
		return if (build != null) SearchPayload.of(build) else null
	}

	fun setText(text: String?) {
		this.text = text
	}
}
