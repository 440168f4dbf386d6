/*
 * Predicate run during a beyond-bounds layout search for focus movement. If the active focus
 * target is no longer the expected node, it answers TRUE at once. Otherwise it searches in the
 * stored direction and bounds, writing any hit into resultRef.
 */
package unnamed;

public final class FocusMatchPredicate implements Converter {
   public final FocusNode expectedFocus;
   public final FocusNode node;
   public final NodeRef resultRef;
   public final int direction;
   public final FocusBounds bounds;

   public FocusMatchPredicate(FocusNode expectedFocus, FocusNode node, NodeRef resultRef, int direction, FocusBounds bounds) {
      this.expectedFocus = expectedFocus;
      this.node = node;
      this.resultRef = resultRef;
      this.direction = direction;
      this.bounds = bounds;
   }

   @Override
   public final Object invoke(Object argument) {
      LayoutSearchScope scope = (LayoutSearchScope) argument;
      FocusNode node = this.node;
      FocusNode focused = ((FocusManagerImpl) ((OwnerView) ComposeHelpers.getOwner(node)).getFocusOwner()).activeFocusTarget();
      if (this.expectedFocus != focused) {
         return Boolean.TRUE;
      } else {
         boolean found = NodeUtils.searchBeyondBounds(this.direction, this.bounds, node, this.resultRef);
         Object result = found;
         // A failed search returns null instead of false while the scope reports more content;
         // false is returned only once no more content remains.
         if (!found && scope.hasMoreContent()) {
            result = null;
         }

         return result;
      }
   }
}
