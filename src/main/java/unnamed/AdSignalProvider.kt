/*
 * Serves several unrelated roles, chosen by which constructor runs. Each constructor fixes a type
 * code and fills the six untyped fields with its own data, so each method casts those fields back
 * to what its role stored and expects a holder built by the matching constructor. With the
 * no-argument constructor, the validating setters fill the fields one at a time, and
 * buildParameters then checks them together and returns SignalParameters. The descriptor
 * constructor sorts declared dependencies into five key sets, and the getters check a requested
 * key against the matching set before delegating to the wrapped DependencyContainer held in
 * variant. The two signal constructors back collectSignal and getSignalType: type 4 passes the ad
 * size to a b93 source, while type 5 measures the display, ad sizes, safe-area insets and corner
 * radii into a single lb value.
 */
package unnamed

import ads_mobile_sdk.ao0
import ads_mobile_sdk.b93
import ads_mobile_sdk.ex0
import ads_mobile_sdk.f93
import ads_mobile_sdk.ir
import ads_mobile_sdk.j53
import ads_mobile_sdk.j83
import ads_mobile_sdk.lb
import ads_mobile_sdk.q01
import ads_mobile_sdk.y11
import android.app.Application
import android.content.Context
import android.graphics.Insets
import android.os.Build
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.util.Collections
import java.util.Optional
import kotlin.math.ceil
import kotlin.math.max

/**
 * Multi-purpose holder: what each field holds depends on [type], which is fixed by the constructor used.
 */
class AdSignalProvider : DependencyContainer, SignalTypeProvider, Factory {

    /**
     * Role code set once by each constructor: 0 no-argument, 1 names and dependency set, 2
     * ConfigSource, 3 ComponentDescriptor, 4 and 5 signal sources, 6 factories; getSignalType and
     * collectSignal branch on it.
     */
    @JvmField
    val type: Byte

    /**
     * Holds the AES key size in bytes for type 0, the ConfigSource for type 2, the instance
     * dependency keys for type 3, the ad size Optional for types 4 and 5, and the application
     * factory for type 6.
     */
    @JvmField
    var aesKeySize: Any? = null

    /**
     * Holds the HMAC key size for type 0, the allowed dependency set for type 1, the provider keys
     * for type 3, the override Optional for types 4 and 5 (whose emptiness gates the type-5
     * signal), and the settings factory for type 6.
     */
    @JvmField
    var hmacKeySize: Any? = null

    /**
     * Holds the IV size for type 0, the copied dependency set for type 1, the deferred keys for
     * type 3, the b93 source for type 4, the j53 format for type 5, and the registry factory for
     * type 6.
     */
    @JvmField
    var ivSize: Any? = null

    /**
     * Holds the tag size for type 0, the primary name for type 1, the set dependency keys for type
     * 3, the j53 format for type 4, the Context for type 5 (which pxToDp reads), and the storage
     * factory for type 6.
     */
    @JvmField
    var tagSize: Any? = null

    /**
     * Holds the HashType for type 0, the secondary name for type 1, the provider-set keys for type
     * 3, the SignalRequest for type 4, the ex0 flags for type 5, and the logger factory for type
     * 6.
     */
    @JvmField
    var hashType: Any? = null

    /**
     * Holds the Variant for type 0, DefaultOptions.DEFAULT for type 1, InitialState.EMPTY for type
     * 2, the wrapped container for type 3, the list from ex.a for type 4, the ao0 provider for
     * type 5, and the clock factory for type 6.
     */
    @JvmField
    var variant: Any? = null

    /**
     * Starts a parameter builder with every field null. buildParameters rejects the holder until
     * all six are set; hashType and variant have no setters and are assigned directly.
     */
    constructor() {
        type = 0
    }

    constructor(
        ex: ex0,
        adSizeConfig: Optional<*>,
        signalOverride: Optional<*>,
        signalSource: b93,
        format: j53,
        request: SignalRequest
    ) {
        type = 4
        aesKeySize = adSizeConfig
        hmacKeySize = signalOverride
        ivSize = signalSource
        tagSize = format
        hashType = request
        // The result of ex.a, called with a key, a one-element default list holding "8" and
        // ir.`a$11`, is cast to List, so a non-list result fails here at construction.
        variant = ex.a("gad:scar_rtb_signal:enabled_list", ListFactory.listOf("8"), ir.`a$11`) as List<*>
    }

