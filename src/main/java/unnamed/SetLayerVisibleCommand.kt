/*
 * Map command that sets one layer's visibility. Its toString drops the word "Command" from the
 * name.
 */
package unnamed

internal data class SetLayerVisibleCommand(
	val layer: String,
	val visible: Boolean,
) : MapCommand {

	override fun toString(): String {
		return "SetLayerVisible(layer=$layer, visible=$visible)"
	}
}
