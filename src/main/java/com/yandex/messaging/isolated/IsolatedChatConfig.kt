/*
 * Holds the display options for an isolated chat screen and parcels them by hand so they can
 * travel through Android Parcels. writeToParcel and createFromParcel must handle the same fields
 * in the same order, or every later field is read from the wrong slot. Booleans travel as ints (1
 * or 0) and are read back as true for any non-zero value. By default most controls are shown, the
 * fading edge is off with length 0, and no translator config is set.
 */
package com.yandex.messaging.isolated

import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.sdk.MessengerTimelineGestureConfig

class IsolatedChatConfig(
    val showEmojiButton: Boolean = true,
    val showInput: Boolean = true,
    val showAttachmentButton: Boolean = true,
    val showScrollToBottomFab: Boolean = true,
    val timelineGestureConfig: MessengerTimelineGestureConfig = MessengerTimelineGestureConfig.AllEnabledConfig,
    val fadingEdgeEnabled: Boolean = false,
    val fadingEdgeLength: Int = 0,
    val allowMakeStarredMessages: Boolean = true,
    val showMetadataPanel: Boolean = true,
    val translatorConfig: IsolatedTranslatorConfig? = null
) : Parcelable {
    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (showEmojiButton) 1 else 0)
        dest.writeInt(if (showInput) 1 else 0)
        dest.writeInt(if (showAttachmentButton) 1 else 0)
        dest.writeInt(if (showScrollToBottomFab) 1 else 0)
        // Stored with its class information so readParcelable can rebuild it using this class's
        // class loader; the read side asserts non-null to match the non-nullable field.
        dest.writeParcelable(timelineGestureConfig, flags)
        dest.writeInt(if (fadingEdgeEnabled) 1 else 0)
        dest.writeInt(fadingEdgeLength)
        dest.writeInt(if (allowMakeStarredMessages) 1 else 0)
        dest.writeInt(if (showMetadataPanel) 1 else 0)
        // A presence flag comes before the nested config, whose fields are written inline rather
        // than through writeParcelable. For example, null writes a single 0, while a set config
        // writes 1 followed by its own fields, so the reader must call
        // IsolatedTranslatorConfig.CREATOR directly.
        if (translatorConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            translatorConfig.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android's Parcelable machinery looks
         * for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IsolatedChatConfig> = object : Parcelable.Creator<IsolatedChatConfig> {
            override fun createFromParcel(parcel: Parcel): IsolatedChatConfig {
                return IsolatedChatConfig(
                    showEmojiButton = parcel.readInt() != 0,
                    showInput = parcel.readInt() != 0,
                    showAttachmentButton = parcel.readInt() != 0,
                    showScrollToBottomFab = parcel.readInt() != 0,
                    timelineGestureConfig = parcel.readParcelable<MessengerTimelineGestureConfig>(IsolatedChatConfig::class.java.classLoader)!!,
                    fadingEdgeEnabled = parcel.readInt() != 0,
                    fadingEdgeLength = parcel.readInt(),
                    allowMakeStarredMessages = parcel.readInt() != 0,
                    showMetadataPanel = parcel.readInt() != 0,
                    translatorConfig = if (parcel.readInt() == 0) null else IsolatedTranslatorConfig.CREATOR.createFromParcel(parcel)
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<IsolatedChatConfig?> = arrayOfNulls(size)
        }
    }
}
