/*
 * Draws the main permission and playlist screen and its trial-banner section from a composer and
 * an int mask of per-argument flags. permissionScreen null-checks its callbacks, folds composer
 * comparison results into a dirty mask, and resolves a MainViewModel unless one is taken as
 * passed. It then calls IntUtils.setup when faceDown is true, draws a placeholder for an empty
 * queue, or calls trialBannerContent with a remapped mask. Handler objects are built anew only
 * when K returns the empty marker or a captured input's check is true. openAppSettings sends the
 * app-details settings intent for the current package.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import com.priravio.volumelimiter.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public abstract class PermissionScreens {
    /**
     * Each key is built by ContextUtils.provider with the same null and 6 arguments and differs
     * only in its class. The code below reads settingsLauncher and adConfigProvider through
     * getValue.
     */
    public static final ProviderKey batteryOptimizationChecker = ContextUtils.provider(BatteryOptimizationChecker.class, null, 6);
    public static final ProviderKey purchaseManager = ContextUtils.provider(PurchaseManager.class, null, 6);
    public static final ProviderKey preferenceReader = ContextUtils.provider(PreferenceReader.class, null, 6);
    public static final ProviderKey settingsLauncher = ContextUtils.provider(AudioSettings.class, null, 6);
    public static final ProviderKey adConfigProvider = ContextUtils.provider(AdConfigProvider.class, null, 6);
    /**
     * Assigned in the static block at the end of the class. Java runs static initializers in
     * textual order, so this key is set after the five above.
     */
    public static final ProviderKey adPolicy;

    /**
     * Each argument owns a three-bit slot in dirty: onRequestPermissions bits 1-3,
     * onSettingsLaunched 4-6, onOpenTrialSettings 7-9, onDismissPermission 10-12,
     * onTrialStateUpdated 13-15, modifier 16-18, faceDown 19-21 and viewModel 22-24. Bits of
     * changed are ORed in unchanged.
     */
    public static final void permissionScreen(
            final Callback onRequestPermissions,
            final Converter onSettingsLaunched,
            final Callback onOpenTrialSettings,
            final Callback onDismissPermission,
            final Converter onTrialStateUpdated,
            final e03 modifier,
            final boolean faceDown,
            MainViewModel viewModel,
            yp1 composer,
            int changed
    ) {
        // getClass on a null reference throws NullPointerException, so a null callback is rejected
        // before composer is used.
        onRequestPermissions.getClass();
        onSettingsLaunched.getClass();
        onOpenTrialSettings.getClass();
        onDismissPermission.getClass();
        onTrialStateUpdated.getClass();

        composer.W(757421945);
        // Each slot takes its higher value (4, 32, 256, ...) when composer.h, f or g returns true
        // for that argument, and its lower value otherwise. 0x400000 is fixed in the viewModel
        // slot. Example: with changed 0 and only onSettingsLaunched giving true, dirty is
        // 2|32|128|1024|8192|65536|524288|0x400000.
        int dirty = changed | (composer.h(onRequestPermissions) ? 4 : 2)
                | (composer.h(onSettingsLaunched) ? 32 : 16)
                | (composer.h(onOpenTrialSettings) ? 256 : 128)
                | (composer.h(onDismissPermission) ? 2048 : 1024)
                | (composer.h(onTrialStateUpdated) ? 16384 : 8192)
                | (composer.f(modifier) ? 131072 : 65536)
                | (composer.g(faceDown) ? 1048576 : 524288)
                | 0x400000;

        MainViewModel finalViewModel;

        // 0x492493 keeps bit 0 plus every slot's lower-value bit. The masked result equals
        // 0x492492 (4793490) only when bit 0 is clear and every lower bit is set, which makes the
        // second argument false. In the example above, 32 replaces 16, the lower bit is missing,
        // and the argument is true.
        if (composer.N(dirty & 1, (0x492493 & dirty) != 4793490)) {
            // Handle default parameter for viewModel and finalViewModel assignment
            composer.S();
            // The passed viewModel is kept only when bit 0 of changed is set and composer.x() is
            // false. Otherwise one is resolved from the ViewModelStoreOwner, even if a non-null
            // viewModel was passed.
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
                // 0xfe3fffff clears bits 22-24, the viewModel slot including the fixed 0x400000,
                // so no later slot test or shift picks up viewModel bits.
                dirty &= 0xfe3fffff;
                finalViewModel = viewModel;
            } else {
                dirty &= 0xfe3fffff;
                ae5 owner;
                us0 extras;
                MainViewModel resolved;
                owner = ViewModelStoreLocal.current(composer);
                // Without an owner the method reports the error and returns before composer.q(),
                // and no restart block is set on this path.
                if (owner == null) {
                    Errors.report("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                // The cast result of vh6.s0 becomes finalViewModel. Its inputs are the class token
                // from zv3.a, owner.d(), the extras from k40.m and the components from
                // SavedStateHolder.
                extras = k40.m(owner);
                ComponentContainer components = SavedStateHolder.rememberComponents(composer);
                resolved = (MainViewModel) vh6.s0(
                        zv3.a(MainViewModel.class),
                        owner.d(),
                        extras,
                        components);
                finalViewModel = resolved;
            }
            composer.q();

            // Read before the faceDown test but used only on the full-content path, where it is
            // passed to trialBannerContent.
            AdActivityManager adManager = AdActivityLocal.current(composer);

            // When faceDown is true, only IntUtils.setup runs, with the modifier slot shifted down
            // to bits 1-3. A modifier value of 131072 becomes 131072>>15 = 4. Restart variant 0 is
            // set and the method returns before any handler, dialog or effect below is built.
            if (faceDown) {
                composer.V(-1400592768);
                IntUtils.setup(modifier, composer, dirty >> 15 & 0xe);
                composer.p(false);

                ScopeUpdate scope = composer.r();
                if (scope != null) {
                    scope.block = new RestartBlock(onRequestPermissions, onSettingsLaunched,
                            onOpenTrialSettings, onDismissPermission, onTrialStateUpdated, modifier,
                            faceDown, finalViewModel, changed, (byte) 0);
                }
                return;
            }

            composer.V(-1400491863);
            composer.p(false);

            // The pattern used throughout: composer.K() is compared with EmptyMarker.empty, and
            // only on a match, or when a listed check is true, is a new object built and passed to
            // composer.f0. This AdSignalBox has no input checks. It is later shared by
            // PermissionDialogBlock and nv2.g.
            Object tempValue = composer.K();
            MarkerType empty = EmptyMarker.empty;
            if (tempValue == empty) {
                AdSignalBox adState = new AdSignalBox();
                composer.f0(adState);
                tempValue = adState;
            }
            AdSignalBox adState = (AdSignalBox) tempValue;

            // Built only when K returns the empty marker, so bannerAdUnitId keeps its first stored
            // string. The getClass call throws if the provider's config is null, before that
            // string is stored.
            tempValue = composer.K();
            if (tempValue == empty) {
                ((AdConfigProvider) adConfigProvider.getValue()).config.getClass();
                tempValue = "ca-app-pub-0000000000000000/0000000000";
                composer.f0(tempValue);
            }
            final String bannerAdUnitId = (String) tempValue;

            // Each later read calls getValue on this holder again rather than keeping one
            // snapshot. The exception is stateValue, which is read once for trialBannerContent.
            MutableStateHolder playlistStateFlow = StateHelper.observe(finalViewModel.stateReader, composer);
            Context context = (Context) composer.j(ContextLocal.context);
            Activity activity = (Activity) composer.j(ActivityLocal.activity);

            // PermissionCallback variant 0 is rebuilt when composer.h(finalViewModel) is true or K
            // is empty. It is then passed as the Converter to IntUtils.rememberPermission for
            // POST_NOTIFICATIONS, and the result is cast to PermissionRequest.
            boolean changedViewModel = composer.h(finalViewModel);
            tempValue = composer.K();
            if (changedViewModel || tempValue == empty) {
                tempValue = new PermissionCallback(finalViewModel, (byte) 0);
                composer.f0(tempValue);
            }
            tempValue = IntUtils.rememberPermission("android.permission.POST_NOTIFICATIONS",
                    (Converter) tempValue, composer);

            final PermissionRequest permissionRequest = (PermissionRequest) tempValue;

            // NotificationAction captures the view model and becomes the dialog's third argument.
            // The two ScreenAction objects (variants 10 and 11) capture nothing and are built only
            // when K is empty.
            boolean changedPermission1 = composer.h(finalViewModel);
            tempValue = composer.K();
            if (changedPermission1 || tempValue == empty) {
                tempValue = new NotificationAction(finalViewModel, (byte) 0);
                composer.f0(tempValue);
            }
            final Callback requestPermissionCallback = (Callback) tempValue;

            tempValue = composer.K();
            if (tempValue == empty) {
                tempValue = new ScreenAction((byte) 10);
                composer.f0(tempValue);
            }
            final Callback onRequestPermissionsCallback = (Callback) tempValue;

            tempValue = composer.K();
            if (tempValue == empty) {
                tempValue = new ScreenAction((byte) 11);
                composer.f0(tempValue);
            }

            // The alert dialog is called before any PlaylistState check, so it runs on both the
            // empty-queue and full-content paths.
            ContextUtils.alertDialog(
                    null,
                    null,
                    requestPermissionCallback,
                    null,
                    onRequestPermissionsCallback,
                    (Callback) tempValue,
                    composer,
                    221184,
                    11);

            // Two effects follow, keyed on shouldLoadAd and on isLoading. Each PlaylistAction
            // captures activity, the state holder and the view model, and differs only in its
            // variant byte (0 or 1). It is rebuilt when any of those three checks is true.
            Boolean shouldLoadAd = ((PlaylistState) playlistStateFlow.getValue()).shouldLoadAd;
            boolean changedState = composer.f(playlistStateFlow);
            boolean changedActivity = composer.h(activity);
            boolean changedViewModelAgain = composer.h(finalViewModel);
            tempValue = composer.K();
            if (changedState || changedActivity || changedViewModelAgain || tempValue == empty) {
                tempValue = new PlaylistAction(activity, playlistStateFlow, finalViewModel, null,
                        (byte) 0);
                composer.f0(tempValue);
            }
            StateHelper.handleEffect(shouldLoadAd, activity, (ClickHandler) tempValue, composer);

            Boolean isLoading = ((PlaylistState) playlistStateFlow.getValue()).isLoading();
            boolean changedState2 = composer.f(playlistStateFlow);
            boolean changedActivity2 = composer.h(activity);
            boolean changedViewModel2 = composer.h(finalViewModel);
            tempValue = composer.K();
            if (changedState2 || changedActivity2 || changedViewModel2 || tempValue == empty) {
                tempValue = new PlaylistAction(activity, playlistStateFlow, finalViewModel, null,
                        (byte) 1);
                composer.f0(tempValue);
            }
            StateHelper.handleEffect(isLoading, activity, (ClickHandler) tempValue, composer);

            // Both strings are among the eleven checks that decide whether PermissionDialogBlock
            // is rebuilt, so a different text also yields a new block.
            String notificationPermissionRationale = nv2.N(
                    R.string.notification_permission_rationale, composer);
            String bannerTitle = nv2.N(R.string.title_settings, composer);

            boolean changedVm = composer.h(finalViewModel);
            boolean changedPermission = composer.f(permissionRequest);
            boolean changedRationale = composer.f(notificationPermissionRationale);
            boolean changedTitle = composer.f(bannerTitle);
            boolean changedContext = composer.h(context);
            boolean changedActivityVm = composer.h(activity);
            // These tests read dirty instead of calling composer again. A slot holding its higher
            // value (0x4, 0x20, 0x100, 0x800, 0x4000) counts as changed; for example,
            // onSettingsLaunched giving true makes dirty & 0x70 equal 0x20.
            boolean changedOnRequestPermissions = (dirty & 0xe) == 0x4;
            boolean changedOnTrialStateUpdated = (dirty & 0xe000) == 0x4000;
            boolean changedOnSettingsLaunched = (dirty & 0x70) == 0x20;
            boolean changedOnOpenTrialSettings = (dirty & 0x380) == 0x100;
            boolean changedOnDismissPermission = (dirty & 0x1c00) == 0x800;
            tempValue = composer.K();
            if (changedVm || changedPermission || changedRationale || changedTitle
                    || changedContext || changedActivityVm
                    || changedOnRequestPermissions || changedOnTrialStateUpdated
                    || changedOnSettingsLaunched || changedOnOpenTrialSettings
                    || changedOnDismissPermission
                    || tempValue == empty) {
                // The block captures all five screen callbacks, the view model, the permission
                // request, the AdSignalBox, the activity, the context and both strings. It is
                // passed to StateHelper.launch with k75.a.
                tempValue = new PermissionDialogBlock(null, onRequestPermissions,
                        onOpenTrialSettings, onDismissPermission, onTrialStateUpdated,
                        onSettingsLaunched, finalViewModel, permissionRequest, adState,
                        activity, context, notificationPermissionRationale,
                        bannerTitle);
                composer.f0(tempValue);
            }
            StateHelper.launch((ClickHandler) tempValue, composer, k75.a);

            // With an empty queue only the placeholder is drawn, then restart variant 1 is set
            // before returning. The trial section, nv2.g, the status message and the
            // MultiSlotCoroutine launch are all skipped. The dialog block, the alert dialog and
            // both playlist effects have already run by this point.
            if (((PlaylistState) playlistStateFlow.getValue()).queue.isEmpty()) {
                composer.V(-1395946829);
                PackedOffsets.placeholder(null, composer, 0);
                composer.p(false);

                ScopeUpdate scope = composer.r();
                if (scope != null) {
                    scope.block = new RestartBlock(onRequestPermissions, onSettingsLaunched,
                            onOpenTrialSettings, onDismissPermission, onTrialStateUpdated, modifier,
                            faceDown, finalViewModel, changed, (byte) 1);
                }
                return;
            }

            composer.V(-1395864183);
            composer.p(false);

            // stateValue becomes trialBannerContent's playlistState, and PermissionCallback
            // variant 1 becomes its requestPermission converter.
            PlaylistState stateValue = (PlaylistState) playlistStateFlow.getValue();
            boolean changedVm2 = composer.h(finalViewModel);
            tempValue = composer.K();
            if (changedVm2 || tempValue == empty) {
                tempValue = new PermissionCallback(finalViewModel, (byte) 1);
                composer.f0(tempValue);
            }

            // 0x30 pre-fills the bannerAdUnitId slot, so the callee skips comparing it. dirty >> 3
            // & 0xe000 moves the modifier slot from bits 16-18 to the callee's bits 13-15; for
            // example, 0x20000 becomes 0x4000 = 16384. The other callee slots arrive as zero and
            // are compared there.
            trialBannerContent(
                    permissionRequest,
                    bannerAdUnitId,
                    stateValue,
                    (Converter) tempValue,
                    modifier,
                    adManager,
                    composer,
                    0x30 | (0xe000 & dirty >> 3)
            );

            nv2.g(adState, null, BannerKt.emptyContent, composer, 0x186, 2);

            // The status message is passed to HashSpread.spread only while hasStatus is true. The
            // else branch makes only the V call with a different key and p(false).
            if (((PlaylistState) playlistStateFlow.getValue()).hasStatus) {
                composer.V(-1395454053);
                HashSpread.spread(((PlaylistState) playlistStateFlow.getValue()).statusMessage,
                        composer, 0);
                composer.p(false);
            } else {
                composer.V(-1395348343);
                composer.p(false);
            }

            // MultiSlotCoroutine variant 5 is rebuilt when the activity or view model check is
            // true. It is passed to StateHelper.launch with the same k75.a as the dialog block.
            boolean changedActivity3 = composer.h(activity);
            boolean changedViewModel3 = composer.h(finalViewModel);
            tempValue = composer.K();
            if (changedActivity3 || changedViewModel3 || tempValue == empty) {
                tempValue = new MultiSlotCoroutine(activity, finalViewModel, null, (byte) 5);
                composer.f0(tempValue);
            }
            StateHelper.launch((ClickHandler) tempValue, composer, k75.a);

        } else {
            // None of the content calls run here, and the passed viewModel is kept as is. A
            // restart block is still set below.
            composer.Q();
            finalViewModel = viewModel;
        }

        // All three restart variants carry the original changed rather than dirty, so a rerun
        // recomputes every slot.
        ScopeUpdate scope = composer.r();
        if (scope != null) {
            scope.block = new RestartBlock(onRequestPermissions, onSettingsLaunched,
                    onOpenTrialSettings, onDismissPermission, onTrialStateUpdated, modifier,
                    faceDown, finalViewModel, changed, (byte) 2);
        }
    }


    /**
     * changed has its own slot layout: permissionRequest bits 1-2, bannerAdUnitId 4-5,
     * playlistState 7-9, requestPermission 10-12, modifier 13-14 and adManager 16-17. A slot
     * already non-zero in changed is used as given, and a zero slot is filled from a composer
     * comparison.
     */
    public static final void trialBannerContent(
            final PermissionRequest permissionRequest,
            final String bannerAdUnitId,
            final PlaylistState playlistState,
            final Converter requestPermission,
            final e03 modifier,
            final AdActivityManager adManager,
            yp1 composer,
            int changed
    ) {
        NodeKey modifierKey = DefaultKey.t;
        NodeKey updateKey = DefaultKey.w;
        NodeKey densityKey = DefaultKey.u;
        NodeKey layoutKey = DefaultKey.v;
        jp verticalArrangement = EmptyModifier.c;
        bannerAdUnitId.getClass();
        playlistState.getClass();
        boolean isTrialIconVisible = playlistState.isTrialIconVisible;
        boolean isTrialActive = playlistState.isTrialActive;
        TrialHandler trialState = playlistState.trialState;
        requestPermission.getClass();

        composer.W(2045122136);
        int changedFlags;
        if ((changed & 6) == 0) {
            changedFlags = (composer.f(permissionRequest) ? 4 : 2) | changed;
        } else {
            changedFlags = changed;
        }
        if ((changed & 0x30) == 0) {
            changedFlags |= composer.f(bannerAdUnitId) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // Bit 0x200 of changed selects composer.h over composer.f for playlistState. The same
            // bit is tested again later when deciding whether playlistState counts as changed.
            changedFlags |= ((changed & 0x200) == 0 ? composer.f(playlistState) : composer.h(playlistState)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            changedFlags |= composer.h(requestPermission) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            changedFlags |= composer.f(modifier) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            changedFlags |= composer.f(adManager) ? 131072 : 65536;
        }

        // 0x12493 keeps bit 0 and each slot's lower-value bit. A result equal to 0x12492 (74898)
        // means bit 0 is clear and every lower bit is set, so the second argument is false.
        if (composer.N(changedFlags & 1, (changedFlags & 0x12493) != 74898)) {
            composer.S();
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
            }
            composer.q();

            // Outer column
            e03 modifierWithPadding = PaddingModifier.padding(modifier, 16.0F);
            // The outer column pads the caller's modifier by 16 and uses EmptyModifier.c as its
            // vertical arrangement. The node sequence here, Y, then k or i0, then four sets for
            // layout, locals, key hash and modifier, repeats for the row and the ad box.
            nf0 columnPolicy = PainterFactory.a(verticalArrangement, composer, 0);
            int compositeKeyHash = Long.hashCode(composer.T);
            mi3 locals = composer.l();
            e03 modifierForContent = nv2.I(composer, modifierWithPadding);
            ej0.So.getClass();
            composer.Y();
            boolean inserting = composer.S;
            ScreenAction nodeFactory = ComposeFlags.S;
            // composer.S chooses between composer.k(nodeFactory) and composer.i0(). The four set
            // calls after it run in either case.
            if (inserting) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            ComposerHelper.set(layoutKey, composer, columnPolicy);
            ComposerHelper.set(densityKey, composer, locals);
            ym5.B(compositeKeyHash, composer, updateKey, composer);
            ComposerHelper.set(modifierKey, composer, modifierForContent);

            // Row with the channel selector
            e03 paddingModifier1 = PaddingModifier.paddingValues(DividerColor.a, 0.0F, 0.0F, 0.0F, 16.0F, 7);
            r14 rowPolicy = RememberHelper.rowArrangement(EmptyModifier.f, DefaultKey.l, composer, 54);
            int rowKeyHash = Long.hashCode(composer.T);
            mi3 rowLocals = composer.l();
            e03 modifierForRow1 = nv2.I(composer, paddingModifier1);
            composer.Y();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.i0();
            }
            ComposerHelper.set(layoutKey, composer, rowPolicy);
            ComposerHelper.set(densityKey, composer, rowLocals);
            ym5.B(rowKeyHash, composer, updateKey, composer);
            ComposerHelper.set(modifierKey, composer, modifierForRow1);

            b03 companion = b03.a;
            e03 chipsModifier = Spacing.spacing(companion, 3.0F);
            j2 alignment = new j2((byte) 28);
            mp horizontalSpacing = new mp(8.0F, alignment);
            j2 alignment1 = new j2((byte) 28);
            // The chips come from StateContent variant 2, which captures playlistState,
            // permissionRequest and requestPermission, wrapped by ir0.J with a fixed key. Both
            // spacings are 8 with j2 variant 28.
            EmptyModifier.c(chipsModifier, horizontalSpacing, new mp(8.0F, alignment1), null, 0, 0,
                    ir0.J(716649081, new StateContent(playlistState, permissionRequest, requestPermission, (byte) 2), composer),
                    composer, 1572864, 56);
            e03 selectorModifier = DividerColor.l(Spacing.spacing(companion, 3.0F), DefaultKey.g);
            int selectedIndex = playlistState.selectedIndex;
            composer.V(1457427831);

            // Build the labelled list of channels
            Iterable channels = playlistState.channels;
            // The result only sets the ArrayList's initial capacity, so it affects allocation, not
            // which items are added.
            int collectionSize = CollectionUtils.collectionSizeOrDefault(channels, 10);
            ArrayList itemList = new ArrayList<>(collectionSize);
            // Channels yield one ChannelItem each, in iteration order. Each label comes from nv2.N
            // for the stream's labelRes inside its own V/p pair. A null label becomes an empty
            // string, while a null stream throws at getClass.
            for (ChannelEntry element : (Iterable<ChannelEntry>) channels) {
                VolumeStream stream = element.stream;
                stream.getClass();
                Number labelRes = stream.labelRes;
                composer.V(-138761337);
                String label = nv2.N(labelRes.intValue(), composer);
                composer.p(false);
                if (label == null) {
                    label = "";
                }
                boolean enabled = element.enabled;
                itemList.add(new ChannelItem(label, enabled));
            }
            composer.p(false);
            ItemList clickableItemList = yo5.P(itemList);

            // callbackBits == 2048 means the requestPermission slot holds its higher value.
            // playlistState counts as changed when stateBits is 256, or when bit 0x200 is set and
            // composer.h(playlistState) is true. Example: 0x100 in the 0x380 slot gives
            // selectionChanged 1.
            int callbackBits = changedFlags & 0x1c00;
            int callbackChanged = callbackBits == 2048 ? 1 : 0;
            int stateBits = changedFlags & 0x380;
            int selectionChanged = (stateBits != 256 && ((changedFlags & 0x200) == 0 || !composer.h(playlistState)) ? 0 : 1) | callbackChanged;
            Object rememberedValue0 = composer.K();
            MarkerType empty = EmptyMarker.empty;
            if (selectionChanged != 0 || rememberedValue0 == empty) {
                // The selector's handler captures the converter and the state. It is passed with
                // selectedIndex and the item list to PaddingModifier.clickableItemList.
                rememberedValue0 = new SelectionHandler(requestPermission, playlistState);
                composer.f0(rememberedValue0);
            }
            PaddingModifier.clickableItemList(selectedIndex, clickableItemList, (Converter) rememberedValue0,
                    selectorModifier, composer, 0, 0);

            e03 buttonModifier = Spacing.spacing(companion, 1.0F);
            // ActionDispatchLambda variant 0 captures only requestPermission, so only the callback
            // bits decide whether it is rebuilt.
            int buttonChanged = callbackBits == 2048 ? 1 : 0;
            rememberedValue0 = composer.K();
            if (buttonChanged != 0 || rememberedValue0 == empty) {
                rememberedValue0 = new ActionDispatchLambda(requestPermission, (byte) 0);
                composer.f0(rememberedValue0);
            }
            ComposeHelpers.BasicStyledSurface((Callback) rememberedValue0, buttonModifier, false, null, null,
                    BannerKt.emptyAction, composer, 1572864, 60);

            // End of the row
            composer.p(true);

            // ef2(1.0F, true) is passed as the weight. changedFlags >> 12 & 0x70 | 0x36000 moves
            // adManager's bits 16-17 to bits 4-5, so 0x20000 becomes 0x20.
            ef2 weight = new ef2(1.0F, true);
            s20 horizontalAlignment = DefaultKey.o;
            int pagerChanged = (callbackBits == 2048 ? 1 : 0)
                    | (stateBits != 256 && ((changedFlags & 0x200) == 0 || !composer.h(playlistState)) ? 0 : 1);
            rememberedValue0 = composer.K();
            if (pagerChanged != 0 || rememberedValue0 == empty) {
                rememberedValue0 = new SelectionHandler(playlistState, requestPermission);
                composer.f0(rememberedValue0);
            }
            PaddingModifier.c(changedFlags >> 12 & 0x70 | 0x36000, 460, horizontalAlignment, null,
                    verticalArrangement, null, (Converter) rememberedValue0, composer, adManager, weight, null, false);

            // Banner depending on the trial level
            TrialLevel trialLevel = trialState.getTrialLevel();
            // A null trial level maps to -1, which makes only the V/p calls. Other levels are
            // mapped by ordinal through TrialBannerSwitchMap to cases 1-4, and each case draws its
            // banner inside its own V/p pair.
            int level;
            if (trialLevel == null) {
                level = -1;
            } else {
                level = TrialBannerSwitchMap.$SwitchMap$unnamed$TrialLevel[trialLevel.ordinal()];
            }
            switch (level) {
                case -1: {
                    composer.V(-955439579);
                    composer.p(false);
                    break;
                }
                case 1: {
                    composer.V(-957024547);
                    // Case 1 passes an empty title, no message and true as the third argument,
                    // with no dismiss or confirm handler.
                    BannerKt.banner("", null, true, null, null, null, composer, 390, 58);
                    composer.p(false);
                    break;
                }
                case 2: {
                    composer.V(-956801471);
                    String title = nv2.N(R.string.pre_trial_banner_title, composer);
                    String message = nv2.N(R.string.learn_more, composer);
                    // Cases 2-4 each build a dismiss and a confirm ActionDispatchLambda with
                    // distinct variant bytes (1-2, 3-4, 5-6). They are rebuilt only when
                    // callbackBits is 2048.
                    int dismissChanged = callbackBits == 2048 ? 1 : 0;
                    Object dismissHandler = composer.K();
                    if (dismissChanged != 0 || dismissHandler == empty) {
                        dismissHandler = new ActionDispatchLambda(requestPermission, (byte) 1);
                        composer.f0(dismissHandler);
                    }
                    Callback onDismiss = (Callback) dismissHandler;
                    int confirmChanged = callbackBits == 2048 ? 1 : 0;
                    Object confirmHandler = composer.K();
                    if (confirmChanged != 0 || confirmHandler == empty) {
                        confirmHandler = new ActionDispatchLambda(requestPermission, (byte) 2);
                        composer.f0(confirmHandler);
                    }
                    BannerKt.banner(title, message, false, onDismiss, (Callback) confirmHandler, null,
                            composer, 0, 36);
                    composer.p(false);
                    break;
                }
                case 3: {
                    composer.V(-956389667);
                    Object[] formatArgs = new Object[1];
                    // days is a long cast to int for plural selection and also passed as the
                    // format argument. For 5 days both the quantity and the formatted number are
                    // 5. A value outside int range selects the quantity from the truncated int
                    // while the text keeps the full long.
                    long daysActive = trialState.trialStatus.days;
                    formatArgs[0] = daysActive;
                    String title = ((Resources) composer.j(ContextLocal.resources))
                            .getQuantityString(R.plurals.trial_banner_title, (int) daysActive,
                                    Arrays.copyOf(formatArgs, 1));
                    String message = nv2.N(R.string.trial_banner_description, composer);
                    int dismissChanged = callbackBits == 2048 ? 1 : 0;
                    Object dismissHandler = composer.K();
                    if (dismissChanged != 0 || dismissHandler == empty) {
                        dismissHandler = new ActionDispatchLambda(requestPermission, (byte) 3);
                        composer.f0(dismissHandler);
                    }
                    Callback onDismiss = (Callback) dismissHandler;
                    int confirmChanged = callbackBits == 2048 ? 1 : 0;
                    Object confirmHandler = composer.K();
                    if (confirmChanged != 0 || confirmHandler == empty) {
                        confirmHandler = new ActionDispatchLambda(requestPermission, (byte) 4);
                        composer.f0(confirmHandler);
                    }
                    BannerKt.banner(title, message, false, onDismiss, (Callback) confirmHandler, null,
                            composer, 0, 36);
                    composer.p(false);
                    break;
                }
                case 4: {
                    composer.V(-955829311);
                    String title = nv2.N(R.string.trial_expired_banner_title, composer);
                    String message = nv2.N(R.string.trial_expired_banner_description, composer);
                    int dismissChanged = callbackBits == 2048 ? 1 : 0;
                    Object dismissHandler = composer.K();
                    if (dismissChanged != 0 || dismissHandler == empty) {
                        dismissHandler = new ActionDispatchLambda(requestPermission, (byte) 5);
                        composer.f0(dismissHandler);
                    }
                    Callback onDismiss = (Callback) dismissHandler;
                    int confirmChanged = callbackBits == 2048 ? 1 : 0;
                    Object confirmHandler = composer.K();
                    if (confirmChanged != 0 || confirmHandler == empty) {
                        confirmHandler = new ActionDispatchLambda(requestPermission, (byte) 6);
                        composer.f0(confirmHandler);
                    }
                    BannerKt.banner(title, message, false, onDismiss, (Callback) confirmHandler, null,
                            composer, 0, 36);
                    composer.p(false);
                    break;
                }
                // An unmapped switch result calls KotlinErrors.fail and returns, so this path sets
                // no restart block.
                default: {
                    composer.V(661863463);
                    composer.p(false);
                    KotlinErrors.fail();
                    return;
                }
            }

            // The effect is keyed on the two flags read at the start of the call. StateEffect
            // variant 1 is rebuilt under the same playlistState test used for the selector.
            Boolean trialActiveKey = isTrialActive;
            Boolean trialIconKey = isTrialIconVisible;
            int effectChanged = stateBits != 256 && ((changedFlags & 0x200) == 0 || !composer.h(playlistState)) ? 0 : 1;
            Object effectBlock = composer.K();
            Object selectedEntry = null;
            if (effectChanged != 0 || effectBlock == empty) {
                effectBlock = new StateEffect(playlistState, null, (byte) 1);
                composer.f0(effectBlock);
            }
            StateHelper.handleEffect(trialActiveKey, trialIconKey, (ClickHandler) effectBlock, composer);

            // Banner ad shown only when both flags are set
            if (isTrialActive && isTrialIconVisible) {
                // The ad box is emitted only when both flags are true. yo5.a gets the
                // bannerAdUnitId slot shifted to bits 1-2 by changedFlags >> 3 & 0xe, so 0x20
                // becomes 0x4.
                composer.V(-955098610);
                e03 boxModifier = k40.y(companion, new ModifierBlock((byte) 3));
                bw2 boxPolicy = s40.c(DefaultKey.b, false);
                int boxKeyHash = Long.hashCode(composer.T);
                mi3 boxLocals = composer.l();
                e03 materializedModifier = nv2.I(composer, boxModifier);
                ej0.So.getClass();
                composer.Y();
                if (composer.S) {
                    composer.k(nodeFactory);
                } else {
                    composer.i0();
                }
                ComposerHelper.set(layoutKey, composer, boxPolicy);
                ComposerHelper.set(densityKey, composer, boxLocals);
                ym5.B(boxKeyHash, composer, updateKey, composer);
                ComposerHelper.set(modifierKey, composer, materializedModifier);
                yo5.a(bannerAdUnitId, null, playlistState.bannerAd, null, composer, changedFlags >> 3 & 0xe);
                // This is an empty V/p pair. p(true) then closes the box node and p(false) closes
                // the V(-955098610) pair.
                composer.V(-1653983903);
                composer.p(false);
                composer.p(true);
                composer.p(false);
            } else {
                composer.V(-954220256);
                composer.p(false);
            }

            // End of the column
            composer.p(true);

            // The outer column is closed before this search, so the dialog lies outside it. The
            // loop picks the first enabled entry in the map's iteration order. With none enabled,
            // selectedEntry stays null and ProPromoDialog is not called.
            for (Object channelEntry : playlistState.channelStates.entrySet()) {
                if (((ChannelState) ((Map.Entry) channelEntry).getValue()).enabled) {
                    selectedEntry = channelEntry;
                    break;
                }
            }

            Map.Entry map = (Map.Entry) selectedEntry;

            if (map == null) {
                composer.V(2131578002);
                composer.p(false);
            } else {
                composer.V(2131578003);

                // The key as an int indexes FeatureId.entries, so it must be a valid index there.
                // The dialog's mask moves requestPermission from bits 10-12 to 7-9, so 0x800
                // becomes 0x100.
                int keyInt = ((Number) map.getKey()).intValue();
                ChannelState channelState = (ChannelState) map.getValue();

                ComposeHelpers.ProPromoDialog(
                        (FeatureId) FeatureId.entries.get(keyInt),
                        channelState,
                        requestPermission,
                        null,
                        composer,
                        changedFlags >> 3 & 0x380
                );

                composer.p(false);
            }
        } else {
            // Only composer.Q() runs here, and the restart block below is still set.
            composer.Q();
        }

        // TrialBannerRestart receives the original arguments and changed, not changedFlags.
        ScopeUpdate ticket = composer.r();
        if (ticket != null) {
            // Provide restart action in case of recomposition
            ticket.block = new TrialBannerRestart(
                    permissionRequest,
                    bannerAdUnitId,
                    playlistState,
                    requestPermission,
                    modifier,
                    adManager,
                    changed
            );
        }
    }


    /**
     * The intent's data comes from Uri.fromParts, so a package a.b gives package:a.b. The intent
     * and the context go to AudioSettings.launch through the settingsLauncher provider.
     */
    public static final void openAppSettings(Context appContext) {
        Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri packageUri = Uri.fromParts("package", appContext.getPackageName(), null);
        settingsIntent.setData(packageUri);
        AudioSettings.launch((AudioSettings) settingsLauncher.getValue(), appContext, settingsIntent);
    }

    static {
        adPolicy = ContextUtils.provider(AdPolicy.class, null, 6);
    }
}
