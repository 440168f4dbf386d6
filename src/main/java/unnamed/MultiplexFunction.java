/*
 * Packs many unrelated single-argument callbacks into one Converter. The id byte, fixed at
 * construction, selects a switch branch; target is the captured object that branch casts and uses;
 * and the invoke argument is the per-call input. The branches cover toString helpers, JSON
 * manifest parsing, state-flow updates, Compose drawing and session cleanup. Most return Unit,
 * while others return a value or null. Any Throwable raised in a branch, checked ones included,
 * leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.Html;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public final class MultiplexFunction implements Converter {
    /**
     * Selects the switch branch in invoke; any value without its own case, including negative
     * bytes, falls to the default resolver branch.
     */
    public final byte id;
    /**
     * Captured object whose type depends on id; invoke casts it, so a mismatched id and target
     * fail with ClassCastException.
     */
    public final Object target;

    public MultiplexFunction(Object target, byte id) {
        this.id = id;
        this.target = target;
    }

    public MultiplexFunction(Object target, Object extra, byte id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object p) {
        // Wraps the whole switch so that checked exceptions, such as JSONException from getString
        // in id 8, escape without a throws clause.
        try {
            return switch (id) {
                case (byte) 0 -> { // Collection Stringify
                    final var collection = (BaseCollection) target;
                    // The identity check, not equals, stops a collection that contains itself from
                    // recursing into its own text; null elements print as "null" through
                    // String.valueOf.
                    yield p != collection ? String.valueOf(p) : "(this Collection)";
                }
                case (byte) 1 -> { // Map Stringify
                    final var map = (BaseMap) target;
                    final var entry = (Map.Entry<?, ?>) p;
                    final var key = entry.getKey();
                    // Key and value are each compared by identity with the map, so an entry whose
                    // key is the map itself and whose value is 1 prints as "(this Map)=1".
                    final var first = key != map ? String.valueOf(key) : "(this Map)";

                    final var value = entry.getValue();
                    final var second = value != map ? String.valueOf(value) : "(this Map)";
                    yield new StringBuilder(first).append('=').append(second).toString();
                }
                case (byte) 2 -> {
                    ActionHolder act = (ActionHolder) target;
                    // Calls the holder's action with the scope argument and the value
                    // PackedOffsets reads from the holder for ContextLocal.key.
                    act.action.invoke((Scope) p, PackedOffsets.getValue(act, ContextLocal.key));
                    yield Unit.INSTANCE;
                }
                case (byte) 3 -> {
                    ComposeOwnerView view = (ComposeOwnerView) target;
                    final var s = (CoroutineScope) p;
                    final var skaZone = view.getTextInputService();
                    // A new VolumeStateObserver is created on every call, bound to the view, its
                    // text input service and the given coroutine scope.
                    final var stateFlow = new VolumeStateObserver(view, skaZone, s);
                    yield stateFlow;
                }
                case (byte) 4 -> {
                    Holder skaSegment = (Holder) target;
                    final var scope = (Receiver) p;
                    yield scope.getItem(skaSegment.value);
                }
                case (byte) 5 -> ((Mapper) (target)).map(((Item) p).value);
                case (byte) 6 -> ResourceResolver.resolve(
                        (Item) p,
                        (Resources) target
                );
                case (byte) 7 -> {
                    final var clock = (Clock) target;
                    final var h = (Sink) p;

                    // Writes the clock's current time into the sink under the Descriptor.SIZE key
                    // as a Cursor-mode, Middle-aligned ValueEntry.
                    final var vfs = Descriptor.SIZE;
                    final var longValue = clock.getTime();
                    final var valueEntry = new ValueEntry(Mode.Cursor, longValue, Alignment.Middle, true);
                    h.put(vfs, valueEntry);
                    yield Unit.INSTANCE;
                }
                // Builds a LibraryInfo from one library JSON object, using target as a pool of
                // known licenses keyed by id. Missing optional arrays become EmptyLists and
                // missing optional objects become null. A missing uniqueId, or a malformed entry
                // read with getString or getJSONObject, makes org.json throw and ends the call.
                case (byte) 8 -> {
                    LinkedHashMap<String, License> licensePool = (LinkedHashMap<String, License>) target;
                    final var manifest = (JSONObject) p;

                    final var licensesJson = manifest.optJSONArray("licenses");
                    final List<Object> licenses;
                    // Each license id is looked up in the pool; ids the pool lacks give null
                    // entries here, which the next loop drops.
                    if (licensesJson == null) {
                        licenses = EmptyLists.INSTANCE;
                    } else {
                        final var tmp = new ArrayList<Object>();
                        licenses = tmp;
                        for (int i = 0, l = licensesJson.length(); i < l; ++i) {
                            final var unique = licensesJson.getString(i);
                            tmp.add(licensePool.get(unique));
                        }
                    }
                    // Keeps only licenses found in the pool, e.g. ids ["MIT", "X"] with only MIT
                    // pooled leave one License.
                    final var knownLicenses = new ArrayList<License>();
                    for (final Object license : licenses) {
                        if (license != null) {
                            knownLicenses.add((License) license);
                        }
                    }
                    // The set is pre-sized through mapCapacity from the known-license count, and
                    // duplicate License entries collapse in the HashSet.
                    final var licenses2 = new HashSet<License>(
                            KotlinUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(knownLicenses, 12)));
                    ListUtils.addAllTo(knownLicenses, licenses2);
                    final var developersJson = manifest.optJSONArray("developers");
                    final List<Developer> developers;
                    // Each developer entry must be a JSON object; name and organisationUrl are
                    // read through JsonUtils.readString rather than getString.
                    if (developersJson != null) {
                        final ArrayList<Developer> developers1 = new ArrayList<>();
                        for (int i = 0, l = developersJson.length(); i < l; ++i) {
                            final var developer = developersJson.getJSONObject(i);
                            developers1.add(
                                    new Developer(JsonUtils.readString("name", developer), JsonUtils.readString("organisationUrl", developer))
                            );
                        }
                        developers = developers1;
                    } else {
                        developers = EmptyLists.INSTANCE;
                    }

                    Organization organization;
                    final var organization0 = manifest.optJSONObject("organization");
                    if (organization0 != null) {
                        // The organization name comes from optString and falls back to an empty
                        // string, while its url goes through readString.
                        final var orgName = organization0.optString("name");
                        organization = new Organization(
                                orgName == null ? "" : orgName,
                                JsonUtils.readString("url", organization0)
                        );
                    } else {
                        organization = null;
                    }

                    Scm scm;
                    final var scm0 = manifest.optJSONObject("scm");
                    // All three scm fields are read with readString; the scm stays null when the
                    // manifest has no scm object.
                    if (scm0 != null) {
                        scm = new Scm(
                                JsonUtils.readString("connection", scm0),
                                JsonUtils.readString("developerConnection", scm0),
                                JsonUtils.readString("url", scm0)
                        );
                    } else {
                        scm = null;
                    }

                    final List<Funding> fundings;
                    final var fundingsJson = manifest.optJSONArray("funding");
                    // Unlike developers, funding entries use getString, so a missing platform or
                    // url throws JSONException out of invoke.
                    if (fundingsJson == null) {
                        fundings = EmptyLists.INSTANCE;
                    } else {
                        final var tmp = new ArrayList<Funding>();
                        fundings = tmp;
                        for (int i = 0, l = fundingsJson.length(); i < l; ++i) {
                            final var json = fundingsJson.getJSONObject(i);
                            tmp.add(
                                    new Funding(json.getString("platform"), json.getString("url"))
                            );
                        }
                    }
                    // Funding and target lists are turned into sets before being stored in the
                    // LibraryInfo.
                    final var artifactFundings = ListUtils.toSet(fundings);

                    final List<String> targets;
                    final var targetsJson = manifest.optJSONArray("targets");
                    if (targetsJson == null) {
                        targets = EmptyLists.INSTANCE;
                    } else {
                        final var tmp = new ArrayList<String>();
                        targets = tmp;
                        for (int i = 0, l = targetsJson.length(); i < l; ++i) {
                            tmp.add(targetsJson.getString(i));
                        }
                    }
                    final var targetsSet = ListUtils.toSet(targets);

                    // Required field: getString throws if uniqueId is absent, and the id doubles
                    // as the display name when "name" is missing.
                    final var uniqueId = manifest.getString("uniqueId");
                    final var result = new LibraryInfo(
                            Objects.requireNonNull(uniqueId),
                            JsonUtils.readString("artifactVersion", manifest),
                            Objects.requireNonNull(manifest.optString("name", uniqueId)),
                            JsonUtils.readString("description", manifest),
                            JsonUtils.readString("website", manifest),
                            developers,
                            organization,
                            scm,
                            licenses2,
                            artifactFundings,
                            JsonUtils.readString("tag", manifest),
                            targetsSet
                    );
                    yield result;
                }
                // Ids 9 and 10 ignore the argument and hand the target to a new Disposer, with
                // tags 2 and 3 respectively.
                case (byte) 9 -> new Disposer(((Cleanup) target), (byte) 2);
                case (byte) 10 -> new Disposer(((CacheCleaner) target), (byte) 3);
                case (byte) 11 -> {
                    Configurer pref = (Configurer) target;
                    final var sp = (Editor) p;

                    // The configurer runs first so that all of its edits are in place when commit
                    // is called.
                    pref.invoke(sp);
                    sp.commit();
                    yield Unit.INSTANCE;
                }
                case (byte) 12 -> {
                    final var holder = (ListHolder) target;
                    final var li = (ItemContainer) p;

                    // Registers items.size() entries on the container, with a header provider and
                    // a content provider over the same list, both tagged 0.
                    final var items = holder.items;
                    li.addItems(items.size(), null, new HeaderProvider(items, (byte) 0),
                            new Clock2(802480018, true, new ContentProvider(items, (byte) 0))
                    );
                    yield Unit.INSTANCE;
                }
                case (byte) 13 -> {
                    final var job = (CancellationSignal) target;
                    // Cancels only when a non-null Throwable arrives; a null argument leaves the
                    // signal untouched.
                    if ((Throwable) p != null) job.cancel();
                    yield Unit.INSTANCE;
                }
                case (byte) 14 -> {
                    ((VolumeViewModel) target).onEvent((Event) p);
                    yield Unit.INSTANCE;
                }
                case (byte) 15 -> {
                    // Unlinks attached nodes, walking on through the linked node first.
                    final var task = (ScheduledTask) target;
                    final var skaScene = ((TreeNode) p);
                    // A detached node stops descent into its subtree but lets the walk continue
                    // past it.
                    if (!skaScene.info.isAttached) {
                        yield TraversalResult.SkipSubtreeAndContinueTraversal;
                    }
                    final var parent = skaScene.parent;
                    if (parent != null) {
                        // Recurses with a fresh function of the same id on the parent before this
                        // node's links are cleared, so parent is still readable here.
                        Traversal.traverse(parent, new MultiplexFunction(task, (byte) 15));
                    }
                    // Both links are cleared only after the parent walk has returned.
                    skaScene.parent = null;
                    skaScene.owner = null;
                    yield TraversalResult.ContinueTraversal;
                }
                case (byte) 16 -> {
                    ((Runner) target).invoke();
                    yield Unit.INSTANCE;
                }
                case (byte) 17 -> {
                    Predicate _predicate = (Predicate) target;
                    Named named = (Named) p;
                    // Only SpecificNamed values go through the predicate, and its result must be a
                    // Boolean or the cast throws; every other Named passes with true.
                    if (named instanceof SpecificNamed) {
                        Object result = _predicate.invoke(named);
                        yield ((Boolean) result).booleanValue();
                    } else {
                        yield true;
                    }
                }
                case (byte) 18 -> {
                    // Describes an edit command, marking the current one
                    final var surrounding = (EditCommand) target;
                    final var edit = (EditCommand) p;

                    final var baseText = new StringBuilder();
                    // The three-character prefix keeps the lines aligned: " > " for the marked
                    // command, three spaces for all others.
                    baseText.append(surrounding == edit ? " > " : "   ");
                    // Text-carrying commands print only the text length and cursor position, never
                    // the text itself.
                    if (edit instanceof CommitTextCommand) {
                        baseText.append("CommitTextCommand(text.length=");
                        baseText.append(((CommitTextCommand) edit).annotatedString.text.length());
                        baseText.append(", newCursorPosition=");
                        baseText.append(((CommitTextCommand) edit).newCursorPosition);
                        baseText.append(")");
                    } else if (edit instanceof SetComposingCommand) {
                        baseText.append("SetComposingTextCommand(text.length=");
                        baseText.append(((SetComposingCommand) edit).annotatedString.text.length());
                        baseText.append(", newCursorPosition=");
                        baseText.append(((SetComposingCommand) edit).newCursorPosition);
                        baseText.append(")");
                    } else if (edit instanceof SetSelectionCommand) {
                        baseText.append(edit.toString());
                    } else if (edit instanceof DeleteSurroundingCommand) {
                        baseText.append(edit.toString());
                    } else if (edit instanceof DeletePrevCommand) {
                        baseText.append(edit.toString());
                    } else if (edit instanceof MoveCursorCommand) {
                        baseText.append(edit.toString());
                    } else if (edit instanceof FinishComposingCommand) {
                        baseText.append("FinishComposingTextCommand()");
                    } else if (edit instanceof DeleteAllCommand) {
                        baseText.append("DeleteAllCommand()");
                    } else {
                        // Any other subclass prints its simple name, or a placeholder when the
                        // class has none.
                        final var name = Reflection.getOrCreateKotlinClass(edit.getClass()).getSimpleName();
                        final var className = name != null ? name : "{anonymous EditCommand}";
                        baseText.append("Unknown EditCommand: ");
                        baseText.append(className);
                    }
                    yield baseText.toString();
                }
                // Handles PIN events on the coordinator's state flow. Reset sends a Reset event. A
                // non-empty PIN fills the first slot when no first PIN is set yet; otherwise it
                // fills the second slot, and the two PINs are then compared by a ComparePinsJob on
                // IoContext. Empty PINs leave the state unchanged.
                case (byte) 19 -> {
                    FetchCoordinator walletHandler = (FetchCoordinator) target;
                    FetchEvent filter = (FetchEvent) p;

                    final var vm = filter;
                    final var state = walletHandler.state;
                    if (vm instanceof ResetEvent) {
                        final var filter1 = Reset.INSTANCE;
                        walletHandler.events.send(filter1);
                        yield Unit.INSTANCE;
                    }
                    if (vm instanceof PinEvent) {
                        String pinTypedTwice = ((PinEvent) vm).pin;
                        if (pinTypedTwice.length() > 0) {
                            String pin1 = ((PinState) state.getValue()).firstPin;
                            if (pin1 != null && pin1.length() > 0) {
                                Object pin2;
                                // Retries compareAndSet until the copy is built from the value it
                                // actually replaces, so a concurrent update is never overwritten
                                // with a stale copy.
                                do {
                                    pin2 = state.getValue();
                                } while (!state.compareAndSet(
                                        pin2, PinState.copy((PinState) pin2, null, pinTypedTwice, 1)
                                ));
                                // Both PINs are re-read from the updated state; if either is null,
                                // a warning is logged and null is returned instead of Unit.
                                pin1 = ((PinState) state.getValue()).firstPin;
                                String pin3 = ((PinState) state.getValue()).secondPin;
                                if (pin1 != null && pin3 != null) {
                                    CoroutineScope2 scope;
                                    scope = ScopeUtils.getScope(walletHandler);
                                    final var dispatcher = CoroutineDispatchers.DEFAULT;
                                    KotlinUtils.launch(scope,
                                            IoContext.context,
                                            null,
                                            new ComparePinsJob(pin1, pin3, walletHandler, null, (byte) 1),
                                            2);
                                    yield Unit.INSTANCE;
                                }
                                Logger.warn("comparePins was called with an empty PIN");
                                yield null;
                            }
                            Object previous;
                            do {
                                previous = state.getValue();
                            } while (!state.compareAndSet(
                                    previous, PinState.copy((PinState) previous, pinTypedTwice, null, 2)
                            ));
                            yield Unit.INSTANCE;
                        }
                        yield Unit.INSTANCE;
                    }
                    // Event types other than Reset and Pin reach noWhenBranchMatched.
                    Assertions.noWhenBranchMatched();
                    yield null;
                }
                case (byte) 20 -> {
                    final var holder = (OtherHolder) target;
                    final var li = (ItemContainer) p;

                    final var items = holder.items;
                    li.addItems(items.size(), null, new HeaderProvider(items, (byte) 1),
                            new Clock2(802480018, true, new ContentProvider(items, (byte) 1))
                    );
                    yield Unit.INSTANCE;
                }
                // Handles feedback events: email and rating events each change one field of the
                // state, and a submission is logged, reported and followed by a background job.
                case (byte) 21 -> {
                    NotificationBuilder feedbackHandler = (NotificationBuilder) target;
                    FeedbackEvent filter = (FeedbackEvent) p;

                    final var vm = filter;
                    final var state = feedbackHandler.state;
                    // Email and rating use the same compareAndSet retry loop, so each copy is
                    // built from the state it replaces.
                    if (vm instanceof EmailEvent) {
                        final var emailCurrent = ((EmailEvent) vm).email;
                        Object previous;
                        do {
                            previous = state.getValue();
                        } while (!state.compareAndSet(
                                previous, FeedbackState.copy((FeedbackState) previous, emailCurrent, null, 2)
                        ));
                        yield Unit.INSTANCE;
                    }
                    if (vm instanceof RatingEvent) {
                        final var rating = ((RatingEvent) vm).rating;
                        Object previous;
                        do {
                            previous = state.getValue();
                        } while (!state.compareAndSet(
                                previous, FeedbackState.copy((FeedbackState) previous, null, rating, 1)
                        ));
                        yield Unit.INSTANCE;
                    }
                    if (vm instanceof FeedbackSubmitted) {
                        // Only the first submission is handled
                        if (!feedbackHandler.submitted.getAndSet(true)) {
                            // getAndSet flips the flag atomically, so concurrent submissions still
                            // run this block once; nothing in this method resets the flag.
                            final var submitEvent = (FeedbackSubmitted) vm;
                            String email2 = submitEvent.email;
                            final String limit;
                            // The email passes through chars, a "; " join and StringUtils.take
                            // with 100; a null email leaves limit null, and no email key is added.
                            if (email2 != null) {
                                final var chars = StringUtils.chars(email2);
                                final var joinedString = ListUtils.joinToString((Iterable) chars, "; ", null, null, 0, null, 62);
                                limit = StringUtils.take(100, joinedString);
                            } else {
                                limit = null;
                            }
                            final var message = submitEvent.message;
                            final var chars2 = StringUtils.chars(message);
                            final var joinedString2 = ListUtils.joinToString((Iterable) chars2, "; ", null, null, 0, null, 62);
                            final var message2 = StringUtils.take(500, joinedString2);
                            // A blank message skips the analytics event, but FeedbackSent is still
                            // sent and the FeedbackJob still launched.
                            if (!StringUtils.isBlankText(message2)) {
                                final var analytics = feedbackHandler.analytics;
                                final var entries = new StreamEntry[3];
                                entries[0] = new StreamEntry("app_version", String.valueOf(800));
                                entries[1] = new StreamEntry("device_info", VersionInfo.describe(false));
                                // The message is HTML-escaped before it is logged.
                                entries[2] = new StreamEntry("feedback_message", Html.escapeHtml(message2));
                                final var details = new LinkedHashMap<String, String>(KotlinUtils.mapCapacity(3));
                                KotlinUtils.putAll(details, entries);
                                // The email key is added only when an email was given, after the
                                // three fixed entries.
                                if (limit != null) {
                                    details.put("email", limit);
                                }
                                analytics.logEvent("User feedback submitted", KotlinUtils.toSingletonMap(details));
                            }
                            // The FeedbackSent event goes out before the background job is
                            // launched.
                            FeedbackSent sent = new FeedbackSent();
                            feedbackHandler.events.send(sent);
                            CoroutineScope2 scope;
                            scope = ScopeUtils.getScope(feedbackHandler);
                            final var dispatcher = CoroutineDispatchers.DEFAULT;
                            KotlinUtils.launch(scope,
                                    IoContext.context,
                                    null,
                                    new FeedbackJob(feedbackHandler, null, (byte) 3),
                                    2);
                            yield Unit.INSTANCE;
                        }
                        yield Unit.INSTANCE;
                    }
                    Assertions.noWhenBranchMatched();
                    yield null;
                }
                // Draws a path built from the shape's outline and a bottom strip whose height is
                // the zoom value times the density. The outline comes from the explicit provider,
                // or from one resolved through the composition local, with a rectangle as the
                // default.
                case (byte) 22 -> {
                    Drawer shape = (Drawer) target;
                    final var scope = (DrawContext) p;
                    float radius = ((ObjectUtils) shape.zoom.getValue()).value;
                    float height_1 = scope.getDensity() * radius;
                    PathHolder otherPath, outlinePath, intersectedArea;
                    outlinePath = PathPool.obtain();
                    OutlineProvider outline;
                    outline = shape.outlineProvider;
                    if (outline == null) {
                        outline = OutlineFactory.resolve(
                                (OutlineSpec) PackedOffsets.getValue(shape, OutlineFactory.LOCAL),
                                ShapeConstants.RECTANGLE
                        );
                    }
                    Outline shape_1 = outline.createOutline(
                            scope.scope.getSize(),
                            scope.scope.getLayoutDirection(),
                            scope
                    );
                    // Rectangle, rounded and generic outlines each add their geometry to the
                    // pooled path; any other outline kind hits noWhenBranchMatched and yields
                    // null.
                    if (shape_1 instanceof KeyWrapper) {
                        PathHolder.addRectangle(outlinePath, ((KeyWrapper) shape_1).rect);
                    } else if (shape_1 instanceof OutlineRounded) {
                        PathHolder.addRounded(outlinePath, ((OutlineRounded) shape_1).roundRect);
                    } else if (shape_1 instanceof OutlineGeneric) {
                        PathHolder.addGeneric(outlinePath, ((OutlineGeneric) shape_1).path);
                    } else {
                        Assertions.noWhenBranchMatched();
                        yield null;
                    }
                    otherPath = PathPool.obtain();
                    // Strip of the given height along the bottom edge
                    float left = 0.0f;
                    // The size packs the width in the high 32 bits and the height in the low 32
                    // bits as float bits; e.g. a 100x40 size with strip height 10 gives the rect
                    // (0, 30, 100, 40).
                    float top = Float.intBitsToFloat((int)(scope.scope.getSize() & 0xffffffffL)) - height_1;
                    float right = Float.intBitsToFloat((int)(scope.scope.getSize() >> 32));
                    float bottom = Float.intBitsToFloat((int)(scope.scope.getSize() & 0xffffffffL));
                    // Any NaN coordinate is reported through PathPool.reportError before the rect
                    // is set.
                    if (Float.isNaN(left) || Float.isNaN(top) || Float.isNaN(right) || Float.isNaN(bottom)) {
                        String str = "Invalid rectangle, make sure no value is NaN";
                        PathPool.reportError(str);
                    }
                    RectF rect = otherPath.rect;
                    // The RectF is created on first use and kept on the path holder for later
                    // calls.
                    if (rect == null) {
                        rect = new RectF();
                        otherPath.rect = rect;
                    }
                    rect.set(left, top, right, bottom);
                    otherPath.path.addRect(otherPath.rect, Path.Direction.CCW);
                    intersectedArea = PathPool.obtain();
                    // Combines the strip with the outline using op mode 1 into a third pooled
                    // path, which DrawPath then draws.
                    intersectedArea.op(otherPath, outlinePath, 1);
                    final var drawColor = new DrawPath(intersectedArea, shape, (byte) 15);
                    final var result = scope.drawWith(drawColor);
                    yield result;
                }
                case (byte) 23 -> {
                    Subscriptions subscriptions = (Subscriptions) target;
                    final var session = (Session) p;

                    // The connection is closed and then cleared, so a later call on the same
                    // session skips closing it.
                    final var connection = session.connection;
                    if (connection != null) {
                        connection.closeConnection();
                        session.connection = null;
                    }
                    final var sessions = subscriptions.sessions;
                    final Object[] content = sessions.content;
                    final int size = sessions.size;
                    int index = 0;
                    // Linear search over the first size slots of the backing array; index ends at
                    // -1 when no slot equals the session, so only the first match is removed.
                    while (true) {
                        if (index >= size) {
                            index = -1;
                            break;
                        }
                        if (KotlinUtils.areEqual(content[index], session)) {
                            break;
                        }
                        index++;
                    }
                    if (index >= 0) {
                        sessions.removeAt(index);
                    }
                    // onEmpty also fires when the session was not found but the list was already
                    // empty.
                    if (sessions.size == 0) {
                        subscriptions.onEmpty.invoke();
                    }
                    yield Unit.INSTANCE;
                }
                case (byte) 24 -> ((IntMapper) target).apply((Integer) p);
                case (byte) 25 -> {
                    final var aap = (AdSignalSource) target;
                    final var myFilter = (ScaleScope) p;
                    float value;
                    value = ((Number) aap.getValue()).floatValue();
                    float scaled;
                    scaled = Geometry.scaledSize(myFilter, value);
                    float base;
                    base = Geometry.baseSize(myFilter, value);
                    // The scale is scaledSize divided by baseSize for the current value, with 1
                    // used when the base is 0; e.g. scaled 30 over base 20 gives 1.5.
                    myFilter.setScale(base == 0.0f ? 1.0f : scaled / base);
                    myFilter.setOrigin(Geometry.ORIGIN);
                    yield Unit.INSTANCE;
                }
                case (byte) 26 -> {
                    final Dialog popup = (DialogWrapper) target;
                    final var descriptor = (DialogScope) p;
                    // Shows the dialog right away and returns a Disposer tagged 5 that wraps it;
                    // the scope argument is not used.
                    popup.show();
                    yield new Disposer(popup, (byte) 5);
                }
                case (byte) 27 -> {
                    KeySource defaultSeed = (KeySource) target;
                    final var key = (String) p;
                    // Ids 27 and 28 both return true when the key is absent: 27 checks the seed's
                    // key collection and 28 checks the Bundle.
                    yield !defaultSeed.getKeys().contains(key);
                }
                case (byte) 28 -> {
                    Bundle skaScene = (Bundle) target;
                    final var key = (String) p;
                    final var readVerb = key;
                    yield !skaScene.containsKey(readVerb);
                }
                // Rewrites a request through the resolver. A missing or unresolvable key yields
                // null, and a binding equal to the key returns the same request. Any other binding
                // makes the factory build a new request, with the request's args merged in by
                // mergeArgs.
                default -> {
                    final var resolver = (Resolver) target;
                    final var request = (Request) p;

                    final ResolvedKey key;
                    key = request.key;
                    if (key != null) {
                        request.getArgs();
                        final var bind = resolver.resolve(key);
                        if (bind != null) {
                            if (bind.equals(key)) {
                                yield request;
                            } else {
                                yield resolver.getFactory().create(bind, bind.mergeArgs(request.getArgs()));
                            }
                        } else {
                            yield null;
                        }
                    } else {
                        yield null;
                    }
                }
            };
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
