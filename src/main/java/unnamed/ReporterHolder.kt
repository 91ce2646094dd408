package unnamed

import com.yandex.div.histogram.DivParsingHistogramReporter

/** Holder of div parsing histogram reporter. */
open class ReporterHolder(initReporter: () -> DivParsingHistogramReporter) {
  /**
   * initReporter runs at most once, on the first read of the lazy value.
   */
  private val reporterLazy = lazy(initReporter)
}
