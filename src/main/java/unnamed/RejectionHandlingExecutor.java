/*
 * Executor decorator that forwards each command to a delegate and routes a
 * RejectedExecutionException to the error handler instead of the caller.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class RejectionHandlingExecutor implements Executor {
    public final Executor delegate;
    public final ErrorHandler errorHandler;

    public RejectionHandlingExecutor(Executor delegate, ErrorHandler errorHandler) {
        this.delegate = delegate;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void execute(Runnable command) {
        try {
            delegate.execute(command);
        } catch (RejectedExecutionException ex) {
            // A rejected command is dropped, not retried; any other exception still propagates to
            // the caller.
            errorHandler.handle(ex);
        }
    }
}
