// Stands for the view binding classes that the Android build generates from
// res/layout/quark_webchat_file_chooser_bottom_sheet.xml and quark_webchat_file_chooser_divider.xml
// (no binding generator runs here): the layout inflated, its views looked up by id.
package com.yandex.quark.webchat.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.divider.MaterialDivider
import com.yandex.quark.webchat.R

class QuarkWebchatFileChooserBottomSheetBinding private constructor(
    val root: LinearLayout,
    val capturePhoto: TextView,
    val chooseFile: TextView,
    val chooseFromGallery: TextView,
    val divider1: QuarkWebchatFileChooserDividerBinding,
    val divider2: QuarkWebchatFileChooserDividerBinding,
) {
    /**
     * Unlike a binding the Android build generates, this stub has no inflate with a parent and
     * attach flag and no bind(View), and a missing view fails at a bare !!, not the generated
     * "Missing required view with ID" NullPointerException.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): QuarkWebchatFileChooserBottomSheetBinding {
            val root = inflater.inflate(R.layout.quark_webchat_file_chooser_bottom_sheet, null, false) as LinearLayout
            return QuarkWebchatFileChooserBottomSheetBinding(
                root,
                root.findViewById<TextView>(R.id.capture_photo)!!,
                root.findViewById<TextView>(R.id.choose_file)!!,
                root.findViewById<TextView>(R.id.choose_from_gallery)!!,
                QuarkWebchatFileChooserDividerBinding(root.findViewById<MaterialDivider>(R.id.divider1)!!),
                QuarkWebchatFileChooserDividerBinding(root.findViewById<MaterialDivider>(R.id.divider2)!!),
            )
        }
    }
}

class QuarkWebchatFileChooserDividerBinding(val root: MaterialDivider)
