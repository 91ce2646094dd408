package messaging

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ChatAdminDao_Impl
import unnamed.ChatLanguageStore_Impl

/**
 * A chat's stored settings over the generated DAOs on SQLite: its admins are replaced whole (none when
 * the server sends none); its translation language is set once per chat and cleared to none.
 */
@RunWith(RobolectricTestRunner::class)
class ChatSettingsStorageTest {

    private val room = openRoom(listOf(ChatAdminDao_Impl.TABLE, ChatLanguageStore_Impl.TABLE))

    @Test
    fun adminsAreReplacedWhole() {
        val admins = ChatAdminDao_Impl(room)
        admins.replaceAdmins(1, arrayOf("alice", "bob"))
        admins.replaceAdmins(2, arrayOf("carol"))
        admins.replaceAdmins(1, arrayOf("bob", "dave"))
        assertEquals(listOf("bob", "dave"), admins.getAdmins(1))
        admins.replaceAdmins(1, null)
        assertEquals(emptyList<String>(), admins.getAdmins(1))
        assertEquals(listOf("carol"), admins.getAdmins(2))
    }

    @Test
    fun translationLanguageIsSetThenCleared() {
        val languages = ChatLanguageStore_Impl(room)
        languages.setLanguage(1, "en")
        languages.setLanguage(1, "tr")
        assertEquals("tr", languages.getLanguage(1))
        languages.clearLanguage(1)
        assertNull(languages.getLanguage(1))
        assertEquals(true, languages.hasChat(1))
        assertNull(languages.getLanguage(2))
    }
}
