package unnamed

import androidx.core.app.Person

/** The current user as the messaging style of a chat notification names them. */
interface MessagingStyleBuilder {
    fun getUser(): Person
}
