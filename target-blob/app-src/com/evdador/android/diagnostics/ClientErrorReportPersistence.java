package com.evdador.android.diagnostics;

/**
 * Where the store keeps its JSON array text of pending reports.
 */
public interface ClientErrorReportPersistence {
    String readJson();

    boolean writeJson(String json);
}
