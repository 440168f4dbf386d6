/*
 * Runs one of two startup actions on the application, chosen by kind. Kind 0 pushes session
 * settings to the settings client, and every other kind configures ConsentUtils with a new
 * Initializer. Both paths return Unit2.INSTANCE.
 */
package unnamed;

import com.priravio.volumelimiter.MainApplication;

import java.util.concurrent.Executor;

public final class ConfigSupplier implements Action {
    public final byte kind;
    public final MainApplication application;

    public ConfigSupplier(MainApplication application, byte kind) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public final Object invoke() {
        Unit2 unit = Unit2.INSTANCE;
        MainApplication application = this.application;
        switch (this.kind) {
            case 0: {
                SettingsStore store = (SettingsStore) application.analytics.getValue();
                SessionSettings settings = new SessionSettings();
                // 86400 seconds is one day.
                settings.timeoutSeconds = 86400;
                // The value is copied into a second SessionSettings, and that copy is what the
                // update task receives; the task is run through the client's executor.
                SessionSettings copy = new SessionSettings();
                copy.timeoutSeconds = (int) (long) settings.timeoutSeconds;
                SettingsClient client = store.client;
                Executor executor = client.executor;
                TaskRunner.run(new SettingsUpdateTask(client, copy, (byte) 1), executor);
                return unit;
            }
            default: {
                boolean initialized = MainApplication.initialized;
                ConsentUtils.configure(application, new Initializer((byte) 1), ConsentUtils.defaultConfig, false);
                return unit;
            }
        }
    }
}
