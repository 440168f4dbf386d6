/*
 * Collects a rollout assignment list and turns it into a RolloutsState. The list can come from the
 * constructor, the setter or the public field. If build finds it null, it logs a missing-property
 * message and returns null.
 */
package unnamed;

import java.util.List;

/**
 * Builder for RolloutsState.
 */
public final class RolloutsStateBuilder {
  public List rolloutAssignments;

  public RolloutsStateBuilder() {
  }

  public RolloutsStateBuilder(List rolloutAssignments) {
    this.rolloutAssignments = rolloutAssignments;
  }

  public RolloutsState build() {
    List rolloutAssignments = this.rolloutAssignments;
    if (rolloutAssignments != null) {
       return new RolloutsState(rolloutAssignments);
    }
    Logger.log("Missing required properties: rolloutAssignments");
    return null;
  }

  /**
   * Null input goes to KotlinErrors.throwNull with a message, and the field is not changed.
   */
  public void setRolloutAssignments(List rolloutAssignments) {
    if (rolloutAssignments != null) {
       this.rolloutAssignments = rolloutAssignments;
       return;
    }
    KotlinErrors.throwNull("Null rolloutAssignments");
  }
}
