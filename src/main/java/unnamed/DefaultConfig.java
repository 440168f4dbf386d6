/*
 * Exposes one shared TimingSpec built from 15, 0 and Easings.DEFAULT.
 */
package unnamed;

public abstract class DefaultConfig {

    public static final TimingSpec defaults = new TimingSpec(
            15,
            0,
            Easings.DEFAULT
    );

}
