package com.evdador.android.diagnostics;

/**
 * Declares no members, so implementers owe no particular behaviour.
 */
public interface ClientErrorReportTransport {
}
