/*
 * Turns a condition string into an Expression tree by recursive descent. parse starts at priority
 * level 0, and each level reads its operands from the next level up and folds its own operators
 * left to right, so higher levels bind tighter; the level past maxPriority reads a single operand.
 * A Parser holds the text and a cursor pos that every helper advances, which is why each parse
 * call makes its own.
 */
package com.yandex.xplat.xflags

import com.yandex.xplat.common.YSError
import unnamed.BinaryFlagExpression
import unnamed.Expression
import unnamed.UnknownOperationFunction
import unnamed.Version

/**
 * Parses a flag condition, e.g. `lang == 'ru' && osVersion >= v'10.1'`, into an expression. The
 * binary operations and their precedence come from Priority (`!` is the prefix one at the top);
 * operands are variable names, 'strings', numbers, v'versions', true/false, [lists] and groups in
 * parentheses. A name not in the values fails when evaluated (MissingVariableError).
 */
class ExpressionParser private constructor() {
    companion object {
        val instance = ExpressionParser()
    }

    /**
     * A new Parser per call keeps the shared instance free of parse state.
     */
    fun parse(condition: String): Expression = Parser(condition).run {
        val expression = parseLevel(0)
        skipSpaces()
        // Leftover text fails the parse: for "a == 1 )", parsing stops before ')' and throws here.
        if (pos != text.length) throw YSError("Unexpected '${text.substring(pos)}' in condition \"$text\"")
        expression
    }

    private class Parser(val text: String) {
        var pos = 0

        fun skipSpaces() {
            while (pos < text.length && text[pos].isWhitespace()) pos++
        }

        private fun peekSymbol(creators: List<unnamed.OperationCreator>): unnamed.OperationCreator? {
            skipSpaces()
            // The first creator in Priority's order that matches wins, so when one symbol is a
            // prefix of another, their order decides which one is read.
            return creators.firstOrNull { creator ->
                text.startsWith(creator.symbol, pos) &&
                    // A word operation must not run into a longer name.
                    (!creator.symbol.last().isLetter() || pos + creator.symbol.length >= text.length || !text[pos + creator.symbol.length].isLetterOrDigit())
            }
        }

        fun parseLevel(level: Int): Expression {
            val priority = Priority.getInstance()
            if (level > priority.maxPriority) return parseOperand()
            val creators = priority.getOperationCreators(level)
            // The level holding '!' is prefix-only: a leading '!' is consumed and the same level
            // is parsed again, so '!!a' nests. Without a leading '!', it defers to the next level.
            if (creators.any { it.symbol == "!" }) {
                val not = peekSymbol(creators)
                // Keeps '!=' from being read as a negation.
                if (not != null && !text.startsWith("!=", pos)) {
                    pos += not.symbol.length
                    // Negation becomes a binary node whose left side is the constant false.
                    return BinaryFlagExpression(Literal(Variable.createBoolean(false)), parseLevel(level), not.createOperation())
                }
                return parseLevel(level + 1)
            }
            // For "x op y op z", each new operator wraps the tree built so far, giving ((x op y)
            // op z).
            var left = parseLevel(level + 1)
            while (true) {
                val creator = peekSymbol(creators) ?: return left
                pos += creator.symbol.length
                left = BinaryFlagExpression(left, parseLevel(level + 1), creator.createOperation())
            }
        }

        fun parseOperand(): Expression {
            skipSpaces()
            // Reached by empty input or by a dangling operator, e.g. "a ==".
            if (pos >= text.length) throw YSError("Condition \"$text\" ends too early")
            val c = text[pos]
            return when {
                c == '(' -> {
                    pos++
                    val inner = parseLevel(0)
                    expect(')')
                    inner
                }
                c == '\'' -> Literal(Variable.createString(quoted()))
                // Only a 'v' directly before a quote starts a version; a name such as version goes
                // to the identifier branch.
                c == 'v' && text.startsWith("v'", pos) -> {
                    pos++
                    VersionLiteral(Version(quoted()))
                }
                c == '[' -> {
                    pos++
                    val items = mutableListOf<String>()
                    skipSpaces()
                    // Items must be quoted strings and commas are optional, so ['a' 'b'] also
                    // parses; a missing ']' throws in expect.
                    while (pos < text.length && text[pos] != ']') {
                        items += quoted()
                        skipSpaces()
                        if (pos < text.length && text[pos] == ',') pos++
                        skipSpaces()
                    }
                    expect(']')
                    ListLiteral(items)
                }
                // A leading '-' joins the number: "-2.5" becomes a DoubleLiteral and "-3" an Int.
                // A lone '-' or an integer beyond Int's range makes toInt throw.
                c.isDigit() || c == '-' -> {
                    val start = pos
                    pos++
                    while (pos < text.length && (text[pos].isDigit() || text[pos] == '.')) pos++
                    val number = text.substring(start, pos)
                    if (number.contains('.')) DoubleLiteral(number.toDouble()) else Literal(Variable.createInt(number.toInt()))
                }
                c.isLetter() || c == '_' -> {
                    val start = pos
                    while (pos < text.length && (text[pos].isLetterOrDigit() || text[pos] == '_')) pos++
                    when (val name = text.substring(start, pos)) {
                        "true" -> Literal(Variable.createBoolean(true))
                        "false" -> Literal(Variable.createBoolean(false))
                        else -> Reference(name)
                    }
                }
                else -> {
                    // Any other character is consumed and becomes an UnknownOperationFunction
                    // instead of failing here.
                    pos++
                    UnknownOperationFunction(c.toString())
                }
            }
        }

        private fun quoted(): String {
            skipSpaces()
            if (pos >= text.length || text[pos] != '\'') throw YSError("Expected a quoted value in condition \"$text\"")
            // There is no escaping, so the value ends at the next quote.
            val end = text.indexOf('\'', pos + 1)
            if (end < 0) throw YSError("Unclosed quote in condition \"$text\"")
            val value = text.substring(pos + 1, end)
            pos = end + 1
            return value
        }

        private fun expect(c: Char) {
            skipSpaces()
            if (pos >= text.length || text[pos] != c) throw YSError("Expected '$c' in condition \"$text\"")
            pos++
        }
    }

    private class Literal(private val value: Variable) : Expression {
        override fun evaluate(values: Map<String, Variable>): Variable = value
    }

    private class Reference(private val name: String) : Expression {
        override fun evaluate(values: Map<String, Variable>): Variable = values[name] ?: throw MissingVariableError(name)
    }
}
