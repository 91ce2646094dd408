package com.yandex.messaging.isolated

import android.os.Parcel
import android.os.Parcelable

/**
 * Message translation in an embedded chat: the language messages are translated into (none: no
 * translation offered) and the language codes the host app hands with it (IsolatedChatModule reads
 * them as supportedLanguageCodes).
 */
class IsolatedTranslatorConfig(
    val languageCode: String?,
    val supportedLanguageCodes: List<String> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(languageCode)
        dest.writeStringList(supportedLanguageCodes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IsolatedTranslatorConfig> = object : Parcelable.Creator<IsolatedTranslatorConfig> {
            override fun createFromParcel(parcel: Parcel) =
                IsolatedTranslatorConfig(parcel.readString(), parcel.createStringArrayList().orEmpty())

            override fun newArray(size: Int): Array<IsolatedTranslatorConfig?> = arrayOfNulls(size)
        }
    }
}
