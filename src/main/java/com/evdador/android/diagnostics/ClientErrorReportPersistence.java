package com.evdador.android.diagnostics;

/**
 * Declares no members. The store casts its instance to the SharedPreferences implementation.
 */
public interface ClientErrorReportPersistence {
}
