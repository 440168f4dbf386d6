/*
 * Immutable event saying whether the volume limit is on for one stream type; equality, hashing and
 * text use both fields.
 */
package unnamed;

public final class VolumeLimitEnabledChanged implements VolumeEvent {
    public final VolumeStream streamType;
    public final boolean isEnabled;

    public VolumeLimitEnabledChanged(VolumeStream streamType, boolean isEnabled) {
        // getClass rejects a null stream type with a NullPointerException at construction.
        streamType.getClass();
        this.streamType = streamType;
        this.isEnabled = isEnabled;
    }

    public final VolumeStream getStreamType() {
        return this.streamType;
    }

    public final boolean isEnabled() {
        return this.isEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VolumeLimitEnabledChanged)) {
            return false;
        }
        VolumeLimitEnabledChanged other = (VolumeLimitEnabledChanged) obj;
        // Stream types are compared by identity, not by equals.
        return this.streamType == other.streamType
                && this.isEnabled == other.isEnabled;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * the stream hash plus 1231 for true or 1237 for false.
        int hashCode = this.streamType.hashCode() * 31;
        return Boolean.hashCode(this.isEnabled) + hashCode;
    }

    @Override
    public final String toString() {
        // The text looks like VolumeLimitEnabledChanged(streamType=S, isEnabled=true).
        StringBuilder sb = new StringBuilder("VolumeLimitEnabledChanged(streamType=");
        sb.append(this.streamType);
        sb.append(", isEnabled=");
        sb.append(this.isEnabled);
        sb.append(')');
        return sb.toString();
    }
}
