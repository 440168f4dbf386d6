/*
 * Collects unrelated static helpers behind one abstract class: a deadline-ordered timeout queue,
 * pointer-change and modifier-node utilities, broadcast-receiver registration across API levels,
 * composable surfaces and dialogs, state saveability checks, component specs and ads setup. Shared
 * state is small: the WatchdogTimeout list hangs off a static head sentinel, filled by
 * scheduleTimeout and drained by awaitTimeout, and getFaceIcon caches its vector in a static
 * field. The composable methods share one shape: they build change bits, ask the composer whether
 * to run the body, and finally store a restart block capturing their arguments. The node helpers
 * chain together, with requireOwner and requireLayoutCoordinates building on requireLayoutNode and
 * requireCoordinator.
 */
package unnamed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import com.priravio.volumelimiter.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ComposeHelpers implements HelperContract {

    /**
     * Filled the first time getFaceIcon runs and returned as is on every later call, so the path
     * is built once per process unless two threads race on the first call.
     */
    public static IconVector cachedFaceIcon;

    public static IconVector cachedSecondaryIcon;

    /**
     * Several shape tokens below alias this one: HANDLE_SHAPE and TRACK_SHAPE both resolve to
     * CornerFull through it.
     */
    public static final ShapeToken FULL_SHAPE = ShapeToken.CornerFull;

    public static final float CONTAINER_ALPHA = 1.0f;

    /**
     * Read by canBeSaved, whose loop bound is the literal 7, so adding or removing a class here
     * also means changing that bound.
     */
    public static final Class[] SAVEABLE_CLASSES = {Serializable.class, Parcelable.class, String.class, SparseArray.class, Binder.class, Size.class, SizeF.class};

    public static final VariantToken DEFAULT_VARIANT = new VariantToken((byte) 2);

    public static final ColorToken SURFACE_COLOR = ColorToken.Surface;

    public static final float SURFACE_ALPHA = 1.0f;

    public static final ColorToken ON_SURFACE_COLOR = ColorToken.OnSurface;

    public static final float DISABLED_CONTENT_ALPHA = 0.38f;

    /**
     * DISABLED_CONTAINER_COLOR, DISABLED_ICON_COLOR and DISABLED_UNSELECTED_ICON_COLOR all chain
     * back to OnSurface, so they differ only through their separate alpha constants.
     */
    public static final ColorToken DISABLED_CONTAINER_COLOR = ON_SURFACE_COLOR;

    public static final float DISABLED_CONTAINER_ALPHA = 0.12f;

    public static final ColorToken DISABLED_ICON_COLOR = DISABLED_CONTAINER_COLOR;

    public static final float DISABLED_ICON_ALPHA = 0.38f;

    /**
     * TRACK_COLOR feeds UNSELECTED_TRACK_COLOR, which in turn feeds UNSELECTED_ICON_COLOR and
     * UNSELECTED_FOCUS_ICON_COLOR, so all four are SurfaceContainerHighest.
     */
    public static final ColorToken TRACK_COLOR = ColorToken.SurfaceContainerHighest;

    public static final float DISABLED_TRACK_ALPHA = 0.38f;

    public static final ColorToken UNSELECTED_TRACK_COLOR = TRACK_COLOR;

    public static final ColorToken DISABLED_UNSELECTED_ICON_COLOR = DISABLED_ICON_COLOR;

    public static final ShapeToken HANDLE_SHAPE = FULL_SHAPE;

    /**
     * The handle sizes step from 16 when unselected through 24 when selected to 28 when pressed,
     * all inside a 52 by 32 track.
     */
    public static final float PRESSED_HANDLE_SIZE = 28.0f;

    public static final ColorToken SELECTED_ICON_COLOR = ColorToken.OnPrimary;

    public static final float SELECTED_HANDLE_SIZE = 24.0f;

    public static final ColorToken SELECTED_FOCUS_ICON_COLOR = ColorToken.OnPrimaryContainer;

    public static final ColorToken SELECTED_TRACK_COLOR = ColorToken.Primary;

    public static final float STATE_LAYER_SIZE = 40.0f;

    public static final float TRACK_HEIGHT = 32.0f;

    public static final float TRACK_OUTLINE_WIDTH = 2.0f;

    public static final ShapeToken TRACK_SHAPE = HANDLE_SHAPE;

    public static final float TRACK_WIDTH = 52.0f;

    public static final ColorToken OUTLINE_COLOR = ColorToken.Outline;

    /**
     * Aliases OUTLINE_COLOR, so the unselected handle uses the Outline token.
     */
    public static final ColorToken UNSELECTED_HANDLE_COLOR = OUTLINE_COLOR;

    public static final float UNSELECTED_HANDLE_SIZE = 16.0f;

    public static final ColorToken UNSELECTED_ICON_COLOR = UNSELECTED_TRACK_COLOR;

    public static final ColorToken UNSELECTED_FOCUS_ICON_COLOR = UNSELECTED_ICON_COLOR;

    public static final EntryToken FIRST_ENTRY = new EntryToken((byte) 5);

    public static final EntryToken SECOND_ENTRY = new EntryToken((byte) 15);

    public static final DefaultProvider DEFAULT_PROVIDER = new DefaultProvider();

    /**
     * Computes an absolute expiry for the timeout, then links it into the static list so entries
     * stay ordered from soonest to latest expiry. The first call also creates the head sentinel
     * and starts a daemon thread, which keeps that thread from holding the process open.
     */
    public static void scheduleTimeout(WatchdogTimeout timeout, long timeoutNanos, boolean hasDeadline) {
        if (WatchdogTimeout.head == null) {
            WatchdogTimeout.head = new WatchdogTimeout();
            Thread thread = new WatchdogThread("Okio Watchdog");
            thread.setDaemon(true);
            thread.start();
        }
        long now = System.nanoTime();
        long timeoutAt;
        // With both a timeout and a deadline the earlier one wins: with timeoutNanos of 5 s and a
        // deadline 3 s away, min(5 s, 3 s) + now gives now + 3 s.
        if (timeoutNanos != 0L && hasDeadline) {
            timeoutAt = Math.min(timeoutNanos, timeout.deadlineNanoTime() - now) + now;
            timeout.timeoutAt = timeoutAt;
        } else if (timeoutNanos != 0L) {
            timeoutAt = timeoutNanos + now;
            timeout.timeoutAt = timeoutAt;
        } else {
            // A call with neither a nonzero timeout nor a deadline has nothing to schedule and
            // fails with AssertionError, so callers must only enqueue when one of them applies.
            if (!hasDeadline) {
                throw new AssertionError();
            }
            timeoutAt = timeout.deadlineNanoTime();
            timeout.timeoutAt = timeoutAt;
        }
        // Remaining times, not raw expiry stamps, are compared, so every entry is measured against
        // the same now and nanoTime wraparound cannot upset the order.
        long remaining = timeoutAt - now;
        WatchdogTimeout previous = WatchdogTimeout.head;
        previous.getClass();
        WatchdogTimeout next;
        // Keep the queue sorted by remaining time.
        while (true) {
            next = previous.next;
            // Strict less-than places a new entry after any existing entries with the same
            // remaining time, keeping insertion order among equal deadlines.
            if (next == null || remaining < next.timeoutAt - now) {
                break;
            }
            next.getClass();
            previous = next;
        }
        timeout.next = next;
        previous.next = timeout;
        // Only an insert at the front changes the earliest deadline, so only then is the waiting
        // watchdog woken to recompute how long it sleeps.
        if (previous == WatchdogTimeout.head) {
            WatchdogTimeout.condition.signal();
        }
    }

    /**
     * Returns false for the eight hop-by-hop header names, compared case-insensitively, and true
     * for every other name, including null, since equalsIgnoreCase returns false for a null
     * argument.
     */
    public static boolean isEndToEndHeader(String name) {
        return !"Connection".equalsIgnoreCase(name) && !"Keep-Alive".equalsIgnoreCase(name)
                && !"Proxy-Authenticate".equalsIgnoreCase(name) && !"Proxy-Authorization".equalsIgnoreCase(name)
                && !"TE".equalsIgnoreCase(name) && !"Trailers".equalsIgnoreCase(name)
                && !"Transfer-Encoding".equalsIgnoreCase(name) && !"Upgrade".equalsIgnoreCase(name);
    }

    /**
     * Position and padding are two floats packed into a long, high 32 bits for x and low 32 bits
     * for y, while size packs two ints the same way. Padding counts only when change.type is 1.
     * For a width of 100, x of 105 and padding of 10, 105 is not above 110, so that axis is in
     * bounds.
     */
    public static final boolean isOutOfBounds(PointerChange change, long size, long extendedPadding) {
        int paddingFactor = change.type == 1 ? 1 : 0;
        long position = change.position;
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) (position & 0xffffffffL));
        float paddingX = Float.intBitsToFloat((int) (extendedPadding >> 32));
        float factor = paddingFactor;
        float horizontal = paddingX * factor;
        float vertical = Float.intBitsToFloat((int) (extendedPadding & 0xffffffffL)) * factor;
        // The non-short-circuit | evaluates all four edge tests; the result is true when the point
        // leaves any side of the padded box.
        return x > (int) (size >> 32) + horizontal | x < -horizontal | y < -vertical
                | y > (int) (size & 0xffffffffL) + vertical;
    }

    /**
     * Wraps the value in a snapshot state using the structural equality policy, which is one of
     * the policies canBeSaved accepts.
     */
    public static SnapshotState structuralStateOf(Object value) {
        SharedSentinel policy = SharedSentinel.STRUCTURAL_POLICY;
        return new SnapshotState(value, policy);
    }

    /**
     * Builds the package-name-based permission and returns it when granted, where a check result
     * of 0 means granted. On API 29 and later a second name built from the op package name is
     * tried before giving up, and a missing permission ends in a RuntimeException that names the
     * expected permission.
     */
    public static String getDynamicReceiverPermission(Context context) {
        String permission = context.getApplicationContext().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        if (ContextPermissions.check(context, permission) != 0) {
            if (Build.VERSION.SDK_INT >= 29) {
                permission = context.getOpPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
                if (ContextPermissions.check(context, permission) == 0) {
                    return permission;
                }
            }
            throw new RuntimeException(Strings.s("Permission ", permission,
                    " is required by your application to receive broadcasts, please add it to your manifest"));
        }
        return permission;
    }

    /**
     * Pops from the end of the vector, making it a stack; addChildNodes pushes children in reverse
     * so this pop yields them first to last. A null or empty vector yields null.
     */
    public static final NodeBase removeLastNode(NodeVector vector) {
        if (vector != null) {
            int size = vector.size;
            if (size != 0) {
                size--;
                return (NodeBase) vector.removeAt(size);
            }
        }
        return null;
    }

    /**
     * The delta is current position minus previous position; a consumed change reports zero
     * movement unless ignoreConsumed is set.
     */
    public static final long positionChange(PointerChange change, boolean ignoreConsumed) {
        long previous = change.previousPosition;
        long delta = OffsetMath.minus(change.position, previous);
        if (!ignoreConsumed && change.isConsumed()) {
            return 0L;
        }
        return delta;
    }

    /**
     * Flag bit 2 means exported and bit 4 means not exported, and exactly one of them must be set.
     * If ArgumentChecks.fail returns instead of throwing, the method returns null without
     * registering.
     */
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission, int flags) {
        int exported = flags & 2;
        if (exported == 0 && (flags & 4) == 0) {
            ArgumentChecks.fail("One of either RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED is required");
            return null;
        }
        if (exported != 0 && (flags & 4) != 0) {
            ArgumentChecks.fail("Cannot specify both RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED");
            return null;
        }
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 33) {
            return ReceiverRegistration.registerApi33(context, receiver, filter, permission, flags);
        }
        if (sdk >= 26) {
            return ReceiverRegistration.registerApi26(context, receiver, filter, permission, flags);
        }
        // Below API 26 there is no flag to stop other apps from sending, so a not-exported
        // receiver without its own permission is registered with the package-specific permission,
        // which limits senders to holders of that permission.
        if ((flags & 4) != 0 && permission == null) {
            return context.registerReceiver(receiver, filter, getDynamicReceiverPermission(context), null);
        }
        return context.registerReceiver(receiver, filter, permission, null);
    }

    /**
     * Keeps one structural state per call site and writes the latest value into it on every
     * composition, so readers of the returned state see the newest argument even when captured by
     * an older lambda. The EMPTY marker from the composer means no state exists yet, so one is
     * created and handed to the composer.
     */
    public static final MutableValue rememberUpdated(Object value, Composer composer) {
        Object remembered = composer.K();
        if (remembered == EmptyMarker.EMPTY) {
            remembered = structuralStateOf(value);
            composer.f0(remembered);
        }
        MutableValue state = (MutableValue) remembered;
        state.setValue(value);
        return state;
    }

    /**
     * Does nothing for deactivated nodes, when the host reports autofill unsupported, when there
     * is no bridge, or when the node is not indexed or has placeOrder -4. Otherwise it copies the
     * node's stored bounds into the bridge's reusable Rect and requests autofill for the node id.
     */
    public static final void requestAutofill(NodeHandle handle) {
        LayoutElement layoutNode = requireLayoutNode(handle);
        if (!layoutNode.deactivated) {
            HostView view = (HostView) OwnerLookup.ownerOf(layoutNode);
            if (HostView.autofillSupported()) {
                AutofillBridge bridge = view.getAutofillBridge();
                if (bridge != null) {
                    Rect rect = bridge.rect;
                    NodeIndex index = bridge.nodeIndex;
                    int id = layoutNode.id;
                    LayoutElement indexed = (LayoutElement) index.nodesById.get(id);
                    if (indexed != null && indexed.placeOrder != -4) {
                        BoundsStore bounds = index.boundsStore;
                        int slot = index.slotOf(indexed);
                        long[] values = (long[]) bounds.values;
                        // Bounds take two adjacent longs at the node's slot: the first packs left
                        // in the high 32 bits and top in the low 32 bits, the second packs right
                        // and bottom the same way.
                        long topLeft = values[slot];
                        long bottomRight = values[slot + 1];
                        rect.set((int) (topLeft >> 32), (int) topLeft, (int) (bottomRight >> 32), (int) bottomRight);
                        AutofillHolder holder = bridge.autofillHolder;
                        HostView hostView = bridge.view;
                        int nodeId = layoutNode.id;
                        holder.manager().requestAutofill(hostView, nodeId, rect);
                    }
                }
            }
        }
    }

    /**
     * Starts from the node's own coordinator, and moves to the wrapped coordinator only when this
     * handle is that coordinator's tail and the requested kind includes the node itself.
     */
    public static final Coordinator requireCoordinator(NodeHandle handle, int kind) {
        Coordinator coordinator = ((NodeBase) handle).node.coordinator;
        coordinator.getClass();
        if (coordinator.tail() != handle || !NodeKinds.includesSelf(kind)) {
            return coordinator;
        }
        Coordinator wrapped = coordinator.wrapped;
        wrapped.getClass();
        return wrapped;
    }

    /**
     * Checks attachment twice, once for the modifier node and once for the tail of the resolved
     * coordinator, because a node can be attached while its coordinator's tail is not.
     */
    public static final Coordinator requireLayoutCoordinates(NodeHandle handle) {
        if (!((NodeBase) handle).node.attached) {
            StateChecks.fail("Cannot get LayoutCoordinates, Modifier.Node is not attached.");
        }
        Coordinator coordinator = requireCoordinator(handle, 2);
        if (!coordinator.tail().attached) {
            StateChecks.fail("LayoutCoordinates is not attached.");
        }
        return coordinator;
    }

    /**
     * Throws when the node has no coordinator, which is the case until it is attached; the owner
     * and autofill helpers rely on this check.
     */
    public static final LayoutElement requireLayoutNode(NodeHandle handle) {
        Coordinator coordinator = ((NodeBase) handle).node.coordinator;
        if (coordinator == null) {
            throw Strings.l("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        }
        return coordinator.layoutNode;
    }

    public static final NodeOwner requireOwner(NodeHandle handle) {
        NodeOwner owner = requireLayoutNode(handle).owner;
        if (owner == null) {
            throw Strings.l("This node does not have an owner.");
        }
        return owner;
    }

    /**
     * A null reply, or a reply with no body, is returned unchanged; otherwise a rebuilt reply with
     * a null body comes back.
     */
    public static HttpReply stripBody(HttpReply reply) {
        if ((reply == null ? null : reply.body) != null) {
            HttpReplyBuilder builder = reply.newBuilder();
            builder.body = null;
            reply = builder.build();
        }
        return reply;
    }

    /**
     * Each name matches one exact packed constant; any other value, including one that differs by
     * a single bit, gives Unknown.
     */
    public static String colorModelName(long model) {
        if (colorModelEquals(model, 12884901888L)) {
            return "Rgb";
        }
        if (colorModelEquals(model, 12884901889L)) {
            return "Xyz";
        }
        if (colorModelEquals(model, 12884901890L)) {
            return "Lab";
        }
        if (colorModelEquals(model, 17179869187L)) {
            return "Cmyk";
        }
        return "Unknown";
    }

    /**
     * Reads the long as unsigned. The top 53 bits convert to double exactly and are scaled by
     * 2048, and the low 11 bits are added, so only the final addition rounds. For -1 the result is
     * (2^53 - 1) * 2048 + 2047, close to 1.8446744073709552E19, instead of -1.0.
     */
    public static final double unsignedLongToDouble(long value) {
        return (value >>> 11) * 2048.0 + (value & 0x7ffL);
    }

    /**
     * Resolves the default modifier, shape and theme-derived colors, then hands off to
     * StyledSurfaceContent. Bit 2 of changed1 marks the modifier as defaulted; in that case its
     * change bits are forced and Unit.a is used.
     */
    public static final void BasicStyledSurface(Action action, Modifier modifier, boolean enabled, ColorScheme colorScheme, ShapeSpec shape, ContentLambda contentLambda, Composer composer, int changed, int changed1) {
        float defaultAlpha = StateHelper.DEFAULT_ALPHA;
        composer.W(1413012038);
        int dirty = changed | (composer.h(action) ? 4 : 2);
        int noModifier = changed1 & 2;
        int dirtyWithModifier;
        Modifier modifier2;
        if (noModifier != 0) {
            dirtyWithModifier = dirty | 0x30;
            modifier2 = modifier;
        } else {
            modifier2 = modifier;
            dirtyWithModifier = dirty | (composer.f(modifier) ? 32 : 16);
        }
        int flags = dirtyWithModifier | 0x16580;
        ShapeSpec shape2;
        ColorScheme colorScheme2;
        // Skipping happens only when the composer allows it and the masked change bits match the
        // unchanged pattern; otherwise the body runs.
        if (composer.N(flags & 1, (0x92493 & flags) != 599186)) {
            composer.S();
            int passedFlags;
            // Values passed by the caller are kept only when bit 0 of changed is set and
            // composer.x() is false; any other path takes the default branch, which resolves the
            // colors and shape and sets enabled to true.
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
                colorScheme2 = colorScheme;
                passedFlags = flags & ~0x71c00;
                shape2 = shape;
            } else {
                modifier2 = noModifier != 0 ? Unit.a : modifier2;
                long contentColor = ((HashSeed) composer.j(ContentLocals.CONTENT_COLOR)).value;
                ThemeColors themeColors = (ThemeColors) composer.j(ThemeLocals.THEME_COLORS);
                colorScheme2 = themeColors.iconButtonColors;
                // The default scheme is built once per ThemeColors instance and cached there:
                // transparent containers with the current content color, plus a 38% alpha variant
                // of it.
                if (colorScheme2 == null) {
                    long transparent = HashSeed.TRANSPARENT;
                    colorScheme2 = new ColorScheme(transparent, contentColor, transparent, HashSeed.withAlpha(0.38F, contentColor));
                    themeColors.iconButtonColors = colorScheme2;
                }
                long currentContent = colorScheme2.b;
                // When the ambient content color has changed since the cache was built, a fresh
                // scheme keeps the cached container colors and swaps in the new content color. A
                // value of 16L on either color keeps the cached one.
                if (!PackedValues.same(currentContent, contentColor)) {
                    long disabledContent = HashSeed.withAlpha(0.38F, contentColor);
                    long container = colorScheme2.a;
                    long disabledContainer = colorScheme2.c;
                    long content = contentColor != 16L ? contentColor : currentContent;
                    long disabled = disabledContent == 16L ? colorScheme2.d : disabledContent;
                    colorScheme2 = new ColorScheme(container, content, disabledContainer, disabled);
                }
                shape2 = ShapeResolver.resolve(PackedOffsets.SHAPE_KEY, composer);
                passedFlags = flags & ~0x71c00;
                enabled = true;
            }
            composer.q();
            StyledSurfaceContent(modifier2, action, enabled, shape2, colorScheme2, contentLambda, composer, 0x1b0180 | (passedFlags << 3 & 0x70 | passedFlags >> 3 & 0xe));
        } else {
            composer.Q();
            colorScheme2 = colorScheme;
            shape2 = shape;
        }
        // The restart block captures the resolved arguments together with the original change
        // flags, so a recomposition of this scope calls back in with the same inputs.
        ScopeUpdate updateScope = composer.r();
        if (updateScope != null) {
            updateScope.block = new SurfaceRestart(action, modifier2, enabled, colorScheme2, shape2, contentLambda, changed, changed1);
        }
    }

    /**
     * Builds a clipped, filled, clickable box sized to the icon plus horizontal padding on both
     * sides by 40, with a ripple and the given action, and provides the enabled or disabled
     * content color to the content lambda. Each parameter's change bits are computed only when the
     * caller left them at zero.
     */
    public static final void StyledSurfaceContent(Modifier modifier, Action action, boolean enabled, ShapeSpec shape, ColorScheme colorScheme, ContentLambda contentLambda, Composer composer, int changed) {
        composer.W(-1134296466);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.f(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.h(action) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.g(enabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.f(shape) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.f(colorScheme) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.f(null) ? 131072 : 65536;
        }
        int flags = (0x180000 & changed) == 0 ? dirty | (composer.h(contentLambda) ? 1048576 : 524288) : dirty;
        if (composer.N(flags & 1, (0x92493 & flags) != 599186)) {
            composer.V(977045485);
            // The interaction source is remembered across recompositions, so pressed and hover
            // state survive when the other arguments change.
            Object remembered = composer.K();
            if (remembered == EmptyMarker.EMPTY) {
                remembered = new ProducerContext();
                composer.f0(remembered);
            }
            ProducerContext interactions = (ProducerContext) remembered;
            composer.p(false);
            IndicationValue indication = IndicationLocals.DEFAULT;
            Modifier touchTarget = modifier.l(TouchTargets.MINIMUM);
            float padding = PackedOffsets.HORIZONTAL_PADDING;
            // Width is ICON_SIZE + 2 * HORIZONTAL_PADDING and height is 40; the pair is packed and
            // unpacked again to size the touch target.
            long packedSize = SizePacking.pack(PackedOffsets.ICON_SIZE + (padding + padding), 40.0F);
            SizeElement fillWidth = DividerColor.FILL_WIDTH;
            // Order matters: the size is applied first, then the clip and background with the same
            // shape, then the click handling, so the ripple and fill stay inside the shape. The
            // container color follows the enabled flag.
            Modifier clickableModifier = NodeUpdates.clickable(Backgrounds.background(ModifierEffects.clip(DividerColor.size(touchTarget, SizeUnpacking.width(packedSize), SizeUnpacking.height(packedSize)), shape), enabled ? colorScheme.a : colorScheme.c, shape), interactions,
                    RippleFactory.create(0.0F, 7, false), enabled, new RoleSpec(0), action, 8);
            SemanticsLambda semantics = new SemanticsLambda((byte) 20);
            Modifier withSemantics = clickableModifier.l(new SemanticsElement(semantics));
            MeasurePolicy measurePolicy = BoxHelper.measurePolicy(DefaultKey.CONTENT_ALIGNMENT, false);
            int keyHash = ComposeRuntime.currentKeyHash(composer);
            SlotTable locals = composer.l();
            Modifier materialized = BuildersKt.I(composer, withSemantics);
            ComposeFlags.Companion.getClass();
            composer.Y();
            if (composer.S) {
                composer.k(LayoutElement.FACTORY);
            } else {
                composer.i0();
            }
            NodeUpdates.set(DefaultKey.SET_MEASURE_POLICY, composer, measurePolicy);
            NodeUpdates.set(DefaultKey.SET_LOCALS, composer, locals);
            NodeSetter setKeyHash = DefaultKey.SET_KEY_HASH;
            // The key hash is written on every insert pass and otherwise only when the value held
            // by the composer differs from the current hash.
            if (composer.S || !BuildersKt.j(composer.K(), keyHash)) {
                Strings.A(keyHash, composer, keyHash, setKeyHash);
            }
            NodeUpdates.set(DefaultKey.SET_MODIFIER, composer, materialized);
            long contentColor = enabled ? colorScheme.b : colorScheme.d;
            // The shift moves the content lambda's change bits into the slot LocalProvider.provide
            // expects for its lambda argument.
            LocalProvider.provide(ContentLocals.CONTENT_COLOR.provides(new HashSeed(contentColor)), contentLambda, composer, flags >> 15 & 0x70 | 8);
            composer.p(true);
        } else {
            composer.Q();
        }
        ScopeUpdate updateScope = composer.r();
        if (updateScope != null) {
            updateScope.block = new SurfaceContentRestart(modifier, action, enabled, shape, colorScheme, contentLambda, changed);
        }
    }

    /**
     * Shows a dialog chosen by the enum ordinal inside a root box, with an optional celebration
     * effect behind it. Each ordinal maps to a fixed set of string resources, which the config can
     * override for message, details and confirm text. The three button actions are remembered
     * lambdas tagged 0, 1 and 2.
     */
    public static final void ProPromoDialog(ProDialogType proDialogType, ProPromoConfig proPromoConfig, Callback callback, Modifier modifier, Composer composer, int changed) {
        proDialogType.getClass();
        proPromoConfig.getClass();
        callback.getClass();
        composer.W(563056925);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.d(proDialogType.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Bit 0x40 of changed selects which of the composer's two comparisons is used for the
            // config when computing its change bits.
            dirty |= ((changed & 0x40) == 0 ? composer.f(proPromoConfig) : composer.h(proPromoConfig)) ? 32 : 16;
        }
        int flags = ((changed & 0x180) == 0 ? dirty | (composer.h(callback) ? 256 : 128) : dirty) | 0xc00;
        Modifier modifier2;
        if (composer.N(flags & 1, (flags & 0x493) != 1170)) {
            MeasurePolicy measurePolicy = BoxHelper.measurePolicy(DefaultKey.ROOT_ALIGNMENT, false);
            int keyHash = Long.hashCode(composer.T);
            SlotTable locals = composer.l();
            Unit companion = Unit.a;
            Modifier materialized = BuildersKt.I(composer, companion);
            ComposeFlags.Companion.getClass();
            composer.Y();
            if (composer.S) {
                composer.k(LayoutElement.FACTORY);
            } else {
                composer.i0();
            }
            NodeUpdates.set(DefaultKey.SET_MEASURE_POLICY, composer, measurePolicy);
            NodeUpdates.set(DefaultKey.SET_LOCALS, composer, locals);
            Integer keyHashValue = keyHash;
            NodeUpdates.set(DefaultKey.SET_KEY_HASH, composer, keyHashValue);
            NodeUpdates.markUpdated(composer);
            NodeUpdates.set(DefaultKey.SET_MODIFIER, composer, materialized);
            // Only the celebration type composes CelebrationEffect; both branches open and close a
            // group under their own key, so the slot layout stays consistent when the type
            // changes.
            if (proDialogType == ProDialogType.PRO_UPGRADE_CELEBRATION) {
                composer.V(2011479092);
                CelebrationEffect.show(DividerColor.FILL_SIZE, 0, 0L, 0L, composer, 54);
                composer.p(false);
            } else {
                composer.V(2011612671);
                composer.p(false);
            }
            Integer commonDetails = R.string.pro_trial_feature_details_common;
            ProDialogInfo info;
            switch (proDialogType.ordinal()) {
                case 0:
                    info = new ProDialogInfo(0, R.string.battery_optimization_warning, null, R.string.disable, 13);
                    break;
                case 1:
                    info = new ProDialogInfo(0, R.string.notification_permission_warning, null, R.string.settings, 13);
                    break;
                case 2:
                    info = new ProDialogInfo(R.string.feedback_request_title, R.string.feedback_request_message,
                            Integer.valueOf(R.string.feedback_request_negative), R.string.feedback_request_positive, 4);
                    break;
                case 3:
                    info = new ProDialogInfo(R.string.negative_feedback_follow_up_title,
                            R.string.negative_feedback_follow_up_message,
                            Integer.valueOf(R.string.negative_feedback_follow_up_negative),
                            R.string.negative_feedback_follow_up_positive, 4);
                    break;
                case 4:
                    info = new ProDialogInfo(R.string.review_request_title, R.string.review_request_message,
                            Integer.valueOf(R.string.review_request_negative), R.string.review_request_positive, 4);
                    break;
                case 5:
                    info = new ProDialogInfo(R.string.noise_warning_title, R.string.noise_warning_message, null, android.R.string.ok,
                            4);
                    break;
                case 6:
                    info = new ProDialogInfo(R.string.analytics_opt_in_title, R.string.analytics_opt_in_message,
                            Integer.valueOf(R.string.analytics_opt_in_negative), R.string.analytics_opt_in_positive, 4);
                    break;
                case 7:
                    info = new ProDialogInfo(R.string.intended_user_title, R.string.intended_user_message,
                            Integer.valueOf(R.string.intended_user_negative), R.string.intended_user_positive, 4);
                    break;
                case 8:
                    // Case 8 takes its message from the first changelog entry, so
                    // Changelog.entries() must not be empty when this dialog type is shown.
                    info = new ProDialogInfo(R.string.title_changelog, ((ChangelogEntry) ListHelpers.first(Changelog.entries())).messageRes,
                            Integer.valueOf(android.R.string.ok), R.string.changelog_show_more, 4);
                    break;
                case 9:
                    info = new ProDialogInfo(R.string.pro_upgrade_celebration_title, R.string.pro_upgrade_celebration_message,
                            Integer.valueOf(R.string.great), R.string.awesome, 4);
                    break;
                case 10:
                    info = new ProDialogInfo(R.string.pro_trial_info_title, R.string.pro_trial_info_message, commonDetails, null,
                            android.R.string.ok);
                    break;
                case 11:
                    info = new ProDialogInfo(R.string.pro_trial_features_dialog_title, R.string.pro_trial_features_dialog_message,
                            commonDetails, Integer.valueOf(R.string.pro_trial_features_dialog_dismiss),
                            R.string.pro_trial_features_dialog_confirm);
                    break;
                default:
                    // An ordinal outside 0 to 11 goes to Failures.noWhenBranch, and the method
                    // returns before composing any content.
                    Failures.noWhenBranch();
                    return;
            }
            composer.V(-212200390);
            Integer messageOverride = proPromoConfig.messageRes;
            // A message from the config replaces the type's default message; with no override the
            // default from the info is used. Details and confirm text follow the same rule.
            int messageRes = messageOverride != null ? messageOverride.intValue() : info.messageRes;
            Integer detailsRes = proPromoConfig.detailsRes;
            if (detailsRes == null) {
                detailsRes = info.detailsRes;
            }
            Integer confirmOverride = proPromoConfig.confirmRes;
            int confirmRes = confirmOverride != null ? confirmOverride.intValue() : info.confirmRes;
            int callbackBits = flags & 0x380;
            int typeBits = flags & 0xe;
            // Each action is rebuilt when the callback's change bits read 256 or the type's read
            // 4, or when no action is remembered yet; otherwise the earlier lambda is reused, so
            // the dialog sees stable callbacks.
            int dismissRequestInvalid = (callbackBits == 256 ? 1 : 0) | (typeBits == 4 ? 1 : 0);
            Object rememberedDismissRequest = composer.K();
            SharedSentinel empty = EmptyMarker.EMPTY;
            if (dismissRequestInvalid != 0 || rememberedDismissRequest == empty) {
                rememberedDismissRequest = new DialogActionLambda(callback, proDialogType, (byte) 0);
                composer.f0(rememberedDismissRequest);
            }
            Action onDismissRequest = (Action) rememberedDismissRequest;
            int dismissInvalid = (callbackBits == 256 ? 1 : 0) | (typeBits == 4 ? 1 : 0);
            Object rememberedDismiss = composer.K();
            if (dismissInvalid != 0 || rememberedDismiss == empty) {
                rememberedDismiss = new DialogActionLambda(callback, proDialogType, (byte) 1);
                composer.f0(rememberedDismiss);
            }
            Action onDismiss = (Action) rememberedDismiss;
            int confirmInvalid = (callbackBits == 256 ? 1 : 0) | (typeBits == 4 ? 1 : 0);
            Object rememberedConfirm = composer.K();
            if (confirmInvalid != 0 || rememberedConfirm == empty) {
                rememberedConfirm = new DialogActionLambda(callback, proDialogType, (byte) 2);
                composer.f0(rememberedConfirm);
            }
            Action onConfirm = (Action) rememberedConfirm;
            ProDialogContent(messageRes, detailsRes, null, info.titleRes, info.dismissRes, confirmRes, onDismissRequest, onDismiss, onConfirm, composer, 0, 4);
            composer.p(false);
            composer.p(true);
            // The root box is built from Unit.a, and Unit.a is also what the restart block
            // receives as the modifier.
            modifier2 = companion;
        } else {
            composer.Q();
            modifier2 = modifier;
        }
        ScopeUpdate updateScope = composer.r();
        if (updateScope != null) {
            updateScope.block = new PromoDialogRestart(proDialogType, proPromoConfig, callback, modifier2, changed);
        }
    }

    /**
     * Lays out an alert dialog from composable lambdas for the confirm button, the dismiss button,
     * the title and a scrollable text that shows the message and optional details. Bit 2 of
     * defaults marks detailsRes as defaulted, and the default branch then sets details to null.
     */
    public static final void ProDialogContent(int messageRes, Integer detailsRes, Modifier modifier, int titleRes, Integer dismissRes, int confirmRes, Action onDismissRequest, Action onDismiss, Action onConfirm, Composer composer, int changed, int defaults) {
        onDismissRequest.getClass();
        onDismiss.getClass();
        onConfirm.getClass();
        composer.W(1083446453);
        int dirty = (composer.d(messageRes) ? 4 : 2) | changed;
        int noDetails = defaults & 2;
        int dirtyWithDetails;
        Integer details;
        if (noDetails != 0) {
            dirtyWithDetails = dirty | 0x30;
            details = detailsRes;
        } else {
            details = detailsRes;
            dirtyWithDetails = dirty | (composer.f(detailsRes) ? 32 : 16);
        }
        int dirtyWithTitle = dirtyWithDetails | 0x180 | (composer.d(titleRes) ? 2048 : 1024);
        // Every lambda parameter is compared by identity, so callers that pass new lambda
        // instances on each composition force this dialog to recompose.
        int flags = ((changed & 0x6000) == 0 ? dirtyWithTitle | (composer.f(dismissRes) ? 16384 : 8192) : dirtyWithTitle) | (composer.d(confirmRes) ? 131072 : 65536)
                | (composer.h(onDismissRequest) ? 1048576 : 524288) | (composer.h(onDismiss) ? 8388608 : 4194304) | (composer.h(onConfirm) ? 67108864 : 33554432);
        Modifier modifier2;
        if (composer.N(flags & 1, (0x2492493 & flags) != 38347922)) {
            composer.S();
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
                modifier2 = modifier;
            } else {
                if (noDetails != 0) {
                    details = null;
                }
                modifier2 = Unit.a;
            }
            composer.q();
            // The scroll state is remembered here and passed to the text lambda, so the text keeps
            // its scroll position across recompositions.
            ScrollState scrollState = StateHelper.rememberScroll(composer);
            PackedOffsets.alertDialog(onDismissRequest, ComposableLambda.J(2070164333, new ConfirmButtonLambda(onConfirm, confirmRes, (byte) 2), composer), modifier2,
                    ComposableLambda.J(-1716024149, new DismissButtonLambda(dismissRes, onDismiss, (byte) 18), composer),
                    ComposableLambda.J(-1207245335, new TitleLambda(titleRes, (byte) 1), composer), ComposableLambda.J(-952855928, new TextLambda(scrollState, messageRes, details), composer), null,
                    0L, 0L, 0L, 0L, null, composer, flags >> 18 & 0xe | 0x1b0db0);
        } else {
            composer.Q();
            modifier2 = modifier;
        }
        ScopeUpdate updateScope = composer.r();
        if (updateScope != null) {
            updateScope.block = new DialogContentRestart(messageRes, details, modifier2, titleRes, dismissRes, confirmRes, onDismissRequest, onDismiss, onConfirm, changed, defaults);
        }
    }

    /**
     * Returns the entry registered for the value and throws when none exists. Anything thrown
     * inside the try block, including that exception, is rethrown through sneakyThrow without
     * being wrapped.
     */
    public static ads_mobile_sdk.h2 enumForValue(int value) {
        try {
            ads_mobile_sdk.h2 entry = (ads_mobile_sdk.h2) ads_mobile_sdk.h2.c.get(value);
            if (entry == null) {
                throw new Exception("Invalid for value enum " + ComposeHelpers.class.getName() + ": " + value);
            }
            return entry;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Pushes the head node of each layout child onto the target, starting with the last child, so
     * that popping with removeLastNode visits children in order. For children A, B, C the pushes
     * are C, B, A, and the first pop returns A.
     */
    public static final void addChildNodes(NodeVector target, NodeBase node) {
        NodeVector children = requireLayoutNode(node).childrenVector();
        int index = children.size - 1;
        Object[] items = children.items;
        // The loop runs only when the last index lies within the backing array, which keeps a
        // stale size from reading past it.
        if (index < items.length) {
            for (; index >= 0; index--) {
                target.add((NodeBase) ((LayoutElement) items[index]).nodeChain.head);
            }
        }
    }

    /**
     * Creates the animated value once per call site and keeps two side jobs in step with the
     * arguments: a side effect that pushes initial, target and spec values, and a launched effect
     * keyed on the value that registers it with the group.
     */
    public static final AnimatedValue rememberAnimatedValue(AnimationGroup group, float initialValue, float targetValue, AnimationSpecHolder spec, Composer composer) {
        Float initial = initialValue;
        Float target = targetValue;
        Object remembered = composer.K();
        SharedSentinel empty = EmptyMarker.EMPTY;
        if (remembered == empty) {
            remembered = new AnimatedValue(group, initial, target, spec);
            composer.f0(remembered);
        }
        AnimatedValue animatedValue = (AnimatedValue) remembered;
        boolean specChanged = composer.f(initial) | composer.f(target) | composer.h(spec);
        Object updater = composer.K();
        // The updater is rebuilt on first composition, when spec changes identity, or when the
        // initial or target value changes. New initial and target values are picked up only when
        // it is rebuilt.
        if (specChanged || updater == empty) {
            updater = new ValueUpdateLambda(initial, animatedValue, target, spec, (byte) 1);
            composer.f0(updater);
        }
        StateHelper.sideEffect((Action) updater, composer);
        boolean groupChanged = composer.h(group);
        Object registration = composer.K();
        // Registration is rebuilt only when the group identity changes, so changing the values
        // alone does not re-register the animation.
        if (groupChanged || registration == empty) {
            registration = new GroupRegistrationLambda(group, animatedValue, (byte) 5);
            composer.f0(registration);
        }
        StateHelper.launchedEffect(animatedValue, (Callback) registration, composer);
        return animatedValue;
    }

    /**
     * Returns the node itself when it is a MeasuringNode. A delegating node that has kind bit 2
     * set is searched through its delegate chain; a delegate that also delegates and has bit 2 set
     * is entered, while any other node moves on to its child. Gives null when nothing matches.
     */
    public static final MeasuringNode findMeasuringNode(NodeBase node) {
        if ((node.kindSet & 2) != 0) {
            if (node instanceof MeasuringNode) {
                return (MeasuringNode) node;
            }
            if (node instanceof DelegatingNodeBase) {
                NodeBase current = ((DelegatingNodeBase) node).delegate;
                while (current != null) {
                    if (current instanceof MeasuringNode) {
                        return (MeasuringNode) current;
                    }
                    if (current instanceof DelegatingNodeBase && (current.kindSet & 2) != 0) {
                        current = ((DelegatingNodeBase) current).delegate;
                        continue;
                    }
                    current = current.child;
                }
            }
        }
        return null;
    }

    /**
     * Returns the expired entry after unlinking it. Returns null when the caller should loop and
     * check again, either because the wait ended early or because the queue was empty only
     * briefly. Returns the head sentinel itself when the queue stayed empty for the whole idle
     * period.
     */
    public static WatchdogTimeout awaitTimeout() throws InterruptedException {
        WatchdogTimeout head = WatchdogTimeout.head;
        head.getClass();
        WatchdogTimeout first = head.next;
        if (first == null) {
            long start = System.nanoTime();
            WatchdogTimeout.condition.await(WatchdogTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            WatchdogTimeout currentHead = WatchdogTimeout.head;
            currentHead.getClass();
            // The queue is checked again after waking because another thread may have enqueued
            // meanwhile; the elapsed time check rules out an early wakeup.
            if (currentHead.next == null && System.nanoTime() - start >= WatchdogTimeout.IDLE_TIMEOUT_NANOS) {
                return WatchdogTimeout.head;
            }
            return null;
        }
        long now = System.nanoTime();
        long waitNanos = first.timeoutAt - now;
        // An entry not yet due causes a wait for exactly the remaining time; null is returned
        // afterwards because an insert at the front may have signaled an earlier deadline.
        if (waitNanos > 0L) {
            WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        WatchdogTimeout currentHead = WatchdogTimeout.head;
        currentHead.getClass();
        // A due entry is unlinked from the front and marked with state 2, and its next pointer is
        // cleared so it is not left pointing into the list.
        currentHead.next = first.next;
        first.next = null;
        first.state = 2;
        return first;
    }

    /**
     * A snapshot state can be saved only when its policy is never-equal, structural or referential
     * and its current value can be saved, checked recursively; a null value counts as saveable.
     * Other values are saveable when they are an instance of one of the SAVEABLE_CLASSES, so a
     * String or any Serializable list qualifies.
     */
    public static final boolean canBeSaved(Object value) {
        if (!(value instanceof SnapshotValue)) {
            // Values that are both a FunctionMarker and Serializable are rejected before the class
            // check, which they would otherwise pass as Serializable.
            if (value instanceof FunctionMarker && value instanceof Serializable) {
                return false;
            }
            for (int index = 0; index < 7; index++) {
                if (SAVEABLE_CLASSES[index].isInstance(value)) {
                    return true;
                }
            }
            return false;
        }
        SnapshotValue state = (SnapshotValue) value;
        if (state.policy() != SharedSentinel.NEVER_EQUAL_POLICY && state.policy() != SharedSentinel.STRUCTURAL_POLICY
                && state.policy() != SharedSentinel.REFERENTIAL_POLICY) {
            return false;
        }
        Object current = state.getValue();
        if (current != null) {
            return canBeSaved(current);
        }
        return true;
    }

    /**
     * True only for an unconsumed change that was not pressed before and is pressed now. The
     * IgnoreConsumed variant drops the consumption test, and the Up pair mirrors the press states.
     */
    public static final boolean changedToDown(PointerChange change) {
        return !change.isConsumed() && !change.previousPressed && change.pressed;
    }

    public static final boolean changedToDownIgnoreConsumed(PointerChange change) {
        return !change.previousPressed && change.pressed;
    }

    public static final boolean changedToUp(PointerChange change) {
        return !change.isConsumed() && change.previousPressed && !change.pressed;
    }

    public static final boolean changedToUpIgnoreConsumed(PointerChange change) {
        return change.previousPressed && !change.pressed;
    }

    /**
     * Checks only the first count slots and reports the index of the first null; the loop stops
     * after one report, in case Failures.nullPointer returns instead of throwing.
     */
    public static void checkElementsNotNull(int count, Object[] elements) {
        for (int index = 0; index < count; index++) {
            if (elements[index] == null) {
                Failures.nullPointer(Texts.appendInt(index, "at index "));
                break;
            }
        }
    }

    /**
     * Before API 33 the notification permission is not granted at runtime, so it is answered from
     * whether notifications are enabled: 0 for granted, -1 for denied. Any other permission is
     * checked for this process's pid and uid.
     */
    public static int checkSelfPermission(Context context, String permission) {
        if (permission != null) {
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
                if (NotificationApi.areEnabled(new NotificationHelper(context).manager)) {
                    return 0;
                }
                return -1;
            }
            return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        }
        // A null permission is reported through Failures.nullPointer; if that call returns, the
        // result is 0, the same value as granted.
        Failures.nullPointer("permission must be non-null");
        return 0;
    }

    /**
     * Registers a fixed name and version pair as a set contribution, so several libraries can each
     * add one entry of the same type without conflict.
     */
    public static ComponentSpec libraryVersionComponent(String name, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(name, version);
        ComponentSpecBuilder builder = ComponentSpec.builder(LibraryVersion.class);
        builder.intoSet = true;
        builder.factory = new ValueFactory(libraryVersion, (byte) 0);
        return builder.build();
    }

    public static final boolean colorModelEquals(long model, long other) {
        return model == other;
    }

    /**
     * Same as libraryVersionComponent except that the version is produced at build time by the
     * extractor, which is why Context is declared as a required dependency.
     */
    public static ComponentSpec libraryVersionComponentFromContext(String name, VersionExtractor extractor) {
        ComponentSpecBuilder builder = ComponentSpec.builder(LibraryVersion.class);
        builder.intoSet = true;
        builder.add(ComponentDependency.required(Context.class));
        builder.factory = new VersionFactory(name, extractor, (byte) 4);
        return builder.build();
    }

    /**
     * Each mask bit replaces one argument with its default: bit 1 gives the empty context, bit 2
     * gives capacity -3 and bit 4 gives SUSPEND. With mask 6, the context is kept, while capacity
     * becomes -3 and overflow becomes SUSPEND.
     */
    public static FusedFlow fuseDefault(FusibleFlow flow, ContextElement context, int capacity, OverflowPolicy overflow, int mask) {
        return flow.fuse((mask & 1) != 0 ? EmptyContextHolder.INSTANCE : context, (mask & 2) != 0 ? -3 : capacity, (mask & 4) != 0 ? OverflowPolicy.SUSPEND : overflow);
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        // The theme is passed along, so theme-attribute references inside the color list resolve
        // against this context.
        return ColorResources.load(context.getResources(), id, context.getTheme());
    }

    /**
     * Builds a 24 by 24 filled icon on the first call and returns the cached instance afterwards.
     * The path draws two small circles of radius 1.25 centered at x 9 and x 15, an outer circle of
     * radius 10 around the center, and an inner outline that is closed separately.
     */
    public static final IconVector getFaceIcon() {
        IconVector icon = cachedFaceIcon;
        if (icon != null) {
            return icon;
        }
        IconBuilder builder = new IconBuilder("Filled.Face", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        int fillType = PathDefaults.FILL_TYPE;
        SolidFill fill = new SolidFill(HashSeed.BLACK);
        IconPathBuilder path = new IconPathBuilder((byte) 0);
        path.moveTo(9.0f, 11.75f);
        path.curveToRelative(-0.69f, 0.0f, -1.25f, 0.56f, -1.25f, 1.25f);
        path.reflectiveCurveToRelative(0.56f, 1.25f, 1.25f, 1.25f);
        path.reflectiveCurveToRelative(1.25f, -0.56f, 1.25f, -1.25f);
        path.reflectiveCurveToRelative(-0.56f, -1.25f, -1.25f, -1.25f);
        path.close();
        path.moveTo(15.0f, 11.75f);
        path.curveToRelative(-0.69f, 0.0f, -1.25f, 0.56f, -1.25f, 1.25f);
        path.reflectiveCurveToRelative(0.56f, 1.25f, 1.25f, 1.25f);
        path.reflectiveCurveToRelative(1.25f, -0.56f, 1.25f, -1.25f);
        path.reflectiveCurveToRelative(-0.56f, -1.25f, -1.25f, -1.25f);
        path.close();
        path.moveTo(12.0f, 2.0f);
        path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
        path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
        path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
        // This segment is added to the node list directly, not through a builder call, and it
        // closes the outer circle back at its starting point of 12, 2.
        ReflectiveCurveTo reflectiveCurve = new ReflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
        ArrayList nodes = path.nodes;
        nodes.add(reflectiveCurve);
        path.close();
        path.moveTo(12.0f, 20.0f);
        path.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f);
        path.curveToRelative(0.0f, -0.29f, 0.02f, -0.58f, 0.05f, -0.86f);
        path.curveToRelative(2.36f, -1.05f, 4.23f, -2.98f, 5.21f, -5.37f);
        path.curveTo(11.07f, 8.33f, 14.05f, 10.0f, 17.42f, 10.0f);
        path.curveToRelative(0.78f, 0.0f, 1.53f, -0.09f, 2.25f, -0.26f);
        path.curveToRelative(0.21f, 0.71f, 0.33f, 1.47f, 0.33f, 2.26f);
        path.curveToRelative(0.0f, 4.41f, -3.59f, 8.0f, -8.0f, 8.0f);
        path.close();
        // The fill, alpha 1.0 and stroke settings apply to the whole node list, so every subpath
        // shares one solid black fill.
        IconBuilder.addPath(builder, nodes, fill, 1.0f, 2, 1.0f);
        return cachedFaceIcon = builder.build();
    }

    /**
     * Throws an exception built from the iterator as soon as there is a first element; an empty
     * list passes silently.
     */
    public static void requireEmpty(List list) {
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            throw Texts.unexpectedElement(iterator);
        }
    }

    /**
     * Looks the key up in the owner's property table; an absent key gives null.
     */
    public static final Object getOrNull(PropertyOwner owner, PropertyKey key) {
        Object value = owner.properties.lookup(key);
        return value == null ? null : value;
    }

    /**
     * Requires an Application context and reports anything else through ArgumentChecks.fail.
     * Otherwise it starts background setup at most once per process, lazily builds the shared
     * dependency graph, stores the settings and request configuration in it, and runs the
     * initializer with the listener.
     */
    public static void initializeAds(Context context, AdsSettings settings, InitListener listener) {
        AdsGraph.INSTANCE.getClass();
        Context applicationContext = context.getApplicationContext();
        if (applicationContext instanceof Application) {
            // compareAndSet(false, true) lets only the first caller in the process start the
            // single-thread executor and launch the background job; later calls skip straight to
            // the graph.
            if (ads_mobile_sdk.zz0.d.compareAndSet(false, true)) {
                int sdkFlag = ads_mobile_sdk.sz.k;
                DispatcherRef defaultDispatcher = Dispatch.DEFAULT;
                ads_mobile_sdk.fr3 threadFactory = new ads_mobile_sdk.fr3("WebView");
                ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, Dispatch.convert(0L, TimeScale.SECONDS), TimeUnit.SECONDS,
                        new LinkedBlockingQueue(), threadFactory);
                ads_mobile_sdk.rz executorDispatcher = new ads_mobile_sdk.rz(executor);
                BuildersKt.D(StateHelper.newScope(new ExecutorContext(executorDispatcher)), null, null,
                        new ads_mobile_sdk.lm((Application) applicationContext, null, (byte) 13), 3);
            }
            ads_mobile_sdk.fa holder = ads_mobile_sdk.zz0.b;
            ads_mobile_sdk.gd2 factory = new ads_mobile_sdk.gd2(context, (Application) applicationContext, (byte) 1);
            Object graph;
            // The graph is built under the holder's lock and cached there, so concurrent callers
            // all end up using the same instance.
            synchronized (holder) {
                graph = holder.a;
                if (graph == null) {
                    graph = factory.invoke();
                    holder.a = graph;
                }
            }
            ads_mobile_sdk.vf0 component = (ads_mobile_sdk.vf0) (AdsGraph) graph;
            ((ads_mobile_sdk.ja1) component.d.get()).a = settings;
            ads_mobile_sdk.l43 requestStore = (ads_mobile_sdk.l43) component.J0.get();
            RequestConfig requestConfig = (RequestConfig) settings.requestConfig;
            // The request configuration is written before the initializer runs, so initialization
            // sees the settings from this call.
            requestStore.a.setValue(requestStore, ads_mobile_sdk.l43.b[0], requestConfig);
            ads_mobile_sdk.cm1 initializer = (ads_mobile_sdk.cm1) component.q3.get();
            initializer.getClass();
            ModifierEffects.runBlockingTask(new InitTask(initializer, listener, null, (byte) 27));
            synchronized (InitLock.LOCK) {}
            return;
        }
        ArgumentChecks.fail("The provided application context is not an instance of Application. The Google Mobile Ads SDK should not be used from contexts like BroadcastReceivers, only Services and Activities.");
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is chosen at each call site, so the checked throwable passes on without a throws
        // clause; the declared RuntimeException result is never produced and exists only so
        // callers can write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
