/*
 * Feeds AccountsHierarchyUseCase.run four account items in shuffled order, together with a map
 * from a parent login to child uids. It then checks the order of display names that comes back.
 * bob-kid is placed under bob by the map. orphan is hosted, but no entry lists it, so it sorts
 * among the top-level names.
 */
package passport

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccount
import com.yandex.passport.internal.usecase.AccountsHierarchyUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A21: the order of the account picker (AccountsHierarchyUseCase): top-level accounts by name, each
 * followed by the hosted accounts listed under its login; a hosted account no parent lists stays
 * top-level.
 */
@RunWith(RobolectricTestRunner::class)
class PassportAccountHierarchyTest {
    /**
     * The name is passed twice and the master token is derived from the uid. The hosted flag
     * changes only the fifth argument, 7 instead of 1; the other flags are false and the list is
     * empty.
     */
    private fun account(uid: Long, name: String, hosted: Boolean = false) = BouncerAccount.AccountItem(
        ModernAccount(
            Uid.create(Environment.PRODUCTION, uid), name, MasterToken("t$uid"), name,
            if (hosted) 7 else 1, false, false, false, null, emptyList(),
        )
    )

    @Test
    fun hostedAccountsFollowTheirParent() = runBlocking {
        val bob = account(1, "bob")
        val alice = account(2, "Alice")
        val bobsChild = account(3, "bob-kid", hosted = true)
        val orphan = account(4, "orphan", hosted = true)

        // Input order is deliberately not the expected one: a child comes before its parent, and
        // orphan comes before Alice.
        val ordered = AccountsHierarchyUseCase(CoroutineDispatchersImpl()).run(
            AccountsHierarchyUseCase.Params(
                listOf(bobsChild, bob, orphan, alice),
                mapOf("bob" to listOf(Uid.create(Environment.PRODUCTION, 3))),
            )
        )

        // Alice, bob and orphan in name order, with bob-kid inserted after bob.
        assertEquals(
            listOf("Alice", "bob", "bob-kid", "orphan"),
            ordered.map { (it as BouncerAccount.AccountItem).account.displayName }
        )
    }
}
