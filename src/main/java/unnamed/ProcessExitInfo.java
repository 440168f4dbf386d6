/*
 * Value object for a process exit: a reason, a description that may be null, and a timestamp.
 * Equality, hashing and the text form are built from all three.
 */
package unnamed;

public final class ProcessExitInfo {
    public final String description;
    public final ProcessReason reason;
    public final long timestampMillis;

    public ProcessExitInfo(ProcessReason reason, String str, long j) {
        this.reason = reason;
        this.description = str;
        this.timestampMillis = j;
    }

    public final String getDescription() {
        return this.description;
    }

    public final ProcessReason getReason() {
        return this.reason;
    }

    public final long getTimestampMillis() {
        return this.timestampMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessExitInfo)) {
            return false;
        }
        ProcessExitInfo processExitInfo = (ProcessExitInfo) obj;
        // Reasons are compared by identity, descriptions through KeyComparator.equal, and
        // timestamps by number.
        if (this.reason == processExitInfo.reason && KeyComparator.equal(this.description, processExitInfo.description) && this.timestampMillis == processExitInfo.timestampMillis) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.reason.hashCode() * 31;
        String str = this.description;
        // The hash is (reason hash * 31 + description hash) * 31 + timestamp hash, with a null
        // description counting as 0; a null reason throws NullPointerException.
        return Long.hashCode(this.timestampMillis) + ((hashCode + (str == null ? 0 : str.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        // The text starts with ProcessExit(reason= and adds the description and timestampMillis
        // labels; Formats.appendLong is given the timestamp and a closing parenthesis.
        StringBuilder sb = new StringBuilder("ProcessExit(reason=");
        sb.append(this.reason);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", timestampMillis=");
        return Formats.appendLong(this.timestampMillis, ")", sb);
    }
}
