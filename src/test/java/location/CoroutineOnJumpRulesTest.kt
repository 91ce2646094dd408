/*
 * Exercises the coroutine on-jump-or-divergence rules through the state reducer, the
 * accuracy-based alternative selection and the source priority provider. Each reducer test builds
 * a strategy with one primary group and two alternative groups, plus one reference group unless
 * told otherwise. Setup turns it into a config and keyed groups, and the test feeds hand-made
 * CombinedInputState values to StateReducer.reduce, passing either the previous selection or null.
 * The last test runs InputSourcePriorityProvider inside runBlocking and polls the maps it emits
 * until the expected priority shows up.
 */
package location

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority.Active
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor.InputSourcePriorityProvider
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource.ExternalSource
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.core.time.TimestampSelector
import unnamed.AcceptanceResult
import unnamed.AlternativeSelection
import unnamed.CombinedInputState
import unnamed.GroupState
import unnamed.LinkSelection
import unnamed.PriorityAlternativeSelector
import unnamed.ReferenceMatcher
import unnamed.StateReducer
import unnamed.fromStrategy
import unnamed.keyedGroupConfigs

/**
 * L9, coroutine on-jump-or-divergence: the selection rule of its state reducer (wait for a first
 * reference, primary unless it fails a check, else the preferred alternative, else every group's
 * rejection) and the reference matching conditions the strategy's flags give.
 */
class CoroutineOnJumpRulesTest {

    /**
     * Builds a version 3 coroutine strategy whose sources are always pri, alt1 and alt2.
     * references defaults to one group holding ref, and initialOnly is passed on as
     * checkInitialDivergenceOnly. requireMatchWithAllRefs stays true in every test.
     */
    private fun strategy(references: List<Set<ExternalSource>> = listOf(setOf(ExternalSource("ref"))), initialOnly: Boolean = false) =
        Strategy.OnJumpOrDivergence.SelectByPriority(
            version = 3, useCoroutines = true,
            primaryGroup = setOf(ExternalSource("pri")),
            alternativeGroups = listOf(setOf(ExternalSource("alt1")), setOf(ExternalSource("alt2"))),
            referenceGroups = references,
            maxSpeedMS = 40f, jitterThresholdMs = 1_000, locationTimeoutMs = 10_000, referenceTimeoutMs = 5_000,
            jumpDiscardTimeoutMs = 60_000, requireMatchWithAllRefs = true, checkInitialDivergenceOnly = initialOnly,
        )

    /**
     * Makes an external fix at latitude lat and longitude 30.0. atMs is multiplied by 1_000_000
     * into nanoseconds for both timestamp arguments, so atMs = 2_000 gives 2_000_000_000. accuracy
     * stays null unless it is given.
     */
    private fun fix(id: String, lat: Double, atMs: Long = 0, accuracy: Float? = null) = Location.InputLocation.ExternalLocation(
        lat, 30.0, null, accuracy, null, atMs * 1_000_000, atMs * 1_000_000, ExternalSource(id), null, null,
    )

    /**
     * Wraps a fix in a GroupState carrying the jumped, timedOut and spoofed flags the tests set.
     * The second argument is always null here.
     */
    private fun state(fix: Location.InputLocation, timedOut: Boolean = false, jumped: Boolean = false, spoofed: Boolean = false) =
        GroupState(fix, null, jumped, timedOut, spoofed)

    /**
     * The group keys are read back from the keyed configs, so assertions compare against the keys
     * the reducer itself uses rather than rebuilt ones.
     */
    private class Setup(strategy: Strategy.OnJumpOrDivergence) {
        val config = strategy.fromStrategy()
        val groups = config.keyedGroupConfigs()
        // The selector and the reducer get the same groups, and the reference matcher compares fix
        // times by TimestampSelector.Unix.
        val reducer = StateReducer(PriorityAlternativeSelector(groups), groups, ReferenceMatcher(TimestampSelector.Unix))
        val pri = groups.primary.first
        val alt1 = groups.alternatives[0].first
        val alt2 = groups.alternatives[1].first
        // Null when there are no reference groups, through firstOrNull.
        val ref = groups.references.firstOrNull()?.first
    }

    @Test
    fun nothingIsSelectedBeforeAReferenceOrTheReferenceTimeout() {
        val s = Setup(strategy())
        val primaryOnly = mapOf(s.pri to state(fix("pri", 55.0)))
        // Only a primary fix, no reference state and refsTimedOut false: the reducer waits instead
        // of selecting.
        assertEquals(LinkSelection.Pending.WaitingReference, s.reducer.reduce(CombinedInputState(primaryOnly, emptyMap(), false), null))
        // The same primary-only state with refsTimedOut true selects the primary.
        val selected = s.reducer.reduce(CombinedInputState(primaryOnly, emptyMap(), true), null) as LinkSelection.Select
        assertEquals(s.pri, selected.key)
    }

    @Test
    fun aPrimaryThatDivergesFromTheReferenceLeavesItForTheFirstAgreeingAlternative() {
        val s = Setup(strategy())
        // The primary at 56.0 lies one degree of latitude, about 111 km, from the reference at
        // 55.0. alt1 matches the reference but carries the jumped flag, and alt2 is 0.0001
        // degrees, about 11 m, away.
        val states = CombinedInputState(
            groupStates = mapOf(
                s.pri to state(fix("pri", 56.0)),
                s.alt1 to state(fix("alt1", 55.0), jumped = true),
                s.alt2 to state(fix("alt2", 55.0001)),
            ),
            sourceStates = mapOf(s.ref!! to state(fix("ref", 55.0))),
            refsTimedOut = false,
        )
        // alt2 wins as the first alternative that passes. skipped records why each earlier
        // candidate lost, keyed by group, and the winner has no entry in it.
        val selected = s.reducer.reduce(states, null) as LinkSelection.Select
        assertEquals(s.alt2, selected.key)
        assertTrue(selected.isGroupReferenceChecked)
        assertEquals(AcceptanceResult.Rejection.Diverged(s.ref), selected.skipped[s.pri])
        assertEquals(AcceptanceResult.Rejection.Jump, selected.skipped[s.alt1])
        assertTrue(selected.skipped.keys.none { it == s.alt2 })
    }

