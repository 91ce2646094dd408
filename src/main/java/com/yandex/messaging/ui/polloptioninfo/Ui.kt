package com.yandex.messaging.ui.polloptioninfo

import android.content.Context
import android.view.View
import com.yandex.bricks.BaseBrick
import com.yandex.bricks.BrickSlotView

/**
 * The poll option voters screen's view (PollOptionInfoActivity): one slot holding the current
 * profile's voters brick; a newer profile's brick replaces the older one.
 */
internal class Ui(context: Context) {

    val featureHolder = FeatureHolder(BrickSlotView(context))

    val root: View get() = featureHolder.slot

    class FeatureHolder(val slot: BrickSlotView) {
        fun setFeature(feature: BaseBrick) {
            slot.insert(feature)
        }
    }
}
