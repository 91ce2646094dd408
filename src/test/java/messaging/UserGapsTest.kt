package messaging

import com.yandex.messaging.base.rights.MemberRightsFlag
import com.yandex.messaging.core.net.entities.UserGap
import com.yandex.messaging.internal.gaps.UserGapWorkflow
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.team.gaps.CalcCurrentUserWorkflowUseCase
import com.yandex.messaging.internal.team.gaps.GetUserGapsUseCase
import java.lang.reflect.Proxy
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.CoroutineDispatchers
import unnamed.MemberRights

/** A user's current gap colours their avatar; a member without rights is not actionable in the lists. */
class UserGapsTest {
    private val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthorizedApiCalls::class.java)) { _, _, _ ->
        throw UnsupportedOperationException()
    } as AuthorizedApiCalls
    private val useCase = CalcCurrentUserWorkflowUseCase(GetUserGapsUseCase(api), CoroutineDispatchers())
    private val format = UserGap.dateFormat()
    private fun at(hoursFromNow: Int): String = format.format(Date(System.currentTimeMillis() + hoursFromNow * 3_600_000L))

    @Test
    fun theGapGoingOnNowGivesTheWorkflow() {
        val past = UserGap(workflow = "vacation", dateFrom = at(-48), dateTo = at(-24))
        val undated = UserGap(workflow = "trip", dateFrom = at(-1))
        val now = UserGap(workflow = "illness", dateFrom = at(-1), dateTo = at(1))
        assertEquals(UserGapWorkflow.Illness, useCase.calculate(listOf(past, undated, now)))
        assertNull(useCase.calculate(listOf(past, undated)))
        // A kind this version does not know reads as an absence.
        assertEquals(UserGapWorkflow.Absence, useCase.calculate(listOf(UserGap(workflow = "sabbatical", dateFrom = at(-1), dateTo = at(1)))))
    }

    @Test
    fun aMemberIsActionableWhileTheyMayBePromoted() {
        val all = MemberRights.fromFlags(MemberRights.defaultFlags())
        assertTrue(all.isActionable)
        assertFalse((all.withFlags(removed = arrayOf(MemberRightsFlag.CanPromoteAdmin)) as MemberRights).isActionable)
    }
}
