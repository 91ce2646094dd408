package com.yandex.messaging.internal.team.gaps

import com.yandex.messaging.core.net.entities.UserGap
import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.internal.gaps.UserGapWorkflow
import java.util.Date
import unnamed.CoroutineDispatchers

/** The kind of the gap a user is in now (from their gaps), null when they are in none. */
class CalcCurrentUserWorkflowUseCase(
    private val getUserGapsUseCase: GetUserGapsUseCase,
    dispatchers: CoroutineDispatchers,
) : SimpleUseCase<String, UserGapWorkflow?>(dispatchers.background()) {

    override suspend fun run(params: String): UserGapWorkflow? = calculate(getUserGapsUseCase.execute(params))

    /** The first gap whose dates hold the present moment gives the workflow; a gap without both dates is skipped. */
    fun calculate(gaps: List<UserGap>): UserGapWorkflow? {
        val now = Date()
        val format = UserGap.dateFormat()
        val current = gaps.firstOrNull { gap ->
            val from = gap.dateFrom?.let { runCatching { format.parse(it) }.getOrNull() }
            val to = gap.dateTo?.let { runCatching { format.parse(it) }.getOrNull() }
            from != null && to != null && !now.before(from) && now.before(to)
        }
        return current?.let { UserGapWorkflow.fromValue(it.workflow) }
    }
}
