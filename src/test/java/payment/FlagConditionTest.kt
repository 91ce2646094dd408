/*
 * Evaluates condition strings against a fixed set of variables: lang as a string, osVersion as a
 * version and appBuildNumber as an int. It checks both the boolean results and the error type
 * raised for an unknown name, mismatched types and an unknown symbol. Further tests check that
 * typed flags accept only JSON values of their own kind and that FlagProvider answers with the
 * given default. The last test checks the message raised when a map variable is read as a string.
 */
package payment

import com.yandex.xplat.xflags.ConditionEvaluator
import com.yandex.xplat.xflags.IncompatibleTypesError
import com.yandex.xplat.xflags.MapVariable
import com.yandex.xplat.xflags.MissingVariableError
import com.yandex.xplat.xflags.UnknownOperationError
import com.yandex.xplat.xflags.Variable
import com.yandex.xplat.xflags.VariableCastError
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.BooleanFlag
import unnamed.FlagProvider
import unnamed.JsonBoolean
import unnamed.JsonStringItem
import unnamed.StringFlag
import unnamed.Version
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows

/** P19 flags: a flag's condition is evaluated against the app's variables. */
class FlagConditionTest {
    /**
     * Shared by the first four tests; any name outside this map raises MissingVariableError.
     */
    private val evaluator = ConditionEvaluator(
        mapOf(
            "lang" to Variable.createString("ru"),
            "osVersion" to Variable.createVersion(Version("10.2")),
            "appBuildNumber" to Variable.createInt(500),
        )
    )

    @Test
    fun conditionsCombineComparisonsWithPrecedence() {
        // Both sides hold: lang is ru, and version 10.2 is at least 10.1.
        assertTrue(evaluator.evaluate("lang == 'ru' && osVersion >= v'10.1'"))
        // Both sides are false: lang is ru, not en, and 500 is not below 100.
        assertFalse(evaluator.evaluate("lang == 'en' || appBuildNumber < 100"))
        // The first comparison is false, so the result rests on 500 >= 100 and 10.2 < 11, both
        // true.
        assertTrue(evaluator.evaluate("lang == 'en' || appBuildNumber >= 100 && osVersion < v'11'"))
        // The negation turns the false lang == 'en' into true. contains then tests whether lang's
        // value ru is a member of the list literal.
        assertTrue(evaluator.evaluate("!(lang == 'en') && [ 'ru', 'uk' ] contains lang"))
    }

    @Test(expected = MissingVariableError::class)
    fun unknownVariableFails() {
        // uuid is not among the three variables, so evaluation fails instead of returning false.
        evaluator.evaluate("uuid == 'x'")
    }

    @Test(expected = IncompatibleTypesError::class)
    fun comparingDifferentTypesFails() {
        // An int compared with a string literal raises an error rather than evaluating to false.
        evaluator.evaluate("appBuildNumber == 'five hundred'")
    }

    @Test(expected = UnknownOperationError::class)
    fun unknownSymbolFails() {
        // The left comparison is true, yet the unknown # still makes the whole evaluation fail.
        evaluator.evaluate("lang == 'ru' && #")
    }

    @Test
    fun typedFlagsReadOnlyTheirOwnKindAndTheSourceGivesTheDefault() {
        val flush = BooleanFlag("xflags.flush.enabled", false)
        assertEquals(true, flush.fromJson(JsonBoolean(true)))
        // A string holding true is not converted: a BooleanFlag reads only JSON booleans and gives
        // null for anything else.
        assertNull(flush.fromJson(JsonStringItem("true")))
        assertNull(StringFlag("name", "x").fromJson(JsonBoolean(true)))
        assertEquals("y", StringFlag("name", "x").fromJson(JsonStringItem("y")))
        // The expected false matches both the flag's default and the default passed in.
        assertEquals(false, FlagProvider().getFlagValue(flush, false))
    }

    @Test
    fun aMapVariableReadAsTextFailsWithItsValuesDescribed() {
        val params = MapVariable(mapOf("city" to "moscow"))
        val error = assertThrows(VariableCastError::class.java) {
            // contains with a string operand reads params as text; a map cannot be cast to a
            // string, so the evaluation throws.
            ConditionEvaluator(mapOf("params" to params)).evaluate("params contains 'mos'")
        }
        // The message shows the variable's type and its values rendered as JSON.
        assertEquals("Failed to cast variable: \"<Variable type: map, value: {\"city\":\"moscow\"}>\" to type: \"string\"", error.message)
        // The failed cast leaves the variable's map as it was.
        assertEquals(mapOf("city" to "moscow"), params.map)
    }
}