    /**
     * Keeps only the ConfigSource and the InitialState.EMPTY marker; the other four fields stay
     * null.
     */
    constructor(config: ConfigSource) {
        type = 2
        aesKeySize = config
        variant = InitialState.EMPTY
    }

    constructor(
        applicationFactory: ApplicationFactory?,
        settingsFactory: LazyFactory?,
        registryFactory: LazyFactory?,
        storageFactory: ContextFactory?,
        loggerFactory: InstanceFactory?,
        clockFactory: LazyFactory?
    ) {
        type = 6
        aesKeySize = applicationFactory
        hmacKeySize = settingsFactory
        ivSize = registryFactory
        tagSize = storageFactory
        hashType = loggerFactory
        variant = clockFactory
    }

    /**
     * A null staticDependencies becomes the shared empty set; otherwise it becomes a read-only
     * view of the caller's set, so later changes to that set show through hmacKeySize.
     */
    constructor(primaryName: String?, secondaryName: String?, staticDependencies: Set<*>?) {
        type = 1
        val allowedDependencies: Set<*> = if (staticDependencies == null) {
            Collections.EMPTY_SET
        } else {
            Collections.unmodifiableSet(staticDependencies)
        }
        hmacKeySize = allowedDependencies
        val extraDependencies: Map<*, *> = Collections.EMPTY_MAP
        tagSize = primaryName
        hashType = secondaryName
        variant = DefaultOptions.DEFAULT
        // ivSize gets its own HashSet copy, so unlike hmacKeySize it does not follow later changes
        // to the caller's set.
        val dependencies = HashSet<Any?>(allowedDependencies)
        val iterator = extraDependencies.values.iterator()
        // extraDependencies is the empty map, so no value reaches
        // IterationErrors.unexpectedElement, and ivSize ends with the same members as
        // allowedDependencies.
        if (iterator.hasNext()) {
            throw IterationErrors.unexpectedElement(iterator)
        }
        ivSize = Collections.unmodifiableSet(dependencies)
    }

    constructor(
        adSizeConfig: Optional<*>,
        signalOverride: Optional<*>,
        format: j53,
        context: Context,
        flags: ex0,
        windowManagerProvider: ao0
    ) {
        type = 5
        aesKeySize = adSizeConfig
        hmacKeySize = signalOverride
        ivSize = format
        tagSize = context
        hashType = flags
        variant = windowManagerProvider
    }

    /**
     * Sorts the descriptor's dependencies once, so each getter below needs only a set lookup
     * before delegating to dependencyContainer.
     */
    constructor(descriptor: ComponentDescriptor, dependencyContainer: DependencyContainer?) {
        type = 3
        val instanceDependencies = HashSet<Any?>()
        val providerDependencies = HashSet<Any?>()
        val deferredDependencies = HashSet<Any?>()
        val setDependencies = HashSet<Any?>()
        val providerSetDependencies = HashSet<Any?>()
        val dependencies = descriptor.dependencies
        val publishedEvents = descriptor.publishedEvents
        // Sort each declared dependency by how it is injected and whether it is a set.
        for (dependency in dependencies as Set<Dependency>) {
            val injection = dependency.injection
            val kind = dependency.kind
            val key = dependency.key
            // Injection 0 keys go to setDependencies when kind is 2 and to instanceDependencies
            // otherwise.
            if (injection.toInt() == 0) {
                if (kind.toInt() == 2) {
                    setDependencies.add(key)
                    continue
                }
                instanceDependencies.add(key)
                continue
            }
            // Injection 2 keys go to deferredDependencies whatever their kind; every other
            // injection value is split by kind into provider-set keys (kind 2) and provider keys.
            if (injection.toInt() == 2) {
                deferredDependencies.add(key)
                continue
            }
            if (kind.toInt() == 2) {
                providerSetDependencies.add(key)
                continue
            }
            providerDependencies.add(key)
        }
        // A component that publishes events may request EventDependency without declaring it;
        // getDependency then wraps that instance.
        if (!publishedEvents.isEmpty()) {
            instanceDependencies.add(DependencyKey.of(EventDependency::class.java))
        }
        // These are read-only views of local sets that nothing else references, so the key sets
        // stay fixed after construction.
        aesKeySize = Collections.unmodifiableSet(instanceDependencies)
        hmacKeySize = Collections.unmodifiableSet(providerDependencies)
        ivSize = Collections.unmodifiableSet(deferredDependencies)
        tagSize = Collections.unmodifiableSet(setDependencies)
        hashType = Collections.unmodifiableSet(providerSetDependencies)
        variant = dependencyContainer
    }

