/*
 * Immutable value of eight boolean feature flags. equals, hashCode and toString each cover all
 * eight in declaration order.
 */
package unnamed;

public final class ProFeaturesAllowed {
    public final boolean separateLimitsAllowed;
    public final boolean separateLimitsEnabled;
    public final boolean lowerLimitsAllowed;
    public final boolean lowerLimitsEnabled;
    public final boolean pinAllowed;
    public final boolean themeOverrideAllowed;
    public final boolean widgetTileAllowed;
    public final boolean detectVolumeSpikesAllowed;

    /**
     * Arguments follow field order. Because all eight are booleans, swapping two still compiles,
     * so check call sites whenever a flag is added or reordered.
     */
    public ProFeaturesAllowed(boolean separateLimitsAllowed, boolean separateLimitsEnabled, boolean lowerLimitsAllowed, boolean lowerLimitsEnabled, boolean pinAllowed, boolean themeOverrideAllowed, boolean widgetTileAllowed, boolean detectVolumeSpikesAllowed) {
        this.separateLimitsAllowed = separateLimitsAllowed;
        this.separateLimitsEnabled = separateLimitsEnabled;
        this.lowerLimitsAllowed = lowerLimitsAllowed;
        this.lowerLimitsEnabled = lowerLimitsEnabled;
        this.pinAllowed = pinAllowed;
        this.themeOverrideAllowed = themeOverrideAllowed;
        this.widgetTileAllowed = widgetTileAllowed;
        this.detectVolumeSpikesAllowed = detectVolumeSpikesAllowed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null. The class is final, so no subclass can break symmetry.
        if (!(obj instanceof ProFeaturesAllowed)) {
            return false;
        }
        ProFeaturesAllowed proFeaturesAllowed = (ProFeaturesAllowed) obj;
        // Fields are compared one at a time, and the first mismatch returns false. A new flag
        // needs a check here and a term in hashCode.
        if (this.separateLimitsAllowed != proFeaturesAllowed.separateLimitsAllowed) {
            return false;
        }
        if (this.separateLimitsEnabled != proFeaturesAllowed.separateLimitsEnabled) {
            return false;
        }
        if (this.lowerLimitsAllowed != proFeaturesAllowed.lowerLimitsAllowed) {
            return false;
        }
        if (this.lowerLimitsEnabled != proFeaturesAllowed.lowerLimitsEnabled) {
            return false;
        }
        if (this.pinAllowed != proFeaturesAllowed.pinAllowed) {
            return false;
        }
        if (this.themeOverrideAllowed != proFeaturesAllowed.themeOverrideAllowed) {
            return false;
        }
        if (this.widgetTileAllowed != proFeaturesAllowed.widgetTileAllowed) {
            return false;
        }
        return this.detectVolumeSpikesAllowed == proFeaturesAllowed.detectVolumeSpikesAllowed;
    }

    @Override
    public final int hashCode() {
        // Starts from the first flag's hash times 31, and each nested hashBoolean call folds in
        // the next flag with multiplier 31, from separateLimitsEnabled through widgetTileAllowed.
        int hashBoolean = AdEnumUtils.hashBoolean(AdEnumUtils.hashBoolean(AdEnumUtils.hashBoolean(AdEnumUtils.hashBoolean(AdEnumUtils.hashBoolean(AdEnumUtils.hashBoolean(Boolean.hashCode(this.separateLimitsAllowed) * 31, 31, this.separateLimitsEnabled), 31, this.lowerLimitsAllowed), 31, this.lowerLimitsEnabled), 31, this.pinAllowed), 31, this.themeOverrideAllowed), 31, this.widgetTileAllowed);
        // The last flag is added without a further multiply. Two values that differ only in
        // detectVolumeSpikesAllowed therefore differ in hash by the gap between
        // Boolean.hashCode(true), 1231, and Boolean.hashCode(false), 1237, which is 6.
        return Boolean.hashCode(this.detectVolumeSpikesAllowed) + hashBoolean;
    }

    @Override
    public final String toString() {
        // Output reads like ProFeaturesAllowed(separateLimitsAllowed=true,
        // separateLimitsEnabled=false, ...), with every flag named in declaration order.
        StringBuilder sb = new StringBuilder("ProFeaturesAllowed(separateLimitsAllowed=");
        sb.append(this.separateLimitsAllowed);
        sb.append(", separateLimitsEnabled=");
        sb.append(this.separateLimitsEnabled);
        sb.append(", lowerLimitsAllowed=");
        // By its argument order, appendFlags adds lowerLimitsAllowed, its label,
        // lowerLimitsEnabled and the next label, so the text stays in field order.
        AdEnumUtils.appendFlags(sb, this.lowerLimitsAllowed, ", lowerLimitsEnabled=", this.lowerLimitsEnabled, ", pinAllowed=");
        AdEnumUtils.appendFlags(sb, this.pinAllowed, ", themeOverrideAllowed=", this.themeOverrideAllowed, ", widgetTileAllowed=");
        sb.append(this.widgetTileAllowed);
        sb.append(", detectVolumeSpikesAllowed=");
        sb.append(this.detectVolumeSpikesAllowed);
        sb.append(")");
        return sb.toString();
    }
}
