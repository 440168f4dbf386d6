/*
 * Exposes one SharedSerializer instance, created once when the class loads.
 */
package unnamed;

public abstract class Constants {
    public static final SharedSerializer Companion = new SharedSerializer();
}
