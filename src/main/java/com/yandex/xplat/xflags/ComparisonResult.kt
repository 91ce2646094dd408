/*
 * Result of comparing two values, or which argument was invalid.
 */
package com.yandex.xplat.xflags

enum class ComparisonResult { Less, Eq, Greater, IncorrectFirstArg, IncorrectSecondArg }
