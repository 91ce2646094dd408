/*
 * Each field is a @JvmField, so Java reads it as a plain static int with no getter; each value is
 * an R.drawable id set when the object initialises.
 */
package unnamed

import com.yango.driver.beta.R

/** The icons of the contact info screen's rows and buttons (drawable resources). */
object IconResources {
    /**
     * To swap an icon, change only the R reference on the right; the property names are what
     * callers use.
     */
    @JvmField val notifications: Int = R.drawable.msg_ic_contact_info_notifications
    @JvmField val media: Int = R.drawable.msg_ic_contact_info_media
    @JvmField val personalInfo: Int = R.drawable.msg_ic_contact_info_personal_info
    @JvmField val extraAction: Int = R.drawable.msg_ic_contact_info_extra_action
    @JvmField val openChat: Int = R.drawable.msg_ic_contact_info_open_chat
    @JvmField val report: Int = R.drawable.msg_ic_contact_info_report
    @JvmField val secondaryAction: Int = R.drawable.msg_ic_contact_info_secondary_action
}
