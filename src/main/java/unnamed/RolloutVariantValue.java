/*
 * Holds a rollout id and a variant id as an immutable pair, with field-based equality, a
 * 1000003-based hash and a RolloutVariant{rolloutId=..., variantId=...} text form.
 */
package unnamed;

public final class RolloutVariantValue extends BaseVariant {
  public final String rolloutId;
  public final String variantId;

  public RolloutVariantValue(String rolloutId, String variantId) {
    this.rolloutId = rolloutId;
    this.variantId = variantId;
  }

  /**
   * Both ids are compared with direct equals calls, so they must be non-null on this instance. The
   * argument only has to pass a BaseVariant check before the cast.
   */
  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof BaseVariant) {
      RolloutVariantValue other = (RolloutVariantValue) ((BaseVariant) obj);
      if (this.rolloutId.equals(other.rolloutId) && this.variantId.equals(other.variantId)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Uses the same two ids as equals, so equal values always hash alike.
   */
  @Override
  public final int hashCode() {
    int hashCode = this.rolloutId.hashCode();
    return ((hashCode ^ 1000003) * 1000003) ^ this.variantId.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("RolloutVariant{rolloutId=");
    sb.append(this.rolloutId);
    sb.append(", variantId=");
    return Messages.build(sb, this.variantId, "}");
  }
}
