/*
 * Subclasses supply create(), each call returning a TaskHandle.
 */
package unnamed;

public abstract class TaskFactory {
    public abstract TaskHandle create();

}
