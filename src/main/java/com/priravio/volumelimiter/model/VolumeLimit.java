package com.priravio.volumelimiter.model;

public final class VolumeLimit {
    public final int selectedMin;
    public final int selectedMax;

    /**
     * Any pair of values is accepted; selectedMin is not checked against selectedMax.
     */
    public VolumeLimit(int selectedMin, int selectedMax) {
        this.selectedMin = selectedMin;
        this.selectedMax = selectedMax;
    }

    public final int getSelectedMin() {
        return this.selectedMin;
    }

    public final int getSelectedMax() {
        return this.selectedMax;
    }

    public final VolumeLimit copy(int selectedMin, int selectedMax) {
        return new VolumeLimit(selectedMin, selectedMax);
    }

    public String toString() {
        return "VolumeLimit(selectedMin=" + this.selectedMin + ", selectedMax=" + this.selectedMax + ")";
    }

    /**
     * For example, min 2 and max 10 give 2*31+10 = 72. Equal limits always hash alike.
     */
    public int hashCode() {
        return this.selectedMin * 31 + this.selectedMax;
    }

    /**
     * Value equality: two limits match only when both bounds match.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof VolumeLimit) {
                VolumeLimit limit = (VolumeLimit)other;
                if (this.selectedMin == limit.selectedMin && this.selectedMax == limit.selectedMax) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
