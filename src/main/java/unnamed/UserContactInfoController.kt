package unnamed

import com.yandex.messaging.core.db.MessagingDatabase

/** A user's contact fields in an organization, as stored (EmployeeController reads them). */
class UserContactInfoController(private val database: MessagingDatabase) {
    fun getContactInfo(userId: String, organizationId: Long): List<ContactDao.ContactField> =
        database.contactDao.findContactInfo(userId, organizationId)
}
