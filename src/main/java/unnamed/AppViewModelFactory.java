/*
 * Produces lifecycle models for a requested class, using an Application held by the factory or one
 * found in the creation extras. The two-argument create uses the stored Application when there is
 * one and otherwise looks up APPLICATION_KEY in the extras. The one-argument create requires the
 * stored Application and throws without it. When an Application is found, the path ends in
 * createInstance, which builds ApplicationModel subclasses reflectively and passes any other class
 * to KeyMapper.
 */
package unnamed;

import android.app.Application;

import java.lang.reflect.InvocationTargetException;

// Creates ApplicationModel subclasses through their (Application) constructor and hands
// every other model class to KeyMapper.
public final class AppViewModelFactory extends FactoryBase {
    public static AppViewModelFactory instance;

    // Key under which the Application is looked up in the creation extras.
    public static final ExtrasKey APPLICATION_KEY = new ExtrasKey((byte) 28);

    /**
     * May be null. A null here means models can only be created through the extras-based create,
     * and the one-argument create throws.
     */
    public final Application application;


    public AppViewModelFactory(Application application) {
        super((byte) 28);
        this.application  = application;
    }

    /**
     * Only ApplicationModel subclasses go through reflection, and getConstructor finds only a
     * public constructor taking exactly one Application. Each of the four reflection failures is
     * reported through Diagnostics and returns null rather than propagating.
     */
    public final LifecycleModel createInstance(Class modelClass, Application application) {
        if (ApplicationModel.class.isAssignableFrom(modelClass)) {
            LifecycleModel model;
            try {
                model = (LifecycleModel) modelClass.getConstructor(Application.class).newInstance(application);
            }

            catch (NoSuchMethodException e) {
                Diagnostics.report("Cannot create an instance of ", modelClass, e);
                return null;
            }

            catch (IllegalAccessException e) {
                Diagnostics.report("Cannot create an instance of ", modelClass, e);
                return null;
            }

            catch (InstantiationException e) {
                Diagnostics.report("Cannot create an instance of ", modelClass, e);
                return null;
            }

            catch (InvocationTargetException e) {
                Diagnostics.report("Cannot create an instance of ", modelClass, e);
                return null;
            }

            model.getClass();
            return model;
        } else {
            return KeyMapper.create(modelClass);
        }
    }

    @Override
    public final LifecycleModel create(Class modelClass, ExtrasBundle extras) {
        // A stored Application takes precedence, so the extras are not consulted at all in that
        // case.
        if (this.application != null) {
            return this.create(modelClass);
        } else {
            ExtrasKey applicationKey = APPLICATION_KEY;
            Application application = (Application) extras.entries.get(applicationKey);
            // Without an Application in the extras, ApplicationModel classes fail through
            // Logger.fail and return null, while other classes can still be built by KeyMapper.
            if (application != null) {
                return this.createInstance(modelClass, application);
            } else if (ApplicationModel.class.isAssignableFrom(modelClass)) {
                Logger.fail("CreationExtras must have an application by `APPLICATION_KEY`");
                return null;
            }
            else {
                return KeyMapper.create(modelClass);
            }
        }
    }

    @Override
    public final LifecycleModel create(Class modelClass) {
        Application application = this.application;
        // Throws rather than returning null, because nothing else can supply the Application here.
        if (application == null) {
            throw new UnsupportedOperationException("AndroidViewModelFactory constructed with empty constructor works only with create(modelClass: Class<T>, extras: CreationExtras).");
        }
        else {
            return createInstance(modelClass, application);
        }
    }
}
