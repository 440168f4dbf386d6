/*
 * Measure policy that first copies the measure scope's layout direction, density and font scale
 * into the owner's shared scope state. It then runs the stored block with the incoming
 * constraints. When the pass is not looking ahead and the owner's root has a lookahead root, the
 * block runs against a separate post-lookahead scope instead. Each path resets its index counter
 * to 0 before running the block. Afterwards it wraps the block's result together with the value
 * the block left in that counter.
 */
package unnamed;

import java.util.List;

public final class LayoutMeasurer extends NamedMeasurePolicy {
    public final SubcomposeState owner;
    public final SuspendFunction2 block;

    @Override
    public final MeasureResult measure(MeasureScope scope, List list, long l) {
        SubcomposeState owner = this.owner;
        ScopeState scopeState = owner.scope;
        scopeState.layoutDirection = scope.getLayoutDirection();
        scopeState.density = scope.getDensity();
        scopeState.fontScale = scope.getFontScale();
        boolean lookingAhead = scope.isLookingAhead();
        SuspendFunction2 block = this.block;
        if (!lookingAhead && owner.root.lookaheadRoot != null) {
            owner.postLookaheadIndex = 0;
            MeasureResult result = (MeasureResult) block.invoke(owner.postLookaheadScope, new Constraints(l));
            int n = owner.postLookaheadIndex;
            return new PostLookaheadMeasureResult(result, owner, n, result);
        }
        owner.currentIndex = 0;
        MeasureResult result = (MeasureResult) block.invoke(scopeState, new Constraints(l));
        int n = owner.currentIndex;
        return new ScopedMeasureResult(result, owner, n, result);
    }

    public LayoutMeasurer(SubcomposeState owner, SuspendFunction2 block, String string) {
        super(string);
        this.owner = owner;
        this.block = block;
    }
}