    @Test
    fun withInitialChecksOnlyASelectedCheckedPrimaryKeepsItsPlaceOnceReferencesTimedOut() {
        val s = Setup(strategy(initialOnly = true))
        val agreeing = CombinedInputState(
            mapOf(s.pri to state(fix("pri", 55.0))), mapOf(s.ref!! to state(fix("ref", 55.0))), refsTimedOut = false,
        )
        // First reduction, with no prior selection: the primary agrees with the reference, so it
        // is selected and marked as reference-checked.
        val first = s.reducer.reduce(agreeing, null) as LinkSelection.Select
        assertTrue(first.isGroupReferenceChecked)
        val diverging = CombinedInputState(
            mapOf(s.pri to state(fix("pri", 56.0))), mapOf(s.ref!! to state(fix("ref", 55.0))), refsTimedOut = true,
        )
        // Passing the earlier selection as the second argument keeps the primary although it now
        // diverges by a degree, because the references have timed out.
        assertEquals(s.pri, (s.reducer.reduce(diverging, first) as LinkSelection.Select).key)
        // Not selected before: the same state is checked, and the primary is refused.
        assertTrue(s.reducer.reduce(diverging, null) is LinkSelection.Pending.AllSkipped)
    }

    @Test
    fun whenEveryGroupFailsEachRejectionIsReported() {
        // With no reference groups and refsTimedOut true, nothing holds the reducer back from
        // checking the groups.
        val s = Setup(strategy(references = emptyList()))
        val states = CombinedInputState(
            mapOf(s.pri to state(fix("pri", 55.0), timedOut = true), s.alt1 to state(fix("alt1", 55.0), spoofed = true)),
            emptyMap(), refsTimedOut = true,
        )
        // Every group fails, and each gets an entry in skipped. alt2 has no state at all and is
        // still listed, as NoLocation.
        val pending = s.reducer.reduce(states, null) as LinkSelection.Pending.AllSkipped
        assertEquals(
            mapOf(
                s.pri to AcceptanceResult.Rejection.Timeout,
                s.alt1 to AcceptanceResult.Rejection.Spoofed,
                s.alt2 to AcceptanceResult.Rejection.NoLocation,
            ),
            pending.skipped,
        )
    }

    @Test
    fun selectionByAccuracyPrefersTheAlternativeWithTheSmallestEstimatedError() {
        val s = Setup(strategy(references = emptyList()))
        // A speed of 10 m/s and a zero distance are the numbers the worked case below relies on.
        val estimation = ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.OnJumpOrDivergenceProcessorConfig.AccuracyEstimation(
            unnamed.Speed.fromMetersPerSecond(10), unnamed.Distance.zero,
        )
        val byAccuracy = AlternativeSelection(estimation, TimestampSelector.Unix)
        // old is 2_000 ms older than fresh but reports 5 m against 20 m. The third argument is
        // false for both fixes.
        val old = AcceptanceResult.Accept(s.alt1, fix("alt1", 55.0, atMs = 0, accuracy = 5f), false)
        val fresh = AcceptanceResult.Accept(s.alt2, fix("alt2", 55.0, atMs = 2_000, accuracy = 20f), false)
        // 5 m + 2 s at 10 m/s = 25 m against 20 m: the fresher, less accurate fix wins.
        assertEquals(s.alt2, byAccuracy.select(listOf(old, fresh)).key)
    }

    @Test
    fun alternativesGoLowOnlyOnceThePrimaryStayedSelectedForTheCooldown() = runBlocking {
        // The cooldown is set to 1_000 ms, which the 1_500 ms delay below outlasts.
        val config = strategy(references = emptyList()).copy(alternativeCooldownMs = 1_000).fromStrategy()
        // Built from the primary sources, all alternative sources flattened into one set, an empty
        // set and the config's priorities.
        val provider = InputSourcePriorityProvider(
            config.primary.sources, config.alternatives.flatMap { it.sources }.toSet(), emptySet(), config.priorities,
        )
        val seen = mutableListOf<Map<unnamed.LocationFix.Source, Active>>()
        // Collects every emitted map in a child coroutine of runBlocking. runBlocking does not
        // return while a child is still collecting, hence the cancel at the end.
        val job = launch { provider.observeSourcePriorities().collect { seen += it } }
        // Keys in the priority maps carry an ext_ prefix before the strategy's source names.
        val alt = unnamed.LocationFix.Source("ext_alt1")
        // Waits for the first emission before asserting on it.
        withTimeout(5_000) { while (seen.isEmpty()) delay(10) }
        assertEquals(Active.Normal, seen.last()[alt])
        // Selected and left again before the cooldown: nothing changes.
        provider.setSelected(true)
        provider.setSelected(false)
        // Even after the cooldown has elapsed, the brief selection has produced no second map.
        delay(1_500)
        assertEquals(1, seen.size)
        // Selected again and kept: once the cooldown passes, the alternative drops to Low while
        // the primary stays Normal.
        provider.setSelected(true)
        withTimeout(5_000) { while (seen.last()[alt] != Active.Low) delay(10) }
        assertEquals(Active.Normal, seen.last()[unnamed.LocationFix.Source("ext_pri")])
        // Stops the endless collection so runBlocking can finish.
        job.cancel()
    }
}
