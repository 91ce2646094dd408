/*
 * Turns diary statistics and database failures into analytics events. Each method wraps its
 * arguments in report parameters and passes them, with a DearDiaryEvent, to the inherited report
 * call. Method and parameter counts get event values built from their names, so each name yields
 * its own event, while reportTotal sends one overall count.
 */
package com.yandex.passport.internal.report.diary

import com.yandex.passport.internal.report.CountParam
import com.yandex.passport.internal.report.DearDiaryEvent
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.MethodNameParam
import com.yandex.passport.internal.report.MethodParam
import com.yandex.passport.internal.report.ParamNameParam
import com.yandex.passport.internal.report.ParamValueParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.reporters.BaseReporter

internal class DiaryReporter(eventReporter: EventReporter) : BaseReporter(eventReporter) {

    fun reportThrowable(throwable: Throwable, method: MethodDiary) {
        val throwableParam = ThrowableParam(throwable)
        // The enum's string, such as "delete_uploaded", is sent rather than the constant's name.
        val methodParam = MethodParam(method.from)
        report(DearDiaryEvent.DearDiaryErrorWorkWithDb, throwableParam, methodParam)
    }

    fun reportMethod(methodName: String, count: Int) {
        report(
            DearDiaryEvent.DearDiaryMethods.DearDiaryMethodsValue(methodName),
            MethodNameParam(methodName),
            CountParam(count)
        )
    }

    fun reportParameter(paramName: String, paramValue: String, methodName: String, count: Int) {
        // The event is nested by parameter name and then by value, so one name with two values
        // gives two separate events; the same strings also go out as parameters.
        report(
            DearDiaryEvent.DearDiaryParams.DearDiaryParamsValue(paramName)
                .DearDiaryParamsValueNested(paramValue),
            MethodNameParam(methodName),
            ParamNameParam(paramName),
            ParamValueParam(paramValue),
            CountParam(count)
        )
    }

    fun reportTotal(count: Int) {
        report(DearDiaryEvent.DearDiaryUpload, CountParam(count))
    }
}
