package com.evdador.android.diagnostics

/** The device environment and the clock that tracker failure reports are stamped with. */
class TrackerFailureReportFactory(
    val environment: TrackerFailureEnvironment,
    val clock: () -> Long = System::currentTimeMillis,
)