    /** Converts a length in pixels to dp, rounded up. */
    fun pxToDp(pixels: Int): Int {
        // Reads display metrics from the Context in tagSize, so it expects a type-5 holder. Below
        // API 34 it divides by density and maps density 0 to 0; for example, 100 px at density
        // 2.625 is 38.1 dp, which rounds up to 39.
        val px = pixels.toFloat()
        val displayMetrics = (tagSize as Context).resources.displayMetrics
        // From API 34 the conversion goes to DisplayApi.toDp with the same metrics, and the result
        // is still rounded up.
        val dp = if (Build.VERSION.SDK_INT >= 34) {
            DisplayApi.toDp(px, displayMetrics)
        } else {
            val density = displayMetrics.density
            if (density == 0f) 0f else px / density
        }
        return ceil(dp).toInt()
    }

    /**
     * Checks the class's key against the instance keys in aesKeySize. An undeclared class goes to
     * Errors.fail, and null is returned if that call comes back.
     */
    override fun getDependency(dependencyClass: Class<*>): Any? {
        if ((aesKeySize as Set<Any?>).contains(DependencyKey.of(dependencyClass))) {
            val dependency = (variant as DependencyContainer).getDependency(dependencyClass)
            // EventDependency requests get a RestrictedEventDependency around the container's
            // instance. All other classes get the container's value as is.
            if (dependencyClass != EventDependency::class.java) {
                return dependency
            }
            val eventDependency = dependency as EventDependency
            return RestrictedEventDependency(eventDependency)
        }
        Errors.fail(dependencyClass, "Attempting to request an undeclared dependency ", ".")
        return null
    }

    /**
     * Only keys sorted into setDependencies at construction pass; the set itself comes from the
     * wrapped container.
     */
    override fun getDependencySet(key: DependencyKey<*>?): Set<*>? {
        if ((tagSize as Set<Any?>).contains(key)) {
            return (variant as DependencyContainer).getDependencySet(key)
        }
        Errors.fail(key, "Attempting to request an undeclared dependency Set<", ">.")
        return null
    }

    /**
     * Reuses the key-based check, so a class passes only if its key is among the provider keys in
     * hmacKeySize.
     */
    override fun getProvider(dependencyClass: Class<*>?): Provider<*>? {
        return getProviderByKey(DependencyKey.of(dependencyClass))
    }

    /**
     * Checks the key against the provider-set keys held in hashType.
     */
    override fun getProviderSet(key: DependencyKey<*>?): Provider<*>? {
        if ((hashType as Set<Any?>).contains(key)) {
            return (variant as DependencyContainer).getProviderSet(key)
        }
        Errors.fail(key, "Attempting to request an undeclared dependency Provider<Set<", ">>.")
        return null
    }

    /**
     * Type 4 reports RTB_SIGNAL; every other type, including the non-signal roles, reports
     * AD_SIZE.
     */
    override fun getSignalType(): y11 = when (type.toInt()) {
        4 -> y11.RTB_SIGNAL
        else -> y11.AD_SIZE
    }

    /**
     * Checks the key against the deferred keys held in ivSize.
     */
    override fun getDeferred(key: DependencyKey<*>?): Deferred<*>? {
        if ((ivSize as Set<Any?>).contains(key)) {
            return (variant as DependencyContainer).getDeferred(key)
        }
        Errors.fail(key, "Attempting to request an undeclared dependency Deferred<", ">.")
        return null
    }

    /**
     * Checks the key against the provider keys held in hmacKeySize.
     */
    override fun getProviderByKey(key: DependencyKey<*>?): Provider<*>? {
        if ((hmacKeySize as Set<Any?>).contains(key)) {
            return (variant as DependencyContainer).getProviderByKey(key)
        }
        Errors.fail(key, "Attempting to request an undeclared dependency Provider<", ">.")
        return null
    }

    /**
     * Shares the instance-key check with getDependency but returns the container's object without
     * the EventDependency wrapping.
     */
    override fun getObject(key: DependencyKey<*>?): Any? {
        if ((aesKeySize as Set<Any?>).contains(key)) {
            return (variant as DependencyContainer).getObject(key)
        }
        Errors.fail(key, "Attempting to request an undeclared dependency ", ".")
        return null
    }

