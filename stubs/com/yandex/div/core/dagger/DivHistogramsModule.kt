// Stand-in for the div layout library's histograms module (the maker's library, not in the tree):
// the reporter made over the host's recorder.
package com.yandex.div.core.dagger

import com.yandex.div.histogram.HistogramReporter
import unnamed.HistogramRecorder3

fun createHistogramReporter(delegate: HistogramRecorder3): HistogramReporter = HistogramReporter(delegate)
