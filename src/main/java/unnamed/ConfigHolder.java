/*
 * Bundles many small roles behind one class: the kind byte picks a role and payload holds the
 * object that role works on. Constructors either build the payload for a kind or take one
 * ready-made. Each interface method or helper casts payload to the one type it expects, so calling
 * it on a holder built for another role fails with ClassCastException. Within this class only
 * runAndWatch replaces payload after construction.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ConfigHolder implements ContentCallback, ValueProvider, EventRelay, TaskContinuation, InstanceFactory, IndexedSource {
    public static volatile ConfigHolder instance;
    /**
     * Fallback schema factory for kind 1 when the descriptor-based factory cannot be loaded.
     */
    public static final BasicSchemaInfoFactory bufferPool = new BasicSchemaInfoFactory((byte) 1);
    /**
     * Second message-info source given to the kind 2 holder, after the primary one.
     */
    public static final FallbackMessageInfoSource emptyPool = new FallbackMessageInfoSource((byte) 17);
    public final byte kind;
    /**
     * Its type depends on the constructor used; runAndWatch may swap it for a promoted manager.
     */
    public Object payload;

    /**
     * Builds the payload for kinds 1, 2, 9, 10, 13 and 19; any other kind gets an empty HashSet,
     * so new ConfigHolder((byte) 5) holds a HashSet.
     */
    public ConfigHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                SchemaRegistry registry = SchemaRegistry.INSTANCE;
                SchemaInfoFactory descriptorFactory;
                // The descriptor-based factory is optional; fall back when it is not on the classpath.
                try {
                    // Invokes the static no-argument getInstance by reflection; any failure, from
                    // a missing class to an invocation error, is caught.
                    descriptorFactory = (SchemaInfoFactory) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Exception ignored) {
                    descriptorFactory = bufferPool;
                }
                SchemaInfoFactory[] factories = {BasicSchemaInfoFactory.DEFAULT, descriptorFactory};
                CompositeSchemaInfoFactory composite = new CompositeSchemaInfoFactory();
                composite.factories = factories;
                Charset charset = ProtoCharsets.CHARSET;
                this.payload = composite;
                return;
            case 2:
                int flags = SchemaConstants.FLAGS;
                MessageInfoSource[] sources = {MessageInfoSources.PRIMARY, emptyPool};
                TypedHolder2 typedHolder = new TypedHolder2(sources, (byte) 29);
                Charset liteCharset = LiteCharsets.CHARSET;
                this.payload = typedHolder;
                return;
            case 9:
                this.payload = MultimapStore.newStore();
                return;
            case 10:
                // Capacity 0, load factor 0.75 and accessOrder true: access moves an entry to the
                // end, so iteration runs from least to most recently used.
                LinkedHashMap accessOrderMap = new LinkedHashMap(0, 0.75f, true);
                this.payload = accessOrderMap;
                return;
            case 13:
                this.payload = ComposeHelpers.createStateHolder(Boolean.FALSE);
                return;
            case 19:
                Object defaults = IntMapDefaults.INSTANCE;
                this.payload = new SparseIntArray();
                return;
            default:
                this.payload = new HashSet();
                return;
        }
    }

    public ConfigHolder(byte kind, boolean flag) {
        this.kind = kind;
    }

    public ConfigHolder(int maxIdle, long keepAlive) {
        this.kind = 6;
        TimeUnit.MINUTES.getClass();
        IdleConnectionPool pool = new IdleConnectionPool(TaskScheduler.INSTANCE, maxIdle, keepAlive);
        this.payload = pool;
    }

    /**
     * Kind 15 picks the controller by platform level: API 30 and above get ViewControllerApi30,
     * with its view field set afterwards, and older levels get the legacy one.
     */
    public ConfigHolder(View view) {
        this.kind = 15;
        if (Build.VERSION.SDK_INT >= 30) {
            ViewControllerApi30 controller = new ViewControllerApi30(view, (byte) 19);
            controller.view = view;
            this.payload = controller;
        } else {
            this.payload = new ViewControllerLegacy(view, (byte) 19);
        }
    }

    public ConfigHolder(Object payload, byte kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 23 links the sink back to this holder, so writeMessageField can hand this holder to a
     * schema writing into the same sink.
     */
    public ConfigHolder(CodedSink sink) {
        this.kind = 23;
        this.payload = sink;
        sink.writerAdapter = this;
    }

    /**
     * Kind 18 holds the component only weakly, so this holder does not keep it reachable.
     */
    public ConfigHolder(TrackedComponent component) {
        this.kind = 18;
        this.payload = new WeakReference<>(component);
    }

    /**
     * Kind 16 is a cached-style pool: no core threads, no thread limit, and a SynchronousQueue
     * that hands each task straight to a thread, creating one when none is idle.
     */
    public ConfigHolder(WorkerThreadFactory threadFactory) {
        this.kind = 16;
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        TimeUnit unit = TimeUnit.SECONDS;
        this.payload = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
    }

    public ConfigHolder(boolean initial) {
        this.kind = 3;
        this.payload = new AtomicBoolean(initial);
    }

    /**
     * The content callbacks treat payload as an Activity and post a new runnable to its UI thread,
     * so they may be called from any thread.
     */
    @Override
    public void onContentShown() {
        ((Activity) this.payload).runOnUiThread(new CallbackRunnable((byte) 1));
    }

    @Override
    public void onContentDismissed() {
        ((Activity) this.payload).runOnUiThread(new CallbackRunnable((byte) 1));
    }

    @Override
    public void onClicked() {
        ((Activity) this.payload).runOnUiThread(new ClickCallbackRunnable((byte) 1));
    }

    @Override
    public void onImpression() {
        ((Activity) this.payload).runOnUiThread(new CallbackRunnable((byte) 1));
    }

    @Override
    public void onShowFailed(ContentError error) {
        // getClass rejects a null error with NullPointerException before anything is posted.
        error.getClass();
        ((Activity) this.payload).runOnUiThread(new ErrorCallbackRunnable(error, (byte) 1));
    }

    /**
     * Resolves the registry lazily, flags the entry as cleared before removing it, then disposes
     * the removed entry's owner; an unknown key changes nothing.
     */
    public void invalidateKey(String key) {
        EntryRegistry registry = (EntryRegistry) ((LazyValue) ((NavEntryProvider) this.payload).lazyRegistry).getValue();
        RegistryEntry entry = (RegistryEntry) registry.entries.get(key);
        if (entry != null) {
            entry.cleared = true;
            RegistryEntry removed = (RegistryEntry) registry.entries.remove(key);
            if (removed != null) {
                removed.owner.dispose();
            }
        }
    }

    /**
     * Shrinks the drawing size by the insets and moves the origin to (left, top). Example: size
     * 100x50 with insets 10, 5, 20, 5 gives width 100 - 30 = 70, height 50 - 10 = 40 and a
     * translation of (10, 5).
     */
    public void setBounds(float left, float top, float right, float bottom) {
        DrawState state = (DrawState) this.payload;
        CanvasTransform transform = state.getTransform();
        // Size is a packed long holding the width float bits in the high 32 bits and the height in
        // the low 32.
        float width = Float.intBitsToFloat((int) (state.getSize() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (state.getSize() & 0xffffffffL)) - (bottom + top);
        long widthBits = Float.floatToRawIntBits(width);
        long packedSize = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
        // NaN sizes fail this check as well.
        if (!(Float.intBitsToFloat((int) (packedSize >> 32)) >= 0.0F)
                || !(Float.intBitsToFloat((int) (packedSize & 0xffffffffL)) >= 0.0F)) {
            ArgumentErrors.reject("Width and height must be greater than or equal to zero");
        }
        state.setSize(packedSize);
        transform.translate(left, top);
    }

    @Override
    public Object get() {
        // Builds a new DrawState on each call from the context held by the ContextHolder payload.
        Context context = (Context) ((ContextHolder) this.payload).context;
        TaggedFactory first = new TaggedFactory((byte) 29);
        TaggedFactory second = new TaggedFactory((byte) 27);
        return new DrawState(context, first, second, (byte) 8);
    }

    /**
     * Ignores index and returns the payload for any position.
     */
    @Override
    public IndexedItem get(int index) {
        return (IndexedItem) this.payload;
    }

    /**
     * Appends values under key in the MultimapStore payload, checking each pair first. An existing
     * collection grows in place; otherwise a new ValueList is stored only if at least one value is
     * given. For example, putAllValues("a", 1, 2) on an empty store maps "a" to [1, 2], and
     * putAllValues("a") adds nothing.
     */
    public void putAllValues(Object key, Object... values) {
        List valueList = Arrays.asList(values);
        MultimapStore store = (MultimapStore) this.payload;
        if (key != null) {
            Collection collection = (Collection) store.get(key);
            if (collection != null) {
                Iterator it = valueList.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    EmptyModifier.checkEntry(key, next);
                    collection.add(next);
                }
                return;
            }
            Iterator it2 = valueList.iterator();
            if (it2.hasNext()) {
                ValueList newValues = ValueList.newList();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    EmptyModifier.checkEntry(key, next2);
                    newValues.add(next2);
                }
                store.put(key, newValues);
                return;
            }
            return;
        }
        ErrorThrower.fail("null key in entry: null=".concat(TextSegmentFinder.iterableToString(valueList)));
    }

    /**
     * Only a failed, non-canceled task carrying an ApiFailure is mapped: status 43001, 43002,
     * 43003 or 17 restarts through the request's fallback, 43000 and 15 become failed tasks with a
     * message, and any other case returns the task unchanged.
     */
    @Override
    public Object translateResult(TaskResult task) {
        AppSetIdRequest request = (AppSetIdRequest) this.payload;
        if (!task.isSuccessful() && !task.canceled) {
            Exception failure = task.getException();
            if (failure instanceof ApiFailure) {
                int statusCode = ((ApiFailure) failure).getStatusCode();
                if (statusCode == 43001 || statusCode == 43002 || statusCode == 43003 || statusCode == 17) {
                    return ((AppSetIdRequest) request.fallback).start();
                }
                if (statusCode == 43000) {
                    return ContextUtils.failedTask(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                }
                if (statusCode == 15) {
                    return ContextUtils.failedTask(new Exception("The operation to get app set ID timed out. Please try again later."));
                }
            }
        }
        return task;
    }

    /**
     * The pivot packs x in the high 32 bits and y in the low 32. Translating to the pivot,
     * rotating, then translating back makes the turn happen about the pivot instead of the origin;
     * reordering these steps moves the center.
     */
    public void rotateAbout(float degrees, long pivot) {
        CanvasTransform transform = ((DrawState) this.payload).getTransform();
        int pivotXBits = (int) (pivot >> 32);
        float pivotX = Float.intBitsToFloat(pivotXBits);
        int pivotYBits = (int) (pivot & 0xffffffffL);
        transform.translate(pivotX, Float.intBitsToFloat(pivotYBits));
        transform.rotate(degrees);
        transform.translate(-Float.intBitsToFloat(pivotXBits), -Float.intBitsToFloat(pivotYBits));
    }

    /**
     * For codes 6, 7 and 8, data is cast to Throwable, so non-null data of another type throws
     * ClassCastException; every code then becomes the receiver's result code.
     */
    @Override
    public void onResult(int code, Object data) {
        if (code == 6 || code == 7 || code == 8) {
            Throwable error = (Throwable) data;
        }
        ((ProfileInstallReceiver) this.payload).setResultCode(code);
    }

    /**
     * Builds a new object from payload by kind: 20 wraps the nested holder's inner value, 21 makes
     * a service for the held Application, and 22 makes a worker with the default context. Every
     * other kind asks the LazyFactory payload.
     */
    @Override
    public Object create() {
        switch (this.kind) {
            case 20:
                {
                    NestedHolder holder = (NestedHolder) this.payload;
                    return new TypedHolder2((NestedHolder) holder.inner, (byte) 25);
                }
            case 21:
                {
                    Application application = (Application) ((ContextHolder) this.payload).context;
                    return new AppScopedService(application);
                }
            case 22:
                {
                    ExecutionContext context = ContextDefaults.DEFAULT;
                    NullChecks.checkNotNull(context);
                    return new ScopedWorker((ConfigHolder) this.payload, context);
                }
            default:
                {
                    LazyFactory factory = (LazyFactory) this.payload;
                    Object value;
                    // A null factory goes to failMissing, and null is returned if that call
                    // returns.
                    if (factory != null) {
                        value = factory.obtain();
                    } else {
                        ErrorThrower.failMissing();
                        value = null;
                    }
                    return value;
                }
        }
    }

    /**
     * Runs block while recording its reads for channel, and a null payload means the manager was
     * disposed. A single-channel manager asked about a different channel is first promoted: a
     * MultiChannelManager receives every existing subscription, then the old manager is disposed
     * and replaced.
     */
    public Object runAndWatch(WatchChannel channel, WatchBlock block) {
        if ((SubscriptionManager) this.payload == null) {
            StateErrors.raise("Called runAndWatch on a manager that has been disposed of");
        }
        SubscriptionManager current = (SubscriptionManager) this.payload;
        if (current instanceof SingleChannelManager) {
            SingleChannelManager single = (SingleChannelManager) current;
            ChannelKey existing = single.channel;
            if (existing != null && !existing.equals(channel)) {
                // A second channel is being watched: promote to a manager for several channels.
                MultiChannelManager promoted = new MultiChannelManager();
                ChannelKey promotedChannel = single.channel;
                if (promotedChannel == null) {
                    StateErrors.raise("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second");
                }
                // With no extra subscriptions only the single subscription moves; otherwise every
                // occupied slot of the packed set does.
                PackedSet extra = single.extraSubscriptions;
                if (extra == null) {
                    Object subscription = single.subscription;
                    subscription.getClass();
                    promoted.add(promotedChannel, subscription);
                } else {
                    Object[] elements = extra.elements;
                    long[] metadata = extra.metadata;
                    // Each metadata long holds eight control bytes, and lastGroup is length - 2,
                    // so an array shorter than two words is not scanned.
                    int lastGroup = metadata.length - 2;
                    if (lastGroup >= 0) {
                        int group = 0;
                        while (true) {
                            long word = metadata[group];
                            // Skip groups of eight control bytes that hold no occupied slot.
                            if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                // This is 8 for groups before lastGroup and 7 for lastGroup. With
                                // lastGroup 1, group 0 gives ~(-1) >>> 31 = 0 and group 1 gives ~0
                                // >>> 31 = 1.
                                int slots = 8 - (~(group - lastGroup) >>> 31);
                                for (int slot = 0; slot < slots; slot++) {
                                    // A control byte below 0x80 marks an occupied slot.
                                    if ((0xffL & word) < 128L) {
                                        // Slot s of group g is element g * 8 + s, so group 2, slot
                                        // 3 is element 19.
                                        promoted.add(promotedChannel, elements[(group << 3) + slot]);
                                    }
                                    word >>= 8;
                                }
                                if (slots != 8) {
                                    break;
                                }
                            }
                            if (group == lastGroup) {
                                break;
                            }
                            group++;
                        }
                    }
                }
                promoted.complete();
                single.dispose();
                this.payload = promoted;
            }
        }
        SubscriptionManager manager = (SubscriptionManager) this.payload;
        manager.getClass();
        ReadObserver observer = manager.readObserver(channel);
        SnapshotFrame frame = SnapshotAccess.currentSnapshot().takeNestedSnapshot(observer);
        manager.beginWatch(channel);
        Object result;
        try {
            // Entering returns the frame that was current before; it is restored even when block
            // throws, and the nested frame is then disposed.
            SnapshotFrame previous = frame.enter();
            try {
                result = block.invoke();
            } finally {
                SnapshotFrame.restore(previous);
            }
        } finally {
            frame.dispose();
        }
        manager.endWatch();
        return result;
    }

    /**
     * Handles the pivot as rotateAbout does, with a scale in place of the rotation.
     */
    public void scaleAbout(float scaleX, float scaleY, long pivot) {
        CanvasTransform transform = ((DrawState) this.payload).getTransform();
        int pivotXBits = (int) (pivot >> 32);
        float pivotX = Float.intBitsToFloat(pivotXBits);
        int pivotYBits = (int) (pivot & 0xffffffffL);
        transform.translate(pivotX, Float.intBitsToFloat(pivotYBits));
        transform.scale(scaleX, scaleY);
        transform.translate(-Float.intBitsToFloat(pivotXBits), -Float.intBitsToFloat(pivotYBits));
    }

    public void translateBy(float dx, float dy) {
        ((DrawState) this.payload).getTransform().translate(dx, dy);
    }

    /**
     * Writes a nested message as tag, byte length, then body. The length comes from
     * getSerializedSize with the same schema and must match what writeTo emits through this
     * holder.
     */
    public void writeMessageField(int fieldNumber, Object message, WireSchema schema) throws WireWriteException {
        CodedSink sink = (CodedSink) this.payload;
        SerializableMessage serializable = (SerializableMessage) message;
        // Wire type 2: length-delimited.
        sink.writeTag(fieldNumber, 2);
        sink.writeLength(serializable.getSerializedSize(schema));
        schema.writeTo(serializable, this);
    }

    @Override
    public String toString() {
        // Only kind 11 has its own text, naming the NavEntryProvider payload; every other kind
        // uses Object.toString.
        switch (this.kind) {
            case 11:
                return "NavControllerViewModel(provider=" + (NavEntryProvider) this.payload + ")";
            default:
                return super.toString();
        }
    }
}
