/*
 * Immutable value holder for a snapshot of audio-limiter debug data: two audio controllers, a
 * music-limit flag and an optional limit. equals compares all four fields in order and returns
 * false at the first mismatch. hashCode combines the same four fields, so equal objects hash
 * alike. toString lists every field by name.
 */
package unnamed;

public final class VolumeLimiterDebugState {

    public final AudioController currentAudioDevice;

    public final AudioController observedSpeaker;
    public final boolean musicLimitEnabled;

    public final VolumeLimit musicLimit;

    public VolumeLimiterDebugState(AudioController currentAudioDevice, AudioController observedSpeaker, boolean musicLimitEnabled, VolumeLimit musicLimit) {
        // Only the two controllers are null-checked, so musicLimit may be null.
        currentAudioDevice.getClass();
        observedSpeaker.getClass();
        this.currentAudioDevice = currentAudioDevice;
        this.observedSpeaker = observedSpeaker;
        this.musicLimitEnabled = musicLimitEnabled;
        this.musicLimit = musicLimit;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VolumeLimiterDebugState)) {
            return false;
        } else {
            VolumeLimiterDebugState state = (VolumeLimiterDebugState)other;
            if (!CoreUtils.areEqual(this.currentAudioDevice, state.currentAudioDevice)) {
                return false;
            } else if (!CoreUtils.areEqual(this.observedSpeaker, state.observedSpeaker)) {
                return false;
            } else if (this.musicLimitEnabled != state.musicLimitEnabled) {
                return false;
            } else {
                return CoreUtils.areEqual(this.musicLimit, state.musicLimit);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The controllers are dereferenced directly, which relies on the constructor's null
        // checks.
        int result = this.currentAudioDevice.hashCode();
        result = result * 31 + this.observedSpeaker.hashCode();
        result = AdEnumUtils.hashBoolean(result * 31, 31, this.musicLimitEnabled);
        VolumeLimit musicLimit = this.musicLimit;
        // A null limit adds 0, so hashing never dereferences a missing limit.
        result += musicLimit == null ? 0 : musicLimit.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "VolumeLimiterDebugState(currentAudioDevice=" + this.currentAudioDevice + ", observedSpeaker=" + this.observedSpeaker + ", musicLimitEnabled=" + this.musicLimitEnabled + ", musicLimit=" + this.musicLimit + ')';
    }
}
