/*
 * Assembles a fixed list of fourteen k03 modules once, in the static initializer, and builds ao3
 * clients over file-backed storage. Most modules are filled by a SetupLambda picked by a byte
 * code; modules 7 and 10 register singleton beans directly, and the last slot takes the shared
 * BaseModules.module. The finished array is handed to sm5.L to form components.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public abstract class ClientFactory {
    public static final List components;

    static {
        SetupLambda setup = new SetupLambda((byte) 14);
        k03[] modules = new k03[14];
        setup.invoke(modules[0] = new k03());
        new SetupLambda((byte) 19).invoke(modules[1] = new k03());
        new SetupLambda((byte) 20).invoke(modules[2] = new k03());
        new SetupLambda((byte) 21).invoke(modules[3] = new k03());
        new SetupLambda((byte) 22).invoke(modules[4] = new k03());
        new SetupLambda((byte) 23).invoke(modules[5] = new k03());
        new SetupLambda((byte) 24).invoke(modules[6] = new k03());
        k03 repositoryModule = new k03();
        modules[7] = repositoryModule;
        // Module 7 registers two singletons, ContentRepository and SettingsStore, each an o20 with
        // the o64.f qualifier, a DefinitionLambda (codes 4 and 5) and a null third argument,
        // wrapped in jh4 and added with a().
        DefinitionLambda contentDefinition = new DefinitionLambda((byte) 4);
        sc0 contentType = zv3.a(ContentRepository.class);
        qo4 rootQualifier = o64.f;
        qc2 singleton = qc2.Singleton;
        o20 contentBean = new o20(rootQualifier, contentType, null, contentDefinition, singleton);
        repositoryModule.a(new jh4(contentBean));
        DefinitionLambda settingsDefinition = new DefinitionLambda((byte) 5);
        sc0 settingsType = zv3.a(SettingsStore.class);
        o20 settingsBean = new o20(rootQualifier, settingsType, null, settingsDefinition, singleton);
        repositoryModule.a(new jh4(settingsBean));
        new SetupLambda((byte) 25).invoke(modules[8] = new k03());
        new SetupLambda((byte) 15).invoke(modules[9] = new k03());
        k03 syncModule = new k03();
        modules[10] = syncModule;
        FactoryLambda syncDefinition = new FactoryLambda((byte) 15);
        sc0 syncType = zv3.a(SyncRepository.class);
        qo4 syncQualifier = o64.f;
        o20 syncBean = new o20(syncQualifier, syncType, null, syncDefinition, singleton);
        syncModule.a(new jh4(syncBean));
        new SetupLambda((byte) 17).invoke(modules[11] = new k03());
        new SetupLambda((byte) 18).invoke(modules[12] = new k03());
        modules[13] = BaseModules.module;

        components = sm5.L(modules);
    }

    /**
     * Storage is a qf1 whose file comes from FileProducerLambda for this context and name, reached
     * through PathLambda; jw0 combines it with one MigrationLambda, the corruption handler and the
     * scope, and the result is wrapped twice in ao3.
     */
    public static final ao3 createClient(Context context, ProductScope scope, String name, sx3 corruptionHandler) {
        qf1 storage = new qf1(ez3.w, new SetupLambda((byte) 0), new PathLambda(new FileProducerLambda(context, name, (byte) 0), (byte) 0));
        return new ao3(new ao3(new jw0(storage, sm5.K(new MigrationLambda(na1.a, null, (byte) 4)), corruptionHandler, scope)));
    }
}
