/*
 * Subclasses vz0$a and passes the given vz0 instance straight to its constructor, adding nothing
 * else.
 */
package unnamed;

import ads_mobile_sdk.vz0$a;

public final class AdSdkWrapper extends vz0$a {
  public AdSdkWrapper(ads_mobile_sdk.vz0 ad) {
    super(ad);
  }
}
