/*
 * Base for property references identified by owner, name, signature and bound receiver; comparison
 * and text fall back to the computed object when that is a different one.
 */
package unnamed;

public abstract class PropertyRefBase extends CallableRefBase implements PropertyApi {
    public final boolean isTopLevel;

    /**
     * Bit 0 of flags becomes the super constructor's boolean, and isTopLevel is false, so compute
     * defers to the inherited one.
     */
    public PropertyRefBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.isTopLevel = false;
    }

    @Override
    public final CallableApi compute() {
        return this.isTopLevel ? this : super.compute();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof PropertyRefBase) {
            CallableRefBase that = (PropertyRefBase) other;
            return getOwner().equals(that.getOwner()) && getName().equals(that.getName()) && getSignature().equals(that.getSignature()) && EqualityUtils.areEqual(this.receiver, that.receiver);
        } else if (other instanceof PropertyApi) {
            return other.equals(compute());
        } else {
            return false;
        }
    }

    /**
     * Leaves out the receiver that equals also compares, so equal objects still hash alike:
     * signature + 31 * (name + 31 * owner).
     */
    @Override
    public final int hashCode() {
        return getSignature().hashCode() + ((getName().hashCode() + (getOwner().hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        CallableApi compute = compute();
        if (compute != this) {
            return compute.toString();
        }
        return "property " + getName() + " (Kotlin reflection is not available)";
    }
}
