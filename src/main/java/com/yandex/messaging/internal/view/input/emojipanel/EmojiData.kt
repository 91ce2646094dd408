/*
 * Builds an emoji list from groups of emoji strings, where each group starts with a header item,
 * and records the flat position of every group's header.
 */
package com.yandex.messaging.internal.view.input.emojipanel

class EmojiData private constructor(val items: Array<EmojiItem>, val groupPositions: IntArray) {

    class EmojiItem(
        val group: Int,
        @JvmField val isHeader: Boolean,
        @JvmField val emoji: String?,
        @JvmField val headerText: Int
    )

    companion object {
        // Flattens the groups into one list: a header item followed by the group's emojis.
        fun create(data: Array<Array<String>>, titles: IntArray): EmojiData {
            val items: MutableList<EmojiItem> = ArrayList()
            // groupPositions[i] holds the index of group i's header. For groups of 2 and 3 emojis,
            // headers sit at 0 and 3, and items has 7 entries.
            val groupPositions = IntArray(data.size)
            val groupsCount = data.size
            var currentPosition = 0
            // groupPosition and i are always equal, because withIndex over 0 until n pairs each
            // value with itself.
            for ((groupPosition, i) in (0 until groupsCount).withIndex()) {
                groupPositions[i] = currentPosition
                // titles needs at least as many entries as data, or this indexing throws.
                items.add(EmojiItem(i, true, null, titles[i]))
                currentPosition++
                for (em in data[groupPosition]) {
                    // Emoji items carry 0 as headerText.
                    items.add(EmojiItem(i, false, em, 0))
                    currentPosition++
                }
            }
            return EmojiData(items.toTypedArray(), groupPositions)
        }
    }

}
