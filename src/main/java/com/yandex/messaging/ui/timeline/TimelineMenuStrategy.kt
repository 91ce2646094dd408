/*
 * Declares a timeline menu contract with six ordered item slots plus a default slot, each typed as
 * ItemType, alongside pin, mute and badge flags and a MuteNotifications state.
 * DefaultTimelineMenuStrategy is a stateless singleton whose getters return fixed private values.
 */
package com.yandex.messaging.ui.timeline

interface TimelineMenuStrategy {
    fun getPrimaryItemType(): ItemType
    fun getSecondaryItemType(): ItemType
    fun getTertiaryItemType(): ItemType
    fun getQuaternaryItemType(): ItemType
    fun getQuinaryItemType(): ItemType
    fun getSenaryItemType(): ItemType
    fun getDefaultItemType(): ItemType
    fun isPinEnabled(): Boolean
    fun isMuteEnabled(): Boolean
    fun getMuteNotifications(): MuteNotifications
    fun isBadgeEnabled(): Boolean

    /**
     * NOT_SHOW_ITEM is the value DefaultTimelineMenuStrategy returns for every slot; the other
     * four name kinds of conversation.
     */
    enum class ItemType {
        NOT_SHOW_ITEM,
        CHAT,
        CHANNEL,
        CHAT_WITH_PERSON,
        THREAD,
    }

    enum class MuteNotifications {
        NOT_SHOW_ITEM,
        ENABLE_NOTIFICATIONS,
        DISABLE_NOTIFICATIONS,
    }

    // Strategy that shows no menu items and disables every option.
    object DefaultTimelineMenuStrategy : TimelineMenuStrategy {
        private val pinEnabled = false
        private val badgeEnabled = false
        private val muteEnabled = false

        private val notShowItemType = ItemType.NOT_SHOW_ITEM
        private val notShowMuteState = MuteNotifications.NOT_SHOW_ITEM

        /**
         * Each slot is initialized from the one declared before it, so all six resolve to
         * NOT_SHOW_ITEM, and changing primaryItemType alone would change every later slot too.
         */
        private val primaryItemType = notShowItemType
        private val secondaryItemType = primaryItemType
        private val tertiaryItemType = secondaryItemType
        private val quaternaryItemType = tertiaryItemType
        private val quinaryItemType = quaternaryItemType
        private val senaryItemType = quinaryItemType

        override fun isPinEnabled() = pinEnabled
        override fun isBadgeEnabled() = badgeEnabled
        override fun isMuteEnabled() = muteEnabled

        override fun getMuteNotifications() = notShowMuteState

        override fun getPrimaryItemType() = primaryItemType
        override fun getSecondaryItemType() = secondaryItemType
        override fun getTertiaryItemType() = tertiaryItemType
        override fun getQuaternaryItemType() = quaternaryItemType
        override fun getQuinaryItemType() = quinaryItemType
        override fun getSenaryItemType() = senaryItemType
        /**
         * The default slot reads notShowItemType directly rather than following the slot chain.
         */
        override fun getDefaultItemType() = notShowItemType
    }
}
