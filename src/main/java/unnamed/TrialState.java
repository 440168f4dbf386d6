/*
 * Immutable snapshot of a trial timer result plus banner-dismissed, ad-loading and pro-purchased
 * flags, with masked copying and value equality. getTrialLevel derives which banner state applies
 * from these fields, or returns null. DEFAULT is a not-started timer with 0 and TrialInfo.NONE,
 * with all flags false.
 */
package unnamed;

public final class TrialState {
    public static final TrialState DEFAULT;
    public final TimerResult trialStatus;
    public final boolean isBannerDismissed;
    public final boolean isLoadingAd;
    public final boolean isProPurchased;

    static {
        TrialInfo trialInfo = TrialInfo.NONE;
        TimerState timerState = TimerState.NOT_STARTED;
        TimerResult timerResult = new TimerResult(timerState, 0L, trialInfo);
        DEFAULT = new TrialState(timerResult, false, false, false);
    }

    public TrialState(TimerResult trialStatus, boolean isBannerDismissed, boolean isLoadingAd, boolean isProPurchased) {
        this.trialStatus = trialStatus;
        this.isBannerDismissed = isBannerDismissed;
        this.isLoadingAd = isLoadingAd;
        this.isProPurchased = isProPurchased;
    }

    /**
     * A set mask bit keeps the source's field and ignores the argument. Bit 1 covers trialStatus,
     * 2 isBannerDismissed, 4 isLoadingAd and 8 isProPurchased. Mask 13 (1+4+8) therefore copies
     * everything except isBannerDismissed, which takes the passed value.
     */
    public static TrialState copy$default(TrialState trialState, TimerResult trialStatus, boolean isBannerDismissed, boolean isLoadingAd, boolean isProPurchased, int mask) {
        if ((mask & 1) != 0) {
            trialStatus = trialState.trialStatus;
        }
        boolean newBannerDismissed = (mask & 2) != 0 ? trialState.isBannerDismissed : isBannerDismissed;
        boolean newLoadingAd = (mask & 4) != 0 ? trialState.isLoadingAd : isLoadingAd;
        boolean newProPurchased = (mask & 8) != 0 ? trialState.isProPurchased : isProPurchased;
        // getClass on null throws NullPointerException. A null source state or a null resulting
        // trialStatus therefore fails before construction.
        trialState.getClass();
        trialStatus.getClass();
        return new TrialState(trialStatus, newBannerDismissed, newLoadingAd, newProPurchased);
    }

    public final TrialBannerState getTrialLevel() {
        // A dismissed banner or a purchase hides the banner whatever the timer says. Loading
        // outranks every timer state.
        if (this.isBannerDismissed || this.isProPurchased) {
            return null;
        }
        if (this.isLoadingAd) {
            return TrialBannerState.LOADING;
        }
        TimerResult timerResult = this.trialStatus;
        TimerState timerState = timerResult.state;
        TimerState notStarted = TimerState.NOT_STARTED;
        // A not-started timer gives the pre-trial banner only when trial info is present. With
        // TrialInfo.NONE, as in DEFAULT, it falls through and returns null.
        if (timerState == notStarted && timerResult.trialInfo != TrialInfo.NONE) {
            return TrialBannerState.PRE_TRIAL;
        }
        if (timerState == TimerState.ACTIVE) {
            return TrialBannerState.ACTIVE_TRIAL;
        }
        if (timerState == TimerState.EXPIRED) {
            return TrialBannerState.EXPIRED;
        }
        // Both expired states map to the same banner.
        if (timerState == TimerState.EXPIRED_AND_PROCESSED) {
            return TrialBannerState.EXPIRED;
        }
        // Any other timer state gives no banner.
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TrialState) {
                TrialState trialState = (TrialState) obj;
                // Equal only when the timer results are equal and all three flags match.
                if (!this.trialStatus.equals(trialState.trialStatus) || this.isBannerDismissed != trialState.isBannerDismissed || this.isLoadingAd != trialState.isLoadingAd || this.isProPurchased != trialState.isProPurchased) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Chains trialStatus, isBannerDismissed and isLoadingAd with multiplier 31, then adds
        // isProPurchased's hash last. Keep it in step with equals when fields change.
        return Boolean.hashCode(this.isProPurchased) + AdEnumUtils.hashBoolean(AdEnumUtils.hashBoolean(this.trialStatus.hashCode() * 31, 31, this.isBannerDismissed), 31, this.isLoadingAd);
    }

    @Override
    public final String toString() {
        return "TrialState(trialStatus=" + this.trialStatus + ", isBannerDismissed=" + this.isBannerDismissed + ", isLoadingAd=" + this.isLoadingAd + ", isProPurchased=" + this.isProPurchased + ")";
    }
}
