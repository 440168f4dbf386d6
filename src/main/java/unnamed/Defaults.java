/*
 * Builds one shared Options from Registry.INSTANCE when the class is first initialized.
 */
package unnamed;

public abstract class Defaults {
    public static final Options defaultInstance;

    static {
        Registry registry = Registry.INSTANCE;
        defaultInstance = new Options(registry, (byte) 0);
    }
}
