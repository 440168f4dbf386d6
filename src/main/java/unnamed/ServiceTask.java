/*
 * Runs one of two jobs for an AppMeasurementDynamiteService, chosen by mode. Mode 0 creates a
 * session on the service connection and enqueues a ServiceRunnable that carries it and the
 * callback. Any other mode reports the holder's enabled flag to the callback through the event
 * log, treating a null flag as false.
 */
package unnamed;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceTask implements Runnable {
	public final byte mode;
	public final RemoteCallback callback;
	public final AppMeasurementDynamiteService service;

	public ServiceTask(AppMeasurementDynamiteService parent, RemoteCallback callback, byte mode) {
		this.mode = mode;
		this.callback = callback;
		this.service = parent;
	}


	@Override
	public final void run() {
		switch (this.mode) {
			case 0:
				ServiceConnection2 connection = this.service.a.getServiceConnection();
				RemoteCallback remoteCallback = this.callback;
				connection.checkOnWorkerThread();
				connection.checkInitialized();
				Session session = connection.createSession(false);
				connection.enqueue(new ServiceRunnable(connection, session, remoteCallback, (byte) 12));
				return;
			default:
				EventLog eventLog = this.service.a.eventLog;
				ServiceHolder.ensureInitialized(eventLog);
				ServiceHolder holder = this.service.a;
				Boolean bool = holder.enabledFlag;
				eventLog.reportBoolean(this.callback, bool != null && bool.booleanValue());
		}
	}
}
