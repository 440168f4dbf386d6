/*
 * Passes the result of lv.d() to the vz0.a superclass constructor and adds nothing else.
 */
package unnamed;

import ads_mobile_sdk.vz0;

public final class DefaultSdkSettings extends vz0.a {
  public DefaultSdkSettings() {
    super(ads_mobile_sdk.lv.d());
  }
}
