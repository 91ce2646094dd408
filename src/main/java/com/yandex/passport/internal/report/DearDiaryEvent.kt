/*
 * Event tree for dear diary reporting, with fixed upload and database error events plus methods
 * and params groups whose children are named at runtime.
 */
package com.yandex.passport.internal.report

internal object DearDiaryEvent : ReportEvent(subdomain = "dear_diary") {
    object DearDiaryMethods : ReportEvent(parent = DearDiaryEvent, subdomain = "methods") {
        /**
         * Built per call, so any string becomes a child segment under methods.
         */
        class DearDiaryMethodsValue(value : String): ReportEvent(parent = DearDiaryMethods, subdomain = value)
    }
    object DearDiaryParams : ReportEvent(parent = DearDiaryEvent, subdomain = "params") {
        class DearDiaryParamsValue(value : String): ReportEvent(parent = DearDiaryParams, subdomain = value) {
            /**
             * An inner class, so it needs an existing params value instance and uses it as its
             * parent, giving a three-level params path.
             */
            inner class DearDiaryParamsValueNested(value: String): ReportEvent(parent = this@DearDiaryParamsValue, subdomain = value)
        }
    }
    object DearDiaryUpload: ReportEvent(parent = DearDiaryEvent, subdomain = "upload")
    object DearDiaryErrorWorkWithDb : ReportEvent(parent = DearDiaryEvent, subdomain = "error_work_with_db")
}
