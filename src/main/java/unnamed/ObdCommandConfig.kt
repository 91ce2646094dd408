/*
 * Holds one OBD command's settings, read from a Dart argument map by fromMap, and turns them into
 * timed requests. flow picks the command kind from commandType and the formula fields, while
 * numericFlow always builds a numeric request. Both wrap the command with the same timing, built
 * from the delay and timeout.
 */
package unnamed

class ObdCommandConfig(
    private val command: String,
    private val commandType: String?,
    private val delayMillis: Long?,
    private val timeoutMillis: Long?,
    private val obdNumericFormulaConstantTerm: Double?,
    private val obdNumericFormulaCoefficients: List<Double>?,
    private val obdMultilineParsing: Boolean?,
) {
    
    /**
     * Only "obd" with a non-empty coefficient list yields a numeric flow. "obd" with null or empty
     * coefficients falls back to a raw flow, and any other type, null included, gives a plain
     * command. Multiline parsing defaults to true.
     */
    private fun buildFlow(): ObdCommand<*> = when (commandType) {
        "obd" -> obdNumericFormulaCoefficients?.let {
            if (it.isEmpty()) null else {
                val constantTerm = obdNumericFormulaConstantTerm ?: 0.0
                ObdFlows.numeric(command, NumericFormula(constantTerm, it), obdMultilineParsing ?: true)
            }
        } ?: ObdFlows.raw(
            command,
            obdMultilineParsing ?: true
        )
        else -> ObdCommands.command(command)
    }

    private fun buildNumericFlow(): ObdCommand<Double> {
        val constantTerm = obdNumericFormulaConstantTerm ?: 0.0
        // Unlike buildFlow, missing coefficients default to the single coefficient 1.0, and an
        // empty list is passed through unchanged.
        val coefficients = obdNumericFormulaCoefficients ?: listOf(1.0)

        return ObdFlows.numeric(
            command,
            NumericFormula(constantTerm, coefficients),
            obdMultilineParsing ?: true
        )
    }


    /**
     * Absent values mean no initial delay and a 3000 ms timeout.
     */
    private fun buildTimingConfig(): ObdRequest.Timing {
        return ObdRequest.Timing(
            initialDelay = delayMillis ?: 0L,
            timeout = timeoutMillis ?: 3_000L
        )
    }

    fun numericFlow(): ObdRequest<Double> {
        return CommandFactory.withTiming(
            buildNumericFlow(),
            buildTimingConfig()
        )
    }

    fun flow(): ObdRequest<*> {
        return CommandFactory.withTiming(
            buildFlow(),
            buildTimingConfig()
        )
    }
    companion object Factory {
        /**
         * A missing or non-string command throws a cast exception. commandType and
         * obdMultilineParsing become null when absent or of another type, and a null coefficient
         * element throws on the !! assertion.
         */
        fun fromMap(args: Map<*, *>): ObdCommandConfig {
            return ObdCommandConfig(
                command = args["command"] as String,
                commandType = args["commandType"] as? String,
                delayMillis = (args["delayMillis"])?.let {
                    DartValueConverters.dartNumberAsLong(it)
                },
                timeoutMillis = (args["timeoutMillis"])?.let {
                    DartValueConverters.dartNumberAsLong(it)
                },
                obdNumericFormulaConstantTerm = (args["obdNumericFormulaConstantTerm"])?.let {
                    DartValueConverters.dartNumberAsDouble(it)
                },
                obdNumericFormulaCoefficients=(args["obdNumericFormulaCoefficients"])?.let {
                    DartValueConverters.parseList(it) { value ->
                        DartValueConverters.dartNumberAsDouble(value!!)
                    }
                },
                obdMultilineParsing=(args["obdMultilineParsing"]) as? Boolean?
            )
        }
    }
}
