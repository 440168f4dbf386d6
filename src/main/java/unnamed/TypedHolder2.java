/*
 * One class that plays many unrelated roles, chosen by the kind byte that each constructor sets.
 * The single context field holds that role's state, for example a service-connection map, a node
 * provider, a counter, a depth-sorted node set, a spring spec adapter, a coded output, a
 * view-model table or map, a region, a client, a settings file or a list of longs. Every role
 * method casts context to the type its role expects. Calling a method on an instance built for
 * another role therefore fails with ClassCastException. getInstance lazily creates one shared
 * kind-1 instance.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Region;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.sessions.api.CrashEventReceiver;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

public class TypedHolder2 implements BindingResultCallback, Provider, ViewModelFactory, VectorAnimationSpec,
        CompletionListener, ConnectionStateCallbacks, SuccessListener, InstanceSupplier, MessageTypeFactory {

    /**
     * Created on first use by getInstance. It is volatile so that a thread which reads it as
     * non-null also sees the fully built object.
     */
    public static volatile TypedHolder2 instance;
    public static TypedHolder2 fallbackInstance;
    /**
     * Monitor that guards the one-time creation of instance.
     */
    public static final Object lock = new Object();
    // Selects which of the roles below this instance plays.
    public final byte kind;
    /**
     * Role state whose runtime type depends on kind; each method assumes the matching constructor
     * filled it.
     */
    public Object context;

    /**
     * Kinds 1, 2, 3, 9, 14, 15, 17, 18 and 26 each get their own starting state, and kind 8 leaves
     * context null. Every other byte gets an empty LinkedHashMap, which is the map that
     * clearEntries and the kind-0 branch of toString read.
     */
    public TypedHolder2(byte b) {
        this.kind = b;
        switch (b) {
            case 1:
                this.context = new ConcurrentHashMap<>();
                return;
            case 2:
                // API 26 and above gets the modern provider and older levels get the legacy one;
                // both are given this holder.
                if (Build.VERSION.SDK_INT >= 26) {
                    this.context = new ModernNodeProvider(this);
                } else {
                    this.context = new LegacyNodeProvider(this);
                }
                return;
            case 3:
                this.context = new AtomicInteger(0);
                return;
            case 8:
                return;
            case 9:
                this.context = new NodeTreeSet(KeyMapper.ordering);
                return;
            case 14:
                this.context = new HashMap<>();
                return;
            case 15:
                // API 28 and above holds a VariantBox, older levels a ProductDetailsParams, each
                // built with its own fixed byte.
                this.context = Build.VERSION.SDK_INT >= 28 ? new VariantBox((byte) 14) : new ProductDetailsParams((byte) 7);
                return;
            case 17:
                this.context = new LinkedHashSet<>();
                return;
            case 18:
                this.context = new Region();
                return;
            case 26:
                this.context = new PendingTask();
                return;
            default:
                this.context = new LinkedHashMap<>();
                return;
        }
    }

    /**
     * Kind 22 spring spec. With no threshold, damping 1.0 and stiffness 1500 it reuses the shared
     * defaultSpring. With a threshold it builds a FloatSpringSpec, and otherwise an ObjectBox of
     * the two floats. The chosen spec is wrapped in a SpecAdapter, to which the animation methods
     * below delegate.
     */
    public TypedHolder2(float dampingRatio, float stiffness, AnimationVector threshold) {
        this.kind = 22;
        int[] table = AnimationTables.values;
        FloatSpec spec = threshold == null && dampingRatio == 1.0F && stiffness == 1500.0F ? DefaultSprings.defaultSpring
                : threshold != null ? new FloatSpringSpec(dampingRatio, stiffness, threshold) : new ObjectBox(dampingRatio, stiffness);
        this.context = new SpecAdapter(spec);
    }

    /**
     * Kind 28 keeps the box and registers a measurement listener that holds this holder.
     */
    public TypedHolder2(AppMeasurementSdk sdk, PairBox box) {
        this.kind = 28;
        this.context = box;
        sdk.registerOnMeasurementEventListener(new MeasurementListener(this));
    }

    /**
     * Kind 20 chains the given source after the shared empty source.
     */
    public TypedHolder2(EventSource source) {
        this.kind = 20;
        this.context = new ChainedSource(EmptySources.instance, source);
    }

    /**
     * Kind 6 requires a non-null output and stores this holder on output.wrapper. writeItem hands
     * that wrapper to the schema, so nested message bodies are written through it.
     */
    public TypedHolder2(CodedOutput output) {
        this.kind = 6;
        Checks.notNull(output, "output");
        this.context = output;
        output.wrapper = this;
    }

    public TypedHolder2(Object object, byte b) {
        this.kind = b;
        this.context = object;
    }

    /**
     * Kind 13 starts with an empty copy-on-write list; the runnable is not kept.
     */
    public TypedHolder2(Runnable runnable) {
        this.kind = 13;
        this.context = new CopyOnWriteArrayList<>();
        new HashMap<>();
    }

    /**
     * Kind 4 rejects a null client at once and holds the client that onServiceBindingResult
     * reports to.
     */
    public TypedHolder2(GmsClient client) {
        this.kind = 4;
        Objects.requireNonNull(client);
        this.context = client;
    }

    /**
     * Kind 5 holds only the path of the settings JSON file inside the settings' files directory;
     * nothing is opened here.
     */
    public TypedHolder2(ArgumentBox settings) {
        this.kind = 5;
        this.context = new File((File) settings.filesDir, "com.crashlytics.settings.json");
    }

    public TypedHolder2(TypedHolder2 parent, ObjectBox box) {
        this.kind = 24;
        this.context = box;
    }

    /**
     * Kind 19 builds a LongList. A null array gives an empty list. Otherwise a copy of the array
     * is inserted at the list's current end, using grow-then-shift steps.
     */
    public TypedHolder2(long[] values) {
        this.kind = 19;
        LongList list;
        if (values != null) {
            long[] copy = Arrays.copyOf(values, values.length);
            list = new LongList(copy.length);
            int size = list.size;
            // size is the insertion point, and a negative one fails before anything is copied.
            if (size < 0) {
                DividerHost.fail("");
                throw null;
            }
            if (copy.length != 0) {
                int required = copy.length + size;
                long[] content = list.content;
                // Grows to the larger of the required length and 1.5 times the old capacity. For
                // example, capacity 4 needing 7 grows to max(7, 6) = 7, and needing 5 grows to 6.
                if (content.length < required) {
                    content = Arrays.copyOf(content, Math.max(required, content.length * 3 / 2));
                    list.content = content;
                }
                int currentSize = list.size;
                // Only when inserting before existing elements are those elements moved up by the
                // inserted count to make room.
                if (size != currentSize) {
                    ArrayUtils.copyInto(content, content, copy.length + size, size, currentSize);
                }
                ArrayUtils.copyInto(copy, content, size, 0, copy.length);
                // The size is bumped after the copy, so the new elements count only once they are
                // in place.
                list.size += copy.length;
            }
        } else {
            list = new LongList();
        }
        this.context = list;
    }

    /**
     * Double-checked locking. The unlocked read avoids the monitor once the instance exists. The
     * second check, inside the lock, stops two threads that both saw null from each building an
     * instance.
     */
    public static TypedHolder2 getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TypedHolder2((byte) 1);
                }
            }
        }
        TypedHolder2 current = instance;
        CoroutineScopeKt.checkNotNull(current);
        return current;
    }

    /**
     * Reads the current lazy-measure result and schedules a prefetch of index, using that result's
     * child constraints. A handler scheduler gets the request in its queue with priority 1 when
     * highPriority is set, else 0. When no runtime exists it returns the shared empty handle and
     * schedules nothing.
     */
    public static PrefetchHandle schedulePrefetch(TypedHolder2 holder, int index) {
        AdActivityManager state = (AdActivityManager) holder.context;
        Snapshot snapshot = PackedOffsets.currentSnapshot();
        Converter observer = snapshot != null ? snapshot.readObserver() : null;
        // Reading inside a non-observable snapshot keeps this lookup from being recorded as a read
        // by the caller. The finally block restores the previous snapshot and read observer even
        // if getValue throws.
        Snapshot previous = PackedOffsets.makeCurrentNonObservable(snapshot);
        LazyMeasureResult result;
        try {
            result = (LazyMeasureResult) state.measureResultState.getValue();
        } finally {
            PackedOffsets.restoreNonObservable(snapshot, previous, observer);
        }
        PrefetchState prefetchState = state.prefetchState;
        long constraints = result.childConstraints;
        boolean highPriority = state.highPriority;
        ItemPrefetchInfo info = new ItemPrefetchInfo(index, result);
        PrefetchRuntime runtime = prefetchState.runtime;
        if (runtime != null) {
            TripleBox measureContext = prefetchState.measureContext;
            PrefetchScheduler scheduler = (PrefetchScheduler) runtime.scheduler;
            boolean handlerBased = scheduler instanceof HandlerScheduler;
            PrefetchRequest request = new PrefetchRequest(runtime, index, constraints, measureContext, info);
            if (handlerBased) {
                if (highPriority) {
                    HandlerScheduler handlerScheduler = (HandlerScheduler) scheduler;
                    handlerScheduler.queue.add(new PrioritizedRequest(1, request));
                    // The handler is posted only when no post is pending, so many queued requests
                    // share a single post.
                    if (!handlerScheduler.posted) {
                        handlerScheduler.posted = true;
                        handlerScheduler.handler.post(handlerScheduler);
                    }
                } else {
                    HandlerScheduler handlerScheduler = (HandlerScheduler) scheduler;
                    handlerScheduler.queue.add(new PrioritizedRequest(0, request));
                    if (!handlerScheduler.posted) {
                        handlerScheduler.posted = true;
                        handlerScheduler.handler.post(handlerScheduler);
                    }
                }
            } else {
                scheduler.schedule(request);
            }
            PaddingModifier.traceCounter("compose:lazy:schedule_prefetch:index", index);
            return request;
        }
        return DiagnosticLog.emptyHandle;
    }

    /**
     * Kind 18 only: replaces the held Region's shape with the given rectangle.
     */
    public void setBounds(IntBounds bounds) {
        ((Region) this.context).set(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    /**
     * A tracked connection is unbound through the connection stored for it in the map. Its map
     * entry is then removed even if unbinding throws. Untracked or unknown connections are unbound
     * directly. The three exception types from unbindService are swallowed, so unbinding a
     * connection that is no longer bound does not propagate them.
     */
    public void unbindConnection(Context context, ServiceConnection serviceConnection) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.context;
        if (!(serviceConnection instanceof UntrackedConnection) && concurrentHashMap.containsKey(serviceConnection)) {
            try {
                ServiceConnection serviceConnection2 = (ServiceConnection) concurrentHashMap.get(serviceConnection);
                try {
                    context.unbindService(serviceConnection2);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException runtimeException) {
                }
            } finally {
                concurrentHashMap.remove(serviceConnection);
            }
            return;
        }
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException runtimeException) {
        }
    }

    /**
     * Writes item as a group: a start tag with wire type 3, the message body written by the schema
     * through this holder's output, then an end tag with wire type 4. Both tags carry the same
     * fieldNumber so a reader can match them.
     */
    public void writeItem(int fieldNumber, Object item, MessageSchema schema) {
        CodedOutput output = (CodedOutput) this.context;
        MessageBase message = (MessageBase) item;
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * Returns false without binding when the target package fails the flag check below; an unknown
     * package skips that check. A tracked connection is put into the map before binding and
     * removed again if bindService throws or returns false. An untracked connection binds without
     * touching the map.
     */
    public boolean bindConnection(Context context, String string, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.context;
        ComponentName componentName = intent.getComponent();
        if (componentName != null) {
            String packageName = componentName.getPackageName();
            "com.google.android.gms".equals(packageName);
            try {
                // Packages in the stopped state are not bound.
                if ((PackageInfoLookup.of(context).applicationInfo(0, packageName).flags & 0x200000) != 0) {
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        boolean bound;
        if (!(serviceConnection instanceof UntrackedConnection)) {
            // putIfAbsent keeps the first entry registered under this key, so binding the same
            // connection again leaves the map unchanged.
            ServiceConnection serviceConnection2 = (ServiceConnection) concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
            if (serviceConnection2 != null && serviceConnection != serviceConnection2) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, string,
                        intent.getAction());
            }
            if (executor == null) {
                executor = null;
            }
            try {
                // The executor overload of bindService needs API 29. Older platforms, or a null
                // executor, fall back to the flags overload.
                if (Build.VERSION.SDK_INT >= 29 && executor != null) {
                    bound = context.bindService(intent, flags, executor, serviceConnection);
                } else {
                    bound = context.bindService(intent, serviceConnection, flags);
                }
            } catch (Throwable throwable) {
                // The two-argument remove deletes the entry only while it still maps to this same
                // connection, and the failure is rethrown.
                concurrentHashMap.remove(serviceConnection, serviceConnection);
                throw throwable;
            }
            if (!bound) {
                concurrentHashMap.remove(serviceConnection, serviceConnection);
                return false;
            }
        } else {
            if (executor == null) {
                executor = null;
            }
            bound = Build.VERSION.SDK_INT >= 29 && executor != null
                    ? context.bindService(intent, flags, executor, serviceConnection) : context.bindService(intent, serviceConnection, flags);
        }
        return bound;
    }

    /**
     * This spec always reports a finite duration.
     */
    @Override
    public boolean isInfinite() {
        return false;
    }

    /**
     * Asks the first two factories in the held array, in order, and returns info from the first
     * one that supports the class. If neither supports it, throws UnsupportedOperationException
     * naming the class.
     */
    @Override
    public MessageTypeInfo infoFor(Class clazz) {
        for (int n = 0; n < 2; n++) {
            MessageTypeFactory factory = ((MessageTypeFactory[]) this.context)[n];
            if (factory.supports(clazz)) {
                return factory.infoFor(clazz);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(clazz.getName()));
    }

    /**
     * This and the other animation methods forward unchanged to the SpecAdapter built by the
     * spring constructor.
     */
    @Override
    public long durationNanos(AnimationVector initial, AnimationVector target, AnimationVector initialVelocity) {
        return ((SpecAdapter) this.context).durationNanos(initial, target, initialVelocity);
    }

    /**
     * True if either of the first two factories supports the class, the same test infoFor uses to
     * pick one.
     */
    @Override
    public boolean supports(Class clazz) {
        for (int n = 0; n < 2; n++) {
            if (((MessageTypeFactory[]) this.context)[n].supports(clazz)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Status code 0 goes on to request the remote service with the client's scopes. Any other code
     * goes to the connection-failed listener if one is set, and is otherwise dropped.
     */
    @Override
    public void onServiceBindingResult(ConnectionResult result) {
        boolean succeeded = result.statusCode == 0;
        GmsClient client = (GmsClient) this.context;
        if (succeeded) {
            client.getRemoteService(null, client.getScopes());
            return;
        }
        if (client.connectionFailedListener() != null) {
            client.connectionFailedListener().onConnectionFailed(result);
        }
    }

    @Override
    public AnimationVector valueAtNanos(long l, AnimationVector initial, AnimationVector target, AnimationVector initialVelocity) {
        return ((SpecAdapter) this.context).valueAtNanos(l, initial, target, initialVelocity);
    }

    /**
     * Returns the package name of the Context given by the held provider. A null name is reported
     * through reportNull rather than returned silently.
     */
    @Override
    public Object get() {
        String packageName = ((Context) ((Provider) this.context).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        KotlinErrors.reportNull("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }

    /**
     * Scans a copy of the initializer table for the first entry whose class equals the requested
     * one and builds the view model from the creation extras. If there is no match, no
     * initializer, or the initializer returns null, it fails with a message naming the class.
     */
    @Override
    public ViewModel create(Class clazz, CreationExtras extras) {
        ClassReference reference = Reflection.classOf(clazz);
        ViewModelInitializer[] initializers = (ViewModelInitializer[]) this.context;
        ViewModelInitializer[] copy = Arrays.copyOf(initializers, initializers.length);
        int length = copy.length;
        int i = 0;
        ViewModelInitializer match;
        while (true) {
            if (i >= length) {
                match = null;
                break;
            }
            match = copy[i];
            if (match.clazz.equals(reference)) {
                break;
            }
            i++;
        }
        Converter initializer;
        ViewModel model;
        if (match != null && (initializer = match.initializer) != null) {
            model = (ViewModel) initializer.invoke(extras);
        } else {
            model = null;
        }
        if (model != null) {
            return model;
        }
        Logger.fail(Messages.concat("No initializer set for given class ", reference.qualifiedName()));
        return null;
    }

    @Override
    public AnimationVector velocityAtNanos(long l, AnimationVector initial, AnimationVector target, AnimationVector initialVelocity) {
        return ((SpecAdapter) this.context).velocityAtNanos(l, initial, target, initialVelocity);
    }

    /**
     * Wraps the Application produced by the inner supplier.
     */
    @Override
    public Object supply() {
        Application application = (Application) ((InstanceSupplier) this.context).supply();
        return new AppInstanceWrapper(application);
    }

    @Override
    public AnimationVector endVelocity(AnimationVector initial, AnimationVector target, AnimationVector initialVelocity) {
        return ((SpecAdapter) this.context).endVelocity(initial, target, initialVelocity);
    }

    /**
     * Only attached nodes may join the depth-sorted set; an unattached node is reported through
     * illegalState before the add.
     */
    public void addNode(ComposeFlags composeFlags) {
        if (!composeFlags.isAttached()) {
            InternalErrors.illegalState("DepthSortedSet.add called on an unattached node");
        }
        ((NodeTreeSet) this.context).add(composeFlags);
    }

    /**
     * Resumes a continuation from a finished task. The exception is checked first, so a task that
     * has both an exception and the canceled flag resumes as a failure. Otherwise a canceled task
     * cancels the continuation, and a normal task resumes it with the task's result.
     */
    @Override
    public void onComplete(PendingTask task) {
        Exception exception = task.getException();
        if (exception == null) {
            boolean canceled = task.canceled;
            ResumableContinuation continuation = (ResumableContinuation) this.context;
            if (canceled) {
                ContinuationUtils.cancel(continuation);
                return;
            }
            continuation.resumeWith(task.getResult());
            return;
        }
        ((ResumableContinuation) this.context).resumeWith(new FailureResult(exception));
    }

    /**
     * Both connection callbacks forward unchanged to the held callbacks.
     */
    @Override
    public void onConnected() {
        ((ConnectionCallbacks) this.context).onConnected();
    }

    @Override
    public void onConnectionSuspended(int n) {
        ((ConnectionCallbacks) this.context).onConnectionSuspended(n);
    }

    /**
     * The Void result is ignored; success only refreshes the owner of the boxed connection record.
     */
    @Override
    public void onSuccess(Object object) {
        Void unused = (Void) object;
        ((ConnectionRecord) ((ObjectBox) this.context).value).owner.refresh();
    }

    public void onNotify(int i, NodeInfoCompat nodeInfo, String string, Bundle bundle) {
    }

    /**
     * Wires a RuntimeComponent from the held Context and throws first if none was set. Providers
     * are built in dependency order, each later one taking earlier ones, and the shared ones are
     * wrapped by SingletonProviders.cached.
     */
    public RuntimeComponent buildComponent() {
        Context context = (Context) this.context;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        RuntimeComponent component = new RuntimeComponent();
        component.executorProvider = SingletonProviders.cached(DefaultModules.executorProvider);
        ContextInstance contextInstance = new ContextInstance(context);
        component.contextProvider = contextInstance;
        SingleBox derived = new SingleBox(contextInstance, (byte) 7);
        component.storeProvider = SingletonProviders.cached(new PairBox(contextInstance, derived, (byte) 19));
        ContextInstance contextProvider = component.contextProvider;
        component.configProvider = new ObjectBox(contextProvider, (byte) 17);
        // Its get() reads the package name through this context provider.
        Provider packageNameProvider = component.packageNameProvider = SingletonProviders.cached(new TypedHolder2(contextProvider, (byte) 10));
        ObjectBox config = component.configProvider;
        Provider storage = SingletonProviders.cached(new StoreProvider(config, packageNameProvider));
        component.storageProvider = storage;
        VariantBox variant = new VariantBox((byte) 19);
        ContextInstance contextProvider2 = component.contextProvider;
        TripleBox scheduler = new TripleBox(contextProvider2, storage, variant, (byte) 25);
        Provider executor = component.executorProvider;
        Provider store = component.storeProvider;
        ComponentWiring wiring = new ComponentWiring(executor, store, scheduler, storage, storage);
        ArgumentBox uploader = new ArgumentBox(contextProvider2, store, storage, scheduler, executor, storage, storage);
        SpecAdapter initializer = new SpecAdapter(executor, storage, scheduler, storage, (byte) 16);
        component.runtimeProvider = SingletonProviders.cached(new TripleBox(wiring, uploader, initializer, (byte) 27));
        return component;
    }

    /**
     * Copies the map and empties it, then clears each view model from the copy, so the map is
     * already empty while the models clear.
     */
    public void clearEntries() {
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.context;
        Map map = BuildersKt.copyOf(linkedHashMap);
        linkedHashMap.clear();
        for (ViewModel model : (Collection<ViewModel>) map.values()) {
            model.clear();
        }
    }

    public NodeInfoCompat getOptionalItem(int i) {
        return null;
    }

    public NodeInfoCompat getOptionalItemAlt(int i) {
        return null;
    }

    /**
     * Kind 0 prints the simple class name (or ViewModelStore), '@', the hash code in hex and the
     * key set, for example TypedHolder2@1a2b(keys=[a, b]). Kind 9 delegates to the node set.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                String simpleName = Reflection.classOf(TypedHolder2.class).simpleName();
                String string = simpleName == null ? "ViewModelStore" : simpleName;
                int hashCode = this.hashCode();
                RadixChecks.checkRadix(16);
                String hexString = Integer.toString(hashCode, 16);
                hexString.getClass();
                Set set = CollectionUtils.toSet((Iterable) ((LinkedHashMap) this.context).keySet());
                return new StringBuilder(string).append("@").append(hexString).append("(keys=").append(set).append(")").toString();
            }
            case 9:
                return ((NodeTreeSet) this.context).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Throws the unsupported error when the multi-profile feature is missing. Otherwise it gets or
     * creates the named profile in the held store and wraps its boundary interface.
     */
    public WebProfile getProfile(String string) {
        if (!WebViewFeatures.multiProfile.isSupported()) {
            throw WebViewFeatures.unsupported();
        }
        return new WebProfile((ProfileBoundaryInterface) ViewModelKt.castTo(ProfileBoundaryInterface.class,
                ((ProfileStoreBoundaryInterface) this.context).getOrCreateProfile(string)));
    }

    /**
     * While holding the state's monitor, it notifies the crash receiver and submits a crash task,
     * stamped with the current time, to the main serial worker. It then waits for that task to
     * finish. An exception from the wait is dropped so the caller continues. The lock makes
     * crashes from several threads record one at a time.
     */
    public void recordUncaughtException(SettingsProvider settings, Thread thread, Throwable throwable) {
        CrashHandlerState state = (CrashHandlerState) this.context;
        synchronized (state) {
            Objects.toString(throwable);
            thread.getName();
            Log.isLoggable("FirebaseCrashlytics", 3);
            CrashEventReceiver.notifyCrashOccurred();
            long currentTimeMillis = System.currentTimeMillis();
            PendingTask task = ((SerialExecutor) state.workers.main).submit(new CrashTask(state, currentTimeMillis, throwable, thread, settings));
            try {
                TaskAwaiter.await(task);
            } catch (Exception exception) {
            }
        }
    }

    public boolean onTransact(int i, int i1, Bundle bundle) {
        return false;
    }

    /**
     * Applies the same attachment check as addNode and returns whether the node was in the set.
     */
    public boolean removeNode(ComposeFlags composeFlags) {
        if (!composeFlags.isAttached()) {
            InternalErrors.illegalState("DepthSortedSet.remove called on an unattached node");
        }
        return ((NodeTreeSet) this.context).remove(composeFlags);
    }
}
