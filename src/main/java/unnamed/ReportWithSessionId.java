/*
 * Immutable triple of a crash report, a session id and the report's file, with value equality over
 * all three. The constructor rejects a null session id or file, but stores the report unchecked.
 */
package unnamed;

import java.io.File;

public final class ReportWithSessionId {
    public final CrashReport report;
    public final String sessionId;
    public final File reportFile;

    public ReportWithSessionId(CrashReport report, String sessionId, File reportFile) {
        this.report = report;
        // sessionId is checked before reportFile, so when both are null the error names sessionId.
        if (sessionId != null) {
            this.sessionId = sessionId;
            if (reportFile != null) {
                this.reportFile = reportFile;
                return;
            } else {
                ErrorThrower.reportNull("Null reportFile");
                // If reportNull returns, throw null raises a NullPointerException. The constructor
                // therefore never finishes with a final field left unset.
                throw null;
            }
        }
        ErrorThrower.reportNull("Null sessionId");
        throw null;
    }

    public static ReportWithSessionId create(CrashReport report, String sessionId, File reportFile) {
        return new ReportWithSessionId(report, sessionId, reportFile);
    }

    /**
     * Returns the report under its wider CrashReportBase type.
     */
    public final CrashReportBase getReport() {
        return this.report;
    }

    public final File getReportFile() {
        return this.reportFile;
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ReportWithSessionId) {
            ReportWithSessionId reportWithSessionId = (ReportWithSessionId) obj;
            // All three parts must be equal. sessionId and reportFile are non-null by
            // construction, so their equals calls are made directly on them.
            if (this.report.equals(reportWithSessionId.report) && this.sessionId.equals(reportWithSessionId.sessionId) && this.reportFile.equals(reportWithSessionId.reportFile)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from the report hash XOR 1000003. Each step multiplies the running value by
        // 1000003 and XORs in the next part's hash, so the order of parts changes the result.
        return ((((this.report.hashCode() ^ 1000003) * 1000003) ^ this.sessionId.hashCode()) * 1000003) ^ this.reportFile.hashCode();
    }

    @Override
    public final String toString() {
        return "CrashlyticsReportWithSessionId{report=" + this.report + ", sessionId=" + this.sessionId + ", reportFile=" + this.reportFile + "}";
    }
}
