/*
 * Builds a table from Proxy.Type ordinals to switch case numbers: DIRECT maps to 1 and HTTP to 2.
 * Any other type, such as SOCKS, keeps the array's default of 0.
 */
package unnamed;

import java.net.Proxy;

// Maps Proxy.Type ordinals to switch case indices.
public abstract class ProxyTypeMapping {
  public static final int[] $SwitchMap$java$net$Proxy$Type;

  static {
    int[] mapping = new int[Proxy.Type.values().length];
    mapping[Proxy.Type.DIRECT.ordinal()] = 1;
    mapping[Proxy.Type.HTTP.ordinal()] = 2;
    $SwitchMap$java$net$Proxy$Type = mapping;
  }
}
