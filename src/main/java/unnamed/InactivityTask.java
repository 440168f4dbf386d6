/*
 * Runs one of two actions on a ServiceClient, chosen by the byte kind fixed at construction. Kind
 * 0 checks the thread and, if still connected, logs inactivity and disconnects. Every other kind
 * only logs that tasks have waited long.
 */
package unnamed;

public final class InactivityTask extends TaskBase {
    public final ServiceClient connection;

    public final byte kind;

    public InactivityTask(ServiceClient serviceConnection, TaskOwner taskRuntime, byte b) {
        super(taskRuntime);
        kind = b;
        this.connection = serviceConnection;
    }

    @Override
    public final void run() {
        ServiceClient connection = this.connection;
        byte b = kind;

        switch (b) {
            case 0 /* disconnect after inactivity */ :
                connection.checkThread();

                boolean connected = connection.isConnected();
                if (connected) {
                    // The logger comes from connection.runtime cast to ServiceHolder. Both
                    // branches pass it through checkInitialized before logging. When the client
                    // isn't connected, this branch does nothing further.
                    ServiceHolder serviceHolder = (ServiceHolder) connection.runtime;

                    ServiceLogger serviceLogger = serviceHolder.logger;
                    ServiceHolder.checkInitialized(serviceLogger);

                    serviceLogger.verbose.log("Inactivity, disconnecting from the service");
                    connection.disconnect();
                }
                break;

            // Changes no connection state and only emits a warning.
            default:
                ServiceHolder serviceHolder1 = (ServiceHolder) connection.runtime;
                ServiceLogger serviceLogger1 = serviceHolder1.logger;
                ServiceHolder.checkInitialized(serviceLogger1);

                serviceLogger1.warning.log("Tasks have been queued for a long time");
                break;
        }
    }
}
