package unnamed

import com.yango.driver.beta.R

/** The attachments chooser's boolean resources, by the names its sheet uses. */
object AttachBools {
    /** Whether the sheet stands centered at the top (wide screens) rather than across the bottom. */
    @JvmField val centeredSheet: Int = R.bool.attach_centered_sheet
}
