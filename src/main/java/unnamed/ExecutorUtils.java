/*
 * Schedules a PrefetchTask on an executor supplied through LocalExecutor when one is present and
 * the text length qualifies. Each branch opens and closes a composer group under its own key. The
 * processor-count check is done once and kept in cachedSupported.
 */
package unnamed;

import android.os.Build;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public abstract class ExecutorUtils {

    /*
     * Cached result of the processor count check in `shouldRunOnExecutor`.
     */
    public static Boolean cachedSupported = null;

    /**
     * Optional local providing an executor for background work.
     */
    public static final LocalValue LocalExecutor = new LocalValue(new DefaultProviders((byte) 16), (byte) 1);

    public static final void runOnExecutor(AnnotatedText content, LayoutState newState, CoordinateSpace coordinates, List placeholders, boolean canDrawThroughClip, UiComposer composer) {
        Executor executor = (Executor)composer.read(LocalExecutor);
        // Both an executor and a qualifying length are needed; otherwise nothing is scheduled.
        if (executor != null && shouldRunOnExecutor(content.text.length())) {
            composer.startGroup(315439796);
            ScreenDensity density = (ScreenDensity)composer.read(UiLocals.DENSITY);
            LayoutDirectionValue layoutDirection = (LayoutDirectionValue)composer.read(UiLocals.LAYOUT_DIRECTION);

            try {
                // The task runs on the executor, and this method does not wait for it.
                executor.execute(new PrefetchTask(newState, density, placeholders, content, layoutDirection, coordinates, canDrawThroughClip));
            } catch (RejectedExecutionException unused) {
                // The executor refused the task; the work is skipped.
            }

            composer.endGroup(false);
        } else {
            // Keeps the same start and end pairing as the other branch, under a different key.
            composer.startGroup(317137883);
            composer.endGroup(false);
        }
    }
    public static final boolean shouldRunOnExecutor(int textLength) {
        // True only on API 28 or higher, for lengths 8 to 999, with at least 4 processors; length
        // 1000 gives false. The processor check runs only if the earlier tests pass, and its
        // unsynchronized cache may be filled by more than one first call, all with the same value.
        return (Build.VERSION.SDK_INT >= 28) && (textLength >= 8)
                && (textLength < 1000)
                && (cachedSupported != null ? cachedSupported : (cachedSupported = (Runtime.getRuntime().availableProcessors() >= 4)));
    }
}
