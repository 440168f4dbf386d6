/*
 * Forwards app log messages, exceptions and non-fatal reports to the crash reporter by handing
 * events to its controller's worker dispatcher. Reports carry custom keys built from the caller's
 * map. The fallback message is sent as a key and also remembered. After each report, flushKeys
 * resends the remembered keys with blank or zero values.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CrashReportLogger implements AppLogger {
    public final CrashReporter controller;
    public final LinkedHashMap customKeys;
    public final LinkedHashMap fallbackKeys;

    public CrashReportLogger(CrashReporter crashReporter) {
        this.controller = crashReporter;
        this.customKeys = new LinkedHashMap();
        this.fallbackKeys = new LinkedHashMap();
    }

    /**
     * Each remembered fallback key is sent again with an empty value and each custom key with the
     * string 0. Both maps are then emptied, so the next flush sends nothing for them.
     */
    public final void flushKeys() {
        Iterator it = this.fallbackKeys.entrySet().iterator();
        while (it.hasNext()) {
            String key = (String) ((Map.Entry) it.next()).getKey();
            CrashController crashController = this.controller.controller;
            ((CrashDispatcher) crashController.worker.dispatcher).dispatch(new CrashEvent(crashController, key, "", (byte) 2));
        }
        this.fallbackKeys.clear();
        Iterator it2 = this.customKeys.entrySet().iterator();
        while (it2.hasNext()) {
            String key = (String) ((Map.Entry) it2.next()).getKey();
            CrashController crashController = this.controller.controller;
            String value = Integer.toString(0);
            ((CrashDispatcher) crashController.worker.dispatcher).dispatch(new CrashEvent(crashController, key, value, (byte) 2));
        }
        this.customKeys.clear();
    }

    @Override
    public final void logMessage(String str) {
        CrashController crashController = this.controller.controller;
        // Elapsed time is counted from the controller's start time: a start at 1000 and a call at
        // 4500 give 3500 ms. This event goes through post, not dispatch.
        long elapsedMillis = System.currentTimeMillis() - crashController.startTime;
        ((CrashDispatcher) crashController.worker.dispatcher).post(new LogEvent(crashController, elapsedMillis, str));
    }

    @Override
    public final void recordException(Throwable th, Map map) {
        if (th.getMessage() == null) {
            String.valueOf(th);
        }
        CustomKeysBuilder customKeysBuilder = new CustomKeysBuilder((byte) 0);
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Keys and values are cast to String, so a non-String entry throws ClassCastException
            // before anything is dispatched.
            customKeysBuilder.put((String) entry.getKey(), (String) entry.getValue());
        }
        CustomKeysBuilder build = customKeysBuilder.build();
        CrashController crashController = this.controller.controller;
        HashMap keys = build.map;
        ((CrashDispatcher) crashController.worker.dispatcher).dispatch(new CrashEvent(crashController, th, keys, (byte) 3));
        // The flush runs after the report, so the report is dispatched before the events that
        // blank the fallback key.
        flushKeys();
    }

    @Override
    public final void recordNonFatal(String str, Map map) {
        CustomKeysBuilder customKeysBuilder = new CustomKeysBuilder((byte) 0);
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            customKeysBuilder.put((String) entry.getKey(), (String) entry.getValue());
        }
        // The report uses a new Throwable with a prefixed message, so "disk full" becomes
        // "Non-fatal: disk full".
        Throwable th = new Throwable("Non-fatal: ".concat(str));
        CustomKeysBuilder build = customKeysBuilder.build();
        CrashController crashController = this.controller.controller;
        HashMap keys = build.map;
        ((CrashDispatcher) crashController.worker.dispatcher).dispatch(new CrashEvent(crashController, th, keys, (byte) 3));
        flushKeys();
    }

    @Override
    public final void setFallbackMessage(String str) {
        CrashController crashController = this.controller.controller;
        ((CrashDispatcher) crashController.worker.dispatcher).dispatch(new CrashEvent(crashController, "fallback", str, (byte) 2));
        // Remembering the key lets the next flushKeys blank it; calling again overwrites the same
        // entry, so at most one fallback key is held.
        this.fallbackKeys.put("fallback", str);
    }
}
