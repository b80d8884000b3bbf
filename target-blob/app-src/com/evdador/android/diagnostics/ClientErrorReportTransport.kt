package com.evdador.android.diagnostics

/**
 * Delivers one report under its authorization; true only when the server has accepted it.
 */
interface ClientErrorReportTransport {
    suspend fun send(report: ClientErrorReport, authorization: ClientErrorReportAuthorization): Boolean
}
