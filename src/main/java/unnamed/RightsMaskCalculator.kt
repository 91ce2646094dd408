/*
 * Builds an int bitmask from rights, either from a list of names, setting each mapped flag's bit,
 * or from a name-to-boolean map, setting or clearing bits. Unknown names are skipped.
 */
package unnamed

class RightsMaskCalculator {
    fun maskOfNames(rights: Array<String>?, map: Map<String, RightsFlag<out RightsModifier>>): Int {
        var mask = 0
        rights?.forEach { name ->
            map[name]?.let {
                mask = mask.setBit(it.bitIndex())
            }
        }
        return mask
    }

    fun maskOfFlags(rights: Map<String, Boolean>, map: Map<String, RightsFlag<out RightsModifier>>): Int {
        var mask = 0
        rights.forEach { (key, value) ->
            map[key]?.let {
                // Since the mask starts at 0, clearing matters only after an earlier entry set the
                // same bit.
                mask = if (value) {
                    mask.setBit(it.bitIndex())
                } else {
                    mask.clearBit(it.bitIndex())
                }
            }
        }
        return mask
    }
}
