/*
 * Hands each event to the inherited b, cast to ib, through a$1 after first calling the inherited
 * d$2; both methods differ only in the event type they accept.
 */
package unnamed;

import ads_mobile_sdk.vz0$a;

public final class AdListenerForwarder extends vz0$a {

    public AdListenerForwarder(ads_mobile_sdk.vz0 owner) {
        super(owner);
    }

    public final void forwardGeneral(ads_mobile_sdk.gb event) {
        d$2();
        ((ads_mobile_sdk.ib) b).a$1(event);
    }

    public final void forwardReward(ads_mobile_sdk.ra event) {
        d$2();
        ((ads_mobile_sdk.ib) b).a$1(event);
    }
}