    @Throws(GeneralSecurityException::class)
    fun buildParameters(): SignalParameters? {
        if ((aesKeySize as Int?) == null) {
            KotlinErrors.fail("AES key size is not set")
            return null
        }
        if ((hmacKeySize as Int?) == null) {
            KotlinErrors.fail("HMAC key size is not set")
            return null
        }
        if ((ivSize as Int?) == null) {
            KotlinErrors.fail("iv size is not set")
            return null
        }
        val tagSizeInt = tagSize as Int?
        if (tagSizeInt == null) {
            KotlinErrors.fail("tag size is not set")
            return null
        }
        if ((hashType as HashType?) == null) {
            KotlinErrors.fail("hash type is not set")
            return null
        }
        if ((variant as Variant?) == null) {
            KotlinErrors.fail("variant is not set")
            return null
        }

        val ts = tagSizeInt
        val ht = hashType as HashType
        // The tag cannot be longer than the chosen hash's digest of 20, 28, 32, 48 or 64 bytes.
        // With setTagSize's floor of 10, SHA256 accepts 10 to 32, so a tag of 33 throws here.
        when (ht) {
            HashType.SHA1 -> if (ts > 20) {
                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSizeInt))
            }
            HashType.SHA224 -> if (ts > 28) {
                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSizeInt))
            }
            HashType.SHA256 -> if (ts > 32) {
                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSizeInt))
            }
            HashType.SHA384 -> if (ts > 48) {
                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSizeInt))
            }
            HashType.SHA512 -> if (ts > 64) {
                throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSizeInt))
            }
            else -> {
                // A HashType value other than the five listed is reported and yields null.
                KotlinErrors.fail("unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512")
                return null
            }
        }

        // The null checks above guarantee that every one of these casts finds a value.
        return SignalParameters(
            aesKeySize as Int,
            hmacKeySize as Int,
            ivSize as Int,
            tagSize as Int,
            variant as Variant,
            ht
        )
    }

    /**
     * Class-based form of getDeferred, checked against the same deferred keys.
     */
    fun getDeferredByClass(dependencyClass: Class<*>?): Deferred<*>? {
        return getDeferred(DependencyKey.of(dependencyClass))
    }

    /**
     * Accepts only 16, 24 or 32 bytes, the AES-128, AES-192 and AES-256 key lengths; any other
     * size throws and leaves the field unchanged.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setAesKeySize(size: Int) {
        if (size != 16 && size != 24 && size != 32) {
            throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", size))
        }
        aesKeySize = size
    }

    /**
     * Any size of 16 bytes or more is accepted; there is no upper bound.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setHmacKeySize(size: Int) {
        if (size < 16) {
            throw InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; HMAC key must be at least 16 bytes", size))
        }
        hmacKeySize = size
    }

    /**
     * Both ends are inclusive: 12 and 16 pass, while 11 and 17 throw.
     */
    @Throws(GeneralSecurityException::class)
    fun setIvSize(size: Int) {
        if (size < 12 || size > 16) {
            throw GeneralSecurityException(String.format("Invalid IV size in bytes %d; IV size must be between 12 and 16 bytes", size))
        }
        ivSize = size
    }

    /**
     * Checks only the 10-byte floor here; the upper bound depends on hashType and is checked in
     * buildParameters.
     */
    @Throws(GeneralSecurityException::class)
    fun setTagSize(size: Int) {
        if (size < 10) {
            throw GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes", size))
        }
        tagSize = size
    }

    /**
     * Expects a type-6 holder. Factories run in field order, from the application first to the
     * clock last, and the main-thread handler and executor pass through NullChecks.checkNotNull
     * before the registry, storage, logger and clock are created.
     */
    override fun createInstance(): ApplicationServices {
        val application = (aesKeySize as Factory).createInstance() as Application
        val settings = (hmacKeySize as LazyFactory).createInstance() as ComponentSettings
        val handler = MainThread.handler
        NullChecks.checkNotNull(handler)
        val executor = MainThread.executor
        NullChecks.checkNotNull(executor)
        val registry = (ivSize as Factory).createInstance() as ComponentRegistry
        val storage = (tagSize as ContextFactory).createInstance()
        val logger = (hashType as InstanceFactory).createInstance() as ComponentLogger
        val clock = (variant as Factory).createInstance() as ComponentClock
        return ApplicationServices(application, settings, handler, executor, registry, storage, logger, clock)
    }

    /**
     * Branches on type: 4 takes the b93 path, and any other value is read with the type-5 field
     * layout.
     */
    override suspend fun collectSignal(): Any? {
        when (type.toInt()) {
            4 -> {
                val signalOverride = OptionalValues.getOrNull(hmacKeySize as Optional<*>) as SignalOverride?
                val adSizeConfig = OptionalValues.getOrNull(aesKeySize as Optional<*>) as AdSizeConfig?
                val adSize = adSizeConfig?.getAdSize()
                val signalSource = ivSize as b93
                val format = tagSize as j53
                val request = hashType as SignalRequest
                // The ad size is null when the Optional is empty or the config has no size. The
                // source's result is cast to List and wrapped in f93 and then q01.
                val signals = signalSource.a(adSize, format, request) as List<*>
                return q01(f93(signals))
            }

            else -> {
                // On this path the fields hold the ao0 provider, the ex0 flags, the Context, the
                // j53 format and the two Optionals.
                val windowManagerProvider = variant as ao0
                val flagType = ir.a
                val flags = hashType as ex0
                val context = tagSize as Context
                val displayMetrics = context.resources.displayMetrics
                val density = displayMetrics.density
                val widthPixels = displayMetrics.widthPixels
                val heightPixels = displayMetrics.heightPixels
                // Screen size in dp, rounded up; for example, 1080 px at density 2.625 is 411.4
                // dp, giving 412.
                val widthDp = ceil(widthPixels / density).toInt()
                val heightDp = ceil(heightPixels / density).toInt()
                val adSizeConfig = OptionalValues.getOrNull(aesKeySize as Optional<*>) as AdSizeConfig?
                if (OptionalValues.getOrNull(hmacKeySize as Optional<*>) == null) {
                    val adSize = adSizeConfig?.getAdSize()
                    val adSizes = adSizeConfig?.getAdSizes()
                    // sizeList stays null for a missing config or an empty size list, which keeps
                    // sizesString null and sizeEntries empty.
                    val sizeList: List<AdSize>? = if (adSizes != null && !adSizes.isEmpty() && adSizeConfig != null) {
                        adSizeConfig.getAdSizes()
                    } else {
                        null
                    }

                    // This default format string is kept whenever the main ad size is adaptive.
                    var formatString = "320x50_mb"
                    if (adSize == null || !adSize.isAdaptive()) {
                        val adSizeFormat = adSize?.formatString
                        if (adSizeFormat != null) {
                            formatString = adSizeFormat
                        } else {
                            // With no size format, the ordinal of the j53 in ivSize picks the
                            // string: 0 clears it; 1, 4, 6, 7 and 8 give interstitial_mb; 2 clears
                            // it while the flag is on (default true); 3 and 5 keep the default.
                            when ((ivSize as j53).ordinal) {
                                0 -> formatString = ""
                                1, 4, 6, 7, 8 -> formatString = "interstitial_mb"
                                2 -> {
                                    if (flags.a("gads:drop_format_string_if_not_set:enabled", true, flagType) as Boolean) {
                                        formatString = ""
                                    }
                                }
                                3, 5 -> {}
                                else -> {
                                    // An ordinal outside 0 to 8 is reported and yields null.
                                    KotlinErrors.failNoBranch()
                                    return null
                                }
                            }
                        }
                    }

                    // The first true check wins, in the order 108, 102, 103, so a size flagged as
                    // both 108 and 103 reports 108, while code103 below still carries its own
                    // flag.
                    val sizeCode: String? = if (adSize != null) {
                        if (adSize.isCode108) {
                            "108"
                        } else if (adSize.isCode102) {
                            "102"
                        } else if (adSize.isCode103) {
                            "103"
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    val code103: Boolean? = adSize?.isCode103

                    // Reports "height" when the main size is adaptive or any listed size is;
                    // otherwise null.
                    val heightMode: String? = if (adSize == null || !adSize.isAdaptive()) {
                        if (sizeList != null && !sizeList.isEmpty() && sizeList.any { it.isAdaptive() }) "height" else null
                    } else {
                        "height"
                    }

                    val sizeEntries = ArrayList<SizeEntry>()
                    if (sizeList != null) {
                        // Adaptive sizes are entered as 320 by 50 with the adaptive flag set;
                        // fixed sizes keep their own width and height.
                        sizeEntries.addAll(sizeList.map { size ->
                            val width = if (size.isAdaptive()) 320 else size.width
                            val height = if (size.isAdaptive()) 50 else size.height
                            SizeEntry(width, height, size.isAdaptive())
                        })
                    }
                    val selectedEntry = ListHelpers.elementOrNull(sizeEntries) as SizeEntry?
                    val oversized = if (selectedEntry != null) {
                        // Marks the chosen entry oversized when either side exceeds the larger
                        // screen dimension plus 1 dp. For a 412 by 892 dp screen the limit is 893,
                        // so a 900-wide entry is flagged and an 893-wide one is not.
                        val limit = max(widthDp, heightDp) + 1
                        selectedEntry.width > limit || selectedEntry.height > limit
                    } else {
                        false
                    }

                    // Joins fixed sizes as WxH with pipes, in list order, and puts 320x50 in front
                    // once if any size is adaptive. For example, 300x250, adaptive, 728x90 gives
                    // 320x50|300x250|728x90, and a list of only adaptive sizes gives 320x50.
                    val sizesString: String? = if (sizeList != null) {
                        val builder = StringBuilder()
                        var hasAdaptive = false
                        for (size in sizeList) {
                            if (size.isAdaptive()) {
                                hasAdaptive = true
                            } else {
                                if (builder.length > 0) {
                                    builder.append("|")
                                }
                                builder.append(size.width)
                                builder.append("x")
                                builder.append(size.height)
                            }
                        }
                        if (hasAdaptive) {
                            if (builder.length > 0) {
                                // The separator is inserted only when fixed sizes exist, so an
                                // all-adaptive list gets no trailing pipe.
                                builder.insert(0, "|")
                            }
                            builder.insert(0, "320x50")
                        }
                        builder.toString()
                    } else {
                        null
                    }

                    val sdkInt = Build.VERSION.SDK_INT
                    // Safe-area margins in dp, taken from the system insets and optionally widened by rounded corners.
                    val insets: Insets? = if (sdkInt >= 35) {
                        // Needs API 35 or higher; below that, or when the notch flag turns the
                        // block off, insets stays null.
                        run safeArea@{
                            val windowManager = windowManagerProvider.b(context)
                            // A square display counts as portrait because the comparison is
                            // inclusive.
                            val portrait = context.resources.displayMetrics.heightPixels >=
                                context.resources.displayMetrics.widthPixels
                            val flagStore = flags.t
                            var safeInsets: Insets
                            // With the safe-area flag on (default false), the platform safe-area
                            // insets are used as they are and the corner widening is skipped;
                            // otherwise the notch flag (default true) decides whether notch insets
                            // are used at all.
                            if (flagStore.readFlag("gads:safe_area_margin_signals:enabled", false, flagType) as Boolean) {
                                safeInsets = WindowInsetsApi.safeAreaInsets(windowManager.currentWindowMetrics.windowInsets)
                            } else {
                                if (!(flagStore.readFlag("gads:notch_safe_area_signals:enabled", true, flagType) as Boolean)) {
                                    return@safeArea null
                                }
                                safeInsets = WindowInsetsApi.notchInsets(windowManager.currentWindowMetrics.windowInsets)
                                // With the corner flag on (default true), rounded corners can push
                                // the margins out: in portrait the top and bottom each take the
                                // larger of their two corner radii, and in landscape the left and
                                // right do. For example, a top notch inset of 80 px with top
                                // corner radii of 100 and 90 gives a top of 100 px; a missing
                                // corner counts as 0.
                                if (flagStore.readFlag("gads:include_corner_in_safe_area_margin:enabled", true, flagType) as Boolean) {
                                    if (portrait) {
                                        val topLeft = RoundedCornerApi.topLeftCorner(windowManager.currentWindowMetrics.windowInsets)
                                        val topLeftRadius = topLeft?.radius ?: 0
                                        val topRight = RoundedCornerApi.topRightCorner(windowManager.currentWindowMetrics.windowInsets)
                                        val topRadius = max(topLeftRadius, topRight?.radius ?: 0)
                                        val bottomLeft = RoundedCornerApi.bottomLeftCorner(windowManager.currentWindowMetrics.windowInsets)
                                        val bottomLeftRadius = bottomLeft?.radius ?: 0
                                        val bottomRight = RoundedCornerApi.bottomRightCorner(windowManager.currentWindowMetrics.windowInsets)
                                        val bottomRadius = max(bottomLeftRadius, bottomRight?.radius ?: 0)
                                        safeInsets = Insets.of(
                                            safeInsets.left,
                                            max(safeInsets.top, topRadius),
                                            safeInsets.right,
                                            max(safeInsets.bottom, bottomRadius)
                                        )
                                    } else {
                                        val topLeft = RoundedCornerApi.topLeftCorner(windowManager.currentWindowMetrics.windowInsets)
                                        val topLeftRadius = topLeft?.radius ?: 0
                                        val bottomLeft = RoundedCornerApi.bottomLeftCorner(windowManager.currentWindowMetrics.windowInsets)
                                        val leftRadius = max(topLeftRadius, bottomLeft?.radius ?: 0)
                                        val topRight = RoundedCornerApi.topRightCorner(windowManager.currentWindowMetrics.windowInsets)
                                        val topRightRadius = topRight?.radius ?: 0
                                        val bottomRight = RoundedCornerApi.bottomRightCorner(windowManager.currentWindowMetrics.windowInsets)
                                        val rightRadius = max(topRightRadius, bottomRight?.radius ?: 0)
                                        safeInsets = Insets.of(
                                            max(safeInsets.left, leftRadius),
                                            safeInsets.top,
                                            max(safeInsets.right, rightRadius),
                                            safeInsets.bottom
                                        )
                                    }
                                }
                            }
                            // In landscape with the centring flag on (default true), both sides
                            // get the larger side inset; for example, left 0 px and right 132 px
                            // at density 2.75 become 48 dp on each side.
                            val sideMargins = if (!portrait &&
                                flagStore.readFlag("gads:center_safe_area_side_margins:enabled", true, flagType) as Boolean
                            ) {
                                val margin = pxToDp(max(safeInsets.left, safeInsets.right))
                                ValuePair(margin, margin)
                            } else {
                                ValuePair(pxToDp(safeInsets.left), pxToDp(safeInsets.right))
                            }
                            val leftMargin = (sideMargins.first as Number).toInt()
                            val rightMargin = (sideMargins.second as Number).toInt()
                            // All four values pass through pxToDp, so the returned insets are in
                            // dp and rounded up.
                            Insets.of(leftMargin, pxToDp(safeInsets.top), rightMargin, pxToDp(safeInsets.bottom))
                        }
                    } else {
                        null
                    }

                    val flagStore = flags.t
                    // Corner radii are sent only when their flag (default false) is on and the API
                    // level is 35 or higher.
                    val cornerRadii = if ((flagStore.readFlag("gads:rounded_corner_radii_signals:enabled", false, flagType) as Boolean) &&
                        sdkInt >= 35
                    ) {
                        val windowInsets = windowManagerProvider.b(context).currentWindowMetrics.windowInsets
                        val first = RoundedCornerApi.firstCorner(windowInsets)
                        // Each missing corner contributes 0; present radii are converted to dp
                        // through pxToDp.
                        val firstRadius = if (first != null) pxToDp(first.radius) else 0
                        val second = RoundedCornerApi.secondCorner(windowInsets)
                        val secondRadius = if (second != null) pxToDp(second.radius) else 0
                        val third = RoundedCornerApi.thirdCorner(windowInsets)
                        val thirdRadius = if (third != null) pxToDp(third.radius) else 0
                        val fourth = RoundedCornerApi.fourthCorner(windowInsets)
                        val fourthRadius = if (fourth != null) pxToDp(fourth.radius) else 0
                        j83(firstRadius, secondRadius, thirdRadius, fourthRadius)
                    } else {
                        null
                    }

                    // Collects the format string, screen metrics, insets, size codes, size lists,
                    // corner radii and the oversized flag into one lb value, which q01 wraps as
                    // the result.
                    val signal = lb(
                        formatString, density, widthPixels, heightPixels, widthDp, heightDp,
                        insets, sizeCode, code103, heightMode, sizesString, sizeEntries, cornerRadii, oversized
                    )
                    return q01(signal)
                }
                KotlinErrors.failMissing()
                return null
            }
        }
    }
}
