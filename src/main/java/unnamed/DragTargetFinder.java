/*
 * Tree-traversal callback that finds the drop target for a drag. For each visited node it asks the
 * owner's drag-and-drop manager whether the node is registered as interested, and checks whether
 * the node contains the drag position. The first match is written into capturedResult and the
 * traversal is cancelled; otherwise traversal continues.
 */
package unnamed;

public final class DragTargetFinder implements Converter {
   public final ObjectHolder capturedResult;
   public final DropTargetNode dragManagerOwner;
   public final DragEventInfo dropTarget;

   public DragTargetFinder(ObjectHolder capturedResult, DropTargetNode dragManagerOwner, DragEventInfo dropTarget) {
      this.capturedResult = capturedResult;
      this.dragManagerOwner = dragManagerOwner;
      this.dropTarget = dropTarget;
   }

   @Override
   public final Object invoke(Object argument) {
      TreeNode visited = (TreeNode) argument;
      DropTargetNode target = (DropTargetNode) visited;
      DragAndDropTracker tracker = (DragAndDropTracker) ((OwnerView) ComposeHelpers.getOwner(this.dragManagerOwner)).getDragAndDropManager_2();
      // Stop at the first interested node that contains the drag position
      if (tracker.interestedNodes.contains(target) && NodeUtils.containsPosition(target, DragPositions.positionOf(this.dropTarget))) {
         this.capturedResult.value = visited;
         return TraversalAction.CancelTraversal;
      }

      return TraversalAction.ContinueTraversal;
   }
}
