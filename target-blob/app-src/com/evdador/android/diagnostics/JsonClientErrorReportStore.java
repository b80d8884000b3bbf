package com.evdador.android.diagnostics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Result.Failure;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;
import kotlin.text.StringsKt;

/**
 * Keeps pending reports as one JSON array string in the persistence passed in.
 */
public final class JsonClientErrorReportStore {
    public final ClientErrorReportPersistence persistence;

    static {
        new Companion(0);
    }

    public static final class Companion {
        public Companion(int i) {
            this();
        }

        private Companion() {
        }
    }

    public JsonClientErrorReportStore(ClientErrorReportPersistence clientErrorReportPersistence) {
        this.persistence = clientErrorReportPersistence;
    }

    /**
     * Synchronized so that two concurrent saves can't read the same list and overwrite each
     * other's additions.
     */
    public final synchronized boolean saveReport(ClientErrorReport report) {
        List obj;
        List loadReports = loadReports();
        ArrayList arrayList = new ArrayList();
        // A report whose incidentId already exists replaces the old entry and moves to the end, so
        // it counts as the newest.
        for (Object obj2 : loadReports) {
            if (!Intrinsics.areEqual(((ClientErrorReport) obj2).incidentId, report.incidentId)) {
                arrayList.add(obj2);
            }
        }
        List withReport = CollectionsKt.plus(arrayList, report);
        int size = withReport.size();
        // Keep only the 20 most recent reports.
        if (20 >= size) {
            obj = CollectionsKt.toList(withReport);
        } else {
            ArrayList arrayList2 = new ArrayList(20);
            // With 20 reports stored and one new id, size is 21. Indexes 1 to 20 are kept and the
            // oldest at index 0 is dropped.
            for (int i = size - 20; i < size; i++) {
                arrayList2.add(withReport.get(i));
            }
            obj = arrayList2;
        }
        return writeReports(obj);
    }

    /**
     * Returns an empty list when the key is missing, blank or not a JSON array. Entries that fail
     * fromJson are skipped one at a time, so one bad entry does not discard the rest.
     */
    public final List<ClientErrorReport> loadReports() {
        Object obj;
        Object parsed;
        String string = this.persistence.readJson();
        if (string != null) {
            if (StringsKt.isBlank(string)) {
                string = null;
            }
            if (string != null) {
                try {
                    obj = new JSONArray(string);
                } catch (Throwable th) {
                    obj = ResultKt.createFailure(th);
                }
                if (obj instanceof Failure) {
                    obj = null;
                }
                JSONArray jSONArray = (JSONArray) obj;
                if (jSONArray != null) {
                    ListBuilder reportList = new ListBuilder(10);
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        try {
                            JSONObject jSONObject = jSONArray.getJSONObject(i);
                            Intrinsics.checkNotNullExpressionValue(jSONObject, "getJSONObject(...)");
                            ClientErrorReport.Companion companion4 = ClientErrorReport.companion;
                            companion4.getClass();
                            parsed = ClientErrorReport.Companion.fromJson(jSONObject);
                        } catch (Throwable th2) {
                            parsed = ResultKt.createFailure(th2);
                        }
                        if (parsed instanceof Failure) {
                            parsed = null;
                        }
                        ClientErrorReport clientErrorReport = (ClientErrorReport) parsed;
                        if (clientErrorReport != null) {
                            reportList.add(clientErrorReport);
                        }
                    }
                    return CollectionsKt.build(reportList);
                }
            }
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Writes the whole list and replaces what was stored. commit blocks until the write finishes,
     * and its result is returned. JSON errors are rethrown unchecked.
     */
    public final boolean writeReports(List list) {
        try {
            JSONArray jSONArray = new JSONArray();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ClientErrorReport clientErrorReport = (ClientErrorReport) it.next();
                // toJson leaves out these keys, but fromJson requires them. Without them every
                // stored entry would be dropped on the next load.
                JSONObject put = clientErrorReport.toJson().put("incident_id", clientErrorReport.incidentId).put("occurred_at_millis", clientErrorReport.occurredAtMillis);
                String str = clientErrorReport.ownerUserId;
                if (str != null) {
                    if (StringsKt.isBlank(str)) {
                        str = null;
                    }
                    if (str != null) {
                        put.put("owner_user_id", str);
                    }
                }
                Intrinsics.checkNotNullExpressionValue(put, "apply(...)");
                jSONArray.put(put);
            }
            String jSONArray2 = jSONArray.toString();
            Intrinsics.checkNotNullExpressionValue(jSONArray2, "toString(...)");
            boolean commit = this.persistence.writeJson(jSONArray2);
            if (!commit) {
                Log.e("ClientErrorReporter", "Failed to persist client error report outbox");
            }
            return commit;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
