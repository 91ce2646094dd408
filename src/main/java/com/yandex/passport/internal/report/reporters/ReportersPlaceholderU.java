/*
 * Declares an empty final class with no fields or methods.
 */
package com.yandex.passport.internal.report.reporters;

public final class ReportersPlaceholderU {}
