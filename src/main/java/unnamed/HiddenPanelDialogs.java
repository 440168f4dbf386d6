/*
 * Composes the volume limiter settings screen and its section cards through a composer that tracks
 * groups, remembered slots and restart scopes. showVolumeLimiterScreen resolves a PanelViewModel,
 * collects its uiState, launches a remembered effect and a dispose callback, and shows up to two
 * confirm dialogs driven by flags in the current PanelState. It then hands that state to
 * showSettingsContent, which builds a box holding a scrolling column and calls the card helpers in
 * a fixed order. Each helper passes its content to SectionCard.draw. Each composing method
 * registers a restart block that re-runs it with the same arguments. Every start call on the
 * composer is paired with an end call, and remembered values are read in the same order on every
 * pass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.priravio.volumelimiter.R;

public abstract class HiddenPanelDialogs {
    public static final ProviderKey volumeSettingsKey = ContextUtils.lazyInject(VolumeSettings.class, null, 6);
    public static final ProviderKey audioSettingsKey = ContextUtils.lazyInject(AudioSettings.class, null, 6);

    /**
     * Draws a section card whose content is a DialogContent built from panelState, callback and
     * the current Activity; the restart block is ContentUpdater kind 1.
     */
    public static final void showOverlayPrompt(PanelState panelState, Callback callback, Modifier modifier, Composer composer, int i) {
        composer.startReplaceGroup(400918730);
        int changedFlags;
        // Bits of mask 6 hold panelState's change state; when the caller leaves them at 0, the
        // composer is asked and answers 4 for changed or 2 for same, and bit 8 chooses
        // changedInstance over changed. Example: i = 0 with an unchanged panelState gives 2.
        if ((i & 6) == 0) {
            changedFlags = (((i & 8) == 0 ? composer.changed(panelState) : composer.changedInstance(panelState)) ? 4 : 2) | i;
        } else {
            changedFlags = i;
        }
        // Mask 48 does the same for callback with 32 or 16, and 384 is always ORed in because the
        // modifier argument is not compared here.
        int changedFlags2 = ((i & 48) == 0 ? changedFlags | (composer.changedInstance(callback) ? 32 : 16) : changedFlags) | 384;

        Modifier usedModifier;
        // 147 keeps bit 0 and the "same" bit of each slot, so the body is skipped only on 146.
        // Example: i = 0 with nothing changed gives 2|16|384 = 402, and 402 & 147 = 146, so it may
        // skip. A changed panelState gives 404 & 147 = 144, so it runs.
        if (composer.shouldExecute(changedFlags2 & 1, (changedFlags2 & 147) != 146)) {
            // The Activity is read from ActivityLocal only in the executing branch, so a skipped
            // pass does not consume it.
            Activity activity = (Activity) composer.consume(ActivityLocal.LOCAL);
            ComposableContent content = ComposableLambda.rememberComposableLambda(1714900874, new DialogContent(panelState, callback, activity), composer);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // Shifting by 6 moves the modifier slot into the first slot of SectionCard's flags:
            // 384 >> 6 & 14 = 6, so the value passed is 6|48 = 54 unless i itself carries bit 512.
            SectionCard.draw(emptyModifier, content, composer, (changedFlags2 >> 6 & 14) | 48, 0);
            // The card is always drawn with EmptyModifier, and that value, not the caller's, goes
            // to the restart block.
            usedModifier = emptyModifier;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        // A null restart scope means nothing can re-run this call, so no block is registered;
        // otherwise the block receives the original i, not the computed flags.
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentUpdater(panelState, callback, usedModifier, i, (byte) 1);
        }
    }

    /**
     * Same flag handling as showOverlayPrompt, but DialogContent takes callback before panelState
     * here, and the restart block is ContentUpdater kind 3.
     */
    public static final void showPanelPositionPrompt(PanelState panelState, Callback callback, Modifier modifier, Composer composer, int i) {
        composer.startReplaceGroup(1510360116);
        int changedFlags;
        if ((i & 6) == 0) {
            changedFlags = (((i & 8) == 0 ? composer.changed(panelState) : composer.changedInstance(panelState)) ? 4 : 2) | i;
        } else {
            changedFlags = i;
        }
        int changedFlags2 = ((i & 48) == 0 ? changedFlags | (composer.changedInstance(callback) ? 32 : 16) : changedFlags) | 384;

        Modifier usedModifier;
        if (composer.shouldExecute(changedFlags2 & 1, (changedFlags2 & 147) != 146)) {
            Activity activity = (Activity) composer.consume(ActivityLocal.LOCAL);
            ComposableContent content = ComposableLambda.rememberComposableLambda(2105718132, new DialogContent(callback, panelState, activity), composer);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            SectionCard.draw(emptyModifier, content, composer, (changedFlags2 >> 6 & 14) | 48, 0);
            usedModifier = emptyModifier;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentUpdater(panelState, callback, usedModifier, i, (byte) 3);
        }
    }

    /**
     * Same pattern with DialogContent kind 2 built from panelState, Activity and callback; the
     * restart block is ContentUpdater kind 4.
     */
    public static final void showStartupPrompt(PanelState panelState, Callback callback, Modifier modifier, Composer composer, int i) {
        composer.startReplaceGroup(-382375621);
        int changedFlags;
        if ((i & 6) == 0) {
            changedFlags = (((i & 8) == 0 ? composer.changed(panelState) : composer.changedInstance(panelState)) ? 4 : 2) | i;
        } else {
            changedFlags = i;
        }
        int changedFlags2 = ((i & 48) == 0 ? changedFlags | (composer.changedInstance(callback) ? 32 : 16) : changedFlags) | 384;

        Modifier usedModifier;
        if (composer.shouldExecute(changedFlags2 & 1, (changedFlags2 & 147) != 146)) {
            Activity activity = (Activity) composer.consume(ActivityLocal.LOCAL);
            ComposableContent content = ComposableLambda.rememberComposableLambda(893853691, new DialogContent(panelState, activity, callback, (byte) 2), composer);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            SectionCard.draw(emptyModifier, content, composer, (changedFlags2 >> 6 & 14) | 48, 0);
            usedModifier = emptyModifier;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentUpdater(panelState, callback, usedModifier, i, (byte) 4);
        }
    }

    /**
     * Same pattern, but the card content is a ClickAction of callback and panelState and no
     * Activity is read; the restart block is ContentUpdater kind 2.
     */
    public static final void showLaunchPrompt(PanelState panelState, Callback callback, Modifier modifier, Composer composer, int i) {
        composer.startReplaceGroup(1183454008);
        int changedFlags;
        if ((i & 6) == 0) {
            changedFlags = (((i & 8) == 0 ? composer.changed(panelState) : composer.changedInstance(panelState)) ? 4 : 2) | i;
        } else {
            changedFlags = i;
        }
        int changedFlags2 = ((i & 48) == 0 ? changedFlags | (composer.changedInstance(callback) ? 32 : 16) : changedFlags) | 384;

        Modifier usedModifier;
        if (composer.shouldExecute(changedFlags2 & 1, (changedFlags2 & 147) != 146)) {
            ComposableContent content = ComposableLambda.rememberComposableLambda(959169656, new ClickAction(callback, panelState), composer);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            SectionCard.draw(emptyModifier, content, composer, (changedFlags2 >> 6 & 14) | 48, 0);
            usedModifier = emptyModifier;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentUpdater(panelState, callback, usedModifier, i, (byte) 2);
        }
    }

    /**
     * Only callback is compared here: mask 6 holds its 4 or 2, and 48 fills the modifier slot. 19
     * keeps bit 0 plus the two "same" bits, so flags = 0 with an unchanged callback gives 50 & 19
     * = 18 and may skip. The restart block is PanelUpdater kind 1.
     */
    public static final void showSettingsEntry(int flags, Callback callback, Composer composer, Modifier modifier) {
        composer.startReplaceGroup(-90708161);
        int changed = ((flags & 6) == 0 ? (composer.changedInstance(callback) ? 4 : 2) | flags : flags) | 48;
        if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
            Activity activity = (Activity) composer.consume(ActivityLocal.LOCAL);
            ComposableContent content = ComposableLambda.rememberComposableLambda(1546411519, new SettingsContent(activity, callback, (byte) 3), composer);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            // 48 >> 3 & 14 = 6, so SectionCard receives 54 while flags stays below 128.
            SectionCard.draw(emptyModifier, content, composer, (changed >> 3 & 14) | 48, 0);
            modifier = emptyModifier;
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new PanelUpdater(callback, modifier, flags, (byte) 1);
        }
    }

    public static final void showVolumeLimiterScreen(Callback action1, Action action2, Action action3, Action action4, Action action5, Action action6, Action action7, Action action8, Callback action9, Modifier modifier, boolean z, PanelViewModel viewModel, Composer composer, int flags) {
        // Passed as the fifth argument to both ConfirmDialog.show calls below.
        Integer integer = android.R.string.cancel;
        // Each getClass call throws NullPointerException on a null action before any group is
        // opened.
        action1.getClass();
        action2.getClass();
        action3.getClass();
        action4.getClass();
        action5.getClass();
        action6.getClass();
        action7.getClass();
        action8.getClass();
        action9.getClass();
        composer.startReplaceGroup(-1358970251);
        // Each of the ten arguments gets a three-bit slot holding a "changed" bit (4 shifted by 3
        // per slot) or a "same" bit (2 shifted by 3 per slot). Action9 uses 67108864/33554432 and
        // the modifier uses 536870912/268435456. These bits are ORed over the caller's flags
        // without first checking whether the caller already filled the slot.
        int i7 = flags | (composer.changedInstance(action1) ? 4 : 2) | (composer.changedInstance(action2) ? 32 : 16) | (composer.changedInstance(action3) ? 256 : 128) | (composer.changedInstance(action4) ? 2048 : 1024) | (composer.changedInstance(action5) ? 16384 : 8192) | (composer.changedInstance(action6) ? 131072 : 65536) | (composer.changedInstance(action7) ? 1048576 : 524288) | (composer.changedInstance(action8) ? 8388608 : 4194304) | (composer.changedInstance(action9) ? 67108864 : 33554432) | (composer.changed(modifier) ? 536870912 : 268435456);
        // A second word covers z in its first slot, with 16 in the next slot for viewModel.
        int i9 = (composer.changed(z) ? 4 : 2) | 16;
        PanelViewModel viewModel2;
        // 0x12492493 keeps bit 0 and every slot's "same" bit, and 306783378 is 0x12492492, the
        // value when all ten report same. The body is skipped only when that holds and the second
        // word, masked by 19, is 18.
        if (composer.shouldExecute(i7 & 1, (i7 & 0x12492493) != 306783378 || (i9 & 19) != 18)) {
            composer.startDefaults();
            // If the caller sets bit 0 and the defaults are still valid, the passed viewModel is
            // kept; otherwise one is resolved from the ViewModelStoreOwner.
            if ((flags & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                viewModel2 = viewModel;
            } else {
                StoreOwner owner = StoreOwnerLocal.current(composer);
                if (owner == null) {
                    ErrorUtils.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    return;
                }
                ViewModelExtras extras = ExtrasFactory.defaultExtras(owner);
                InjectionScope scope = InjectionScopes.current(composer);
                // The PanelViewModel is looked up by class in the owner's store using the default
                // extras and the current injection scope.
                viewModel2 = (PanelViewModel) ViewModelResolver.resolve(ClassRefs.of(PanelViewModel.class), owner.getStore(), extras, scope);
            }
            composer.endDefaults();
            ScrollState scrollState = StateHelper.rememberScrollState(composer);
            // When z is true, only DisposableEffectHost is drawn with the modifier. The restart
            // block is ScreenUpdater kind 0, and the method returns before the effects, dialogs
            // and content. i7 >> 27 & 14 turns the modifier bits 536870912 and 268435456 into 4
            // and 2.
            if (z) {
                composer.startReplaceableGroup(-720297483);
                DisposableEffectHost.show(modifier, composer, i7 >> 27 & 14);
                composer.endGroup(false);
                ScopeUpdate endRestartGroup = composer.endRestartGroup();
                if (endRestartGroup != null) {
                    endRestartGroup.block = new ScreenUpdater(action1, action2, action3, action4, action5, action6, action7, action8, action9, modifier, z, viewModel2, flags, (byte) 0);
                    return;
                }
                return;
            }
            composer.startReplaceableGroup(-720182163);
            composer.endGroup(false);
            // The screen reads later values through this observed state, so each getValue below
            // uses the latest PanelState.
            ObservedState panelUiState = StateHelper.collectAsState(viewModel2.uiState, composer);
            Context context = (Context) composer.consume(AndroidLocals.context);
            // The effect is rebuilt when the viewModel or context instance changed or any action
            // slot reads "changed". Each comparison tests its slot against that slot's changed
            // value, for example (i7 & 0xe) == 4 for action1.
            boolean effectChanged = composer.changedInstance(viewModel2) | (i7 & 0xe) == 4 | (i7 & 0x70) == 32 | (0xe000000 & i7) == 67108864
                    | (i7 & 0x380) == 256 | (i7 & 0x1c00) == 2048 | (0x380000 & i7) == 1048576 | (0xe000 & i7) == 16384
                    | (0x70000 & i7) == 131072 | (0x1c00000 & i7) == 8388608 | composer.changedInstance(context);
            // Each rememberedValue call takes the next remembered slot, so these reads must keep
            // the same order on every pass; EMPTY marks a slot never filled.
            Object remembered = composer.rememberedValue();
            EmptyMarker empty = Remembered.EMPTY;
            if (effectChanged || remembered == empty) {
                // The constructor takes the actions in a different order from this method's
                // parameters, with action9 third, so keep that mapping when editing.
                ScreenEffect effect = new ScreenEffect(viewModel2, action1, action2, action9, action3, action4, action7, action5, action6, action8, context, null);
                composer.updateRememberedValue(effect);
                remembered = effect;
            }
            SuspendBlock effectBlock = (SuspendBlock) remembered;
            Unit2 unit = Unit2.INSTANCE;
            // The remembered block is passed together with Unit2.INSTANCE, a constant.
            StateHelper.launchedEffect(effectBlock, composer, unit);
            boolean viewModelChanged = composer.changedInstance(viewModel2);
            Object disposeCallback = composer.rememberedValue();
            // The dispose callback is ViewModelCallback kind 0, rebuilt only when the viewModel
            // instance changes.
            if (viewModelChanged || disposeCallback == empty) {
                disposeCallback = new ViewModelCallback(viewModel2, (byte) 0);
                composer.updateRememberedValue(disposeCallback);
            }
            StateHelper.disposableEffect(unit, (Callback) disposeCallback, composer);
            // Each dialog branch and its empty alternative use distinct group keys, so the
            // remembered slots of one branch never reuse those of the other.
            if (((PanelState) panelUiState.getValue()).hidePanelMovedDialogVisible) {
                composer.startReplaceableGroup(-718703339);
                boolean changed1 = composer.changedInstance(viewModel2);
                Object first = composer.rememberedValue();
                // The three dialog actions are ViewModelAction kinds 0, 1 and 2, each remembered
                // in its own slot and rebuilt only for a new viewModel.
                if (changed1 || first == empty) {
                    first = new ViewModelAction(viewModel2, (byte) 0);
                    composer.updateRememberedValue(first);
                }
                Action onDismiss = (Action) first;
                boolean changed2 = composer.changedInstance(viewModel2);
                Object second = composer.rememberedValue();
                if (changed2 || second == empty) {
                    second = new ViewModelAction(viewModel2, (byte) 1);
                    composer.updateRememberedValue(second);
                }
                Action onConfirm = (Action) second;
                boolean changed3 = composer.changedInstance(viewModel2);
                Object third = composer.rememberedValue();
                if (changed3 || third == empty) {
                    third = new ViewModelAction(viewModel2, (byte) 2);
                    composer.updateRememberedValue(third);
                }
                ConfirmDialog.show(R.string.hide_volume_panel_moved_dialog_message, null, null,
                        R.string.hide_volume_panel_moved_dialog_title, integer,
                        R.string.hide_volume_panel_moved_dialog_confirm, onDismiss, onConfirm, (Action) third, composer, 24576, 6);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-718151539);
                composer.endGroup(false);
            }
            // The second dialog repeats the same shape with ViewModelAction kinds 3, 4 and 5 and
            // the vote strings.
            if (((PanelState) panelUiState.getValue()).audioHardeningVoteVisible) {
                composer.startReplaceableGroup(-718001034);
                boolean changed1 = composer.changedInstance(viewModel2);
                Object first = composer.rememberedValue();
                if (changed1 || first == empty) {
                    first = new ViewModelAction(viewModel2, (byte) 3);
                    composer.updateRememberedValue(first);
                }
                Action onDismiss = (Action) first;
                boolean changed2 = composer.changedInstance(viewModel2);
                Object second = composer.rememberedValue();
                if (changed2 || second == empty) {
                    second = new ViewModelAction(viewModel2, (byte) 4);
                    composer.updateRememberedValue(second);
                }
                Action onConfirm = (Action) second;
                boolean changed3 = composer.changedInstance(viewModel2);
                Object third = composer.rememberedValue();
                if (changed3 || third == empty) {
                    third = new ViewModelAction(viewModel2, (byte) 5);
                    composer.updateRememberedValue(third);
                }
                ConfirmDialog.show(R.string.audio_hardening_vote_ask, null, null, R.string.vote_to_save_app, integer,
                        R.string.audio_hardening_vote_confirm, onDismiss, onConfirm, (Action) third, composer, 24576, 6);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-717511699);
                composer.endGroup(false);
            }
            // The content receives the current state together with a remembered ViewModelCallback
            // kind 1.
            PanelState value = (PanelState) panelUiState.getValue();
            boolean changedForContent = composer.changedInstance(viewModel2);
            Object contentCallback = composer.rememberedValue();
            if (changedForContent || contentCallback == empty) {
                contentCallback = new ViewModelCallback(viewModel2, (byte) 1);
                composer.updateRememberedValue(contentCallback);
            }
            // i7 >> 21 & 0x380 moves the modifier bits into showSettingsContent's modifier slot:
            // 536870912 >> 21 = 256 and 268435456 >> 21 = 128.
            showSettingsContent(value, (Callback) contentCallback, modifier, scrollState, composer, i7 >> 21 & 0x380, 0);
        } else {
            composer.skipToGroupEnd();
            // On a skipped pass, the viewModel the caller passed goes to the restart block below.
            viewModel2 = viewModel;
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block is ScreenUpdater kind 1, which re-runs the call with the resolved
            // viewModel and the caller's flags.
            endRestartGroup.block = new ScreenUpdater(action1, action2, action3, action4, action5, action6, action7, action8, action9, modifier, z, viewModel2, flags, (byte) 1);
        }
    }

    /**
     * i2 is a defaults mask: bit 4 makes the modifier default to EmptyModifier, and bit 8 replaces
     * scrollState with a remembered one. i carries the caller's change flags in three-bit slots.
     */
    public static final void showSettingsContent(PanelState panelState, Callback use, Modifier modifier, ScrollState scrollState, Composer composer, int i, int i2) {
        panelState.getClass();
        use.getClass();
        composer.startReplaceGroup(858529304);
        int changedFlags;
        if ((i & 6) == 0) {
            changedFlags = (((i & 8) == 0 ? composer.changed(panelState) : composer.changedInstance(panelState)) ? 4 : 2) | i;
        } else {
            changedFlags = i;
        }
        if ((i & 48) == 0) {
            changedFlags |= composer.changedInstance(use) ? 32 : 16;
        }
        int i5 = i2 & 4;
        Modifier usedModifier = modifier;
        if (i5 != 0) {
            // A defaulted modifier is marked 384 so it never counts as changed.
            changedFlags |= 384;
        } else if ((i & 384) == 0) {
            changedFlags |= composer.changed(usedModifier) ? 256 : 128;
        }
        ScrollState scrollState2 = scrollState;
        // The scroll slot is 2048 when the state changed and 1024 otherwise, and it is always 1024
        // when the state is to be defaulted.
        if ((i & 3072) == 0) {
            int i6 = 1024;
            if ((i2 & 8) == 0) {
                i6 = composer.changed(scrollState2) ? 2048 : i6;
            }
            changedFlags |= i6;
        }
        // 1171 is bit 0 plus the four "same" bits (2, 16, 128, 1024), so the body is skipped only
        // when the result is 1170.
        if (composer.shouldExecute(changedFlags & 1, (changedFlags & 1171) != 1170)) {
            composer.startDefaults();
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                if ((i2 & 8) != 0) {
                    // -7169 is ~7168, which clears the scroll slot bits 1024, 2048 and 4096 when a
                    // default scroll state was requested.
                    changedFlags &= -7169;
                }
            } else {
                if (i5 != 0) {
                    usedModifier = emptyModifier;
                }
                if ((i2 & 8) != 0) {
                    scrollState2 = StateHelper.rememberScrollState(composer);
                    changedFlags &= -7169;
                }
            }
            composer.endDefaults();
            // Outer box node
            MeasurePolicy measurePolicy = BoxHelper.measurePolicy(UiConstants.topStart, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier modifier2 = KeyComparator.materialize(composer, usedModifier);
            UiNode.Companion.getClass();
            composer.startReusableNode();
            boolean inserting = composer.inserting;
            NodeFactory factory = NodeFactories.uiNode;
            if (inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeSetter setMeasurePolicy = UiConstants.setMeasurePolicy;
            UtilsKt.set(setMeasurePolicy, composer, measurePolicy);
            NodeSetter setLocalMap = UiConstants.setLocalMap;
            UtilsKt.set(setLocalMap, composer, localMap);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = UiConstants.setKeyHash;
            UtilsKt.set(setKeyHash, composer, keyHash);
            UtilsKt.applyPending(composer);
            NodeSetter setModifier = UiConstants.setModifier;
            UtilsKt.set(setModifier, composer, modifier2);
            // Scrolling column with the settings sections
            Modifier modifier3 = StateHelper.verticalScroll(Paddings.horizontal(emptyModifier, 16.0F, 0.0F, 2), scrollState2);
            ColumnPolicy columnPolicy = ColumnLayout.measurePolicy(new SpacedArrangement(16.0F, new SharedLambda((byte) 28)), composer, 0);
            int hashCode1 = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap1 = composer.currentCompositionLocalMap();
            Modifier modifier4 = KeyComparator.materialize(composer, modifier3);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            UtilsKt.set(setMeasurePolicy, composer, columnPolicy);
            UtilsKt.set(setLocalMap, composer, localMap1);
            KeyHashUpdater.apply(hashCode1, composer, setKeyHash, composer);
            UtilsKt.set(setModifier, composer, modifier4);
            // The settings entry card appears first only when showEntry is set; the other branch
            // opens an empty group with its own key.
            if (panelState.showEntry) {
                composer.startReplaceableGroup(-608743503);
                // changedFlags >> 3 & 14 moves the callback slot into the first slot: 32 becomes 4
                // and 16 becomes 2.
                showSettingsEntry(changedFlags >> 3 & 14, use, composer, null);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-608684882);
                composer.endGroup(false);
            }
            showBackButton(changedFlags >> 3 & 14, use, composer, null);
            // & 126 keeps only the panelState and callback slots (values 2 to 64) and drops bit 0,
            // so each card compares these arguments itself.
            int i4 = changedFlags & 126;
            // The cards appear in the column in call order: startup, alert, panel position,
            // dialog, overlay, launch.
            showStartupPrompt(panelState, use, null, composer, i4);
            showAlertLayer(panelState, use, null, composer, i4);
            showPanelPositionPrompt(panelState, use, null, composer, i4);
            showDialogLayer(panelState, use, null, composer, i4);
            showOverlayPrompt(panelState, use, null, composer, i4);
            showLaunchPrompt(panelState, use, null, composer, i4);
            composer.startReplaceableGroup(-608246418);
            composer.endGroup(false);
            // The first endGroup(true) closes the column node. The progress overlay is then added
            // as a later child of the box, and the last endGroup(true) closes the box.
            composer.endGroup(true);
            if (panelState.showProgress) {
                composer.startReplaceableGroup(-393709223);
                ProgressOverlay.show(LayoutPresets.FILL, 0, 0L, 0L, composer, 54);
                composer.endGroup(false);
            } else {
                composer.startReplaceableGroup(-393575644);
                composer.endGroup(false);
            }
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block is PanelBuilder kind 1, built with the possibly defaulted modifier
            // and scroll state and the original i and i2.
            endRestartGroup.block = new PanelBuilder(panelState, use, usedModifier, scrollState2, i, i2, (byte) 1);
        }
    }

    /**
     * Same flag handling as the other cards; the content is ClickAction of panelState and
     * callback, and the restart block is ContentUpdater kind 0.
     */
    public static final void showDialogLayer(PanelState panelState, Callback callback, Modifier modifier, Composer composer, int i) {
        composer.startReplaceGroup(33069322);
        int changedFlags;
        if ((i & 6) == 0) {
            changedFlags = (((i & 8) == 0 ? composer.changed(panelState) : composer.changedInstance(panelState)) ? 4 : 2) | i;
        } else {
            changedFlags = i;
        }
        int changedFlags2 = ((i & 48) == 0 ? changedFlags | (composer.changedInstance(callback) ? 32 : 16) : changedFlags) | 384;

        Modifier usedModifier;
        if (composer.shouldExecute(changedFlags2 & 1, (changedFlags2 & 147) != 146)) {
            Activity activity = (Activity) composer.consume(ActivityLocal.LOCAL);
            ComposableContent content = ComposableLambda.rememberComposableLambda(-1871208502, new ClickAction(panelState, callback), composer);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            SectionCard.draw(emptyModifier, content, composer, (changedFlags2 >> 6 & 14) | 48, 0);
            usedModifier = emptyModifier;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentUpdater(panelState, callback, usedModifier, i, (byte) 0);
        }
    }

    /**
     * Same pattern with DialogContent kind 3 from panelState, Activity and callback; the restart
     * block is ContentUpdater kind 5.
     */
    public static final void showAlertLayer(PanelState panelState, Callback callback, Modifier modifier, Composer composer, int i) {
        composer.startReplaceGroup(-359855520);
        int changedFlags;
        if ((i & 6) == 0) {
            changedFlags = (((i & 8) == 0 ? composer.changed(panelState) : composer.changedInstance(panelState)) ? 4 : 2) | i;
        } else {
            changedFlags = i;
        }
        int changedFlags2 = ((i & 48) == 0 ? changedFlags | (composer.changedInstance(callback) ? 32 : 16) : changedFlags) | 384;

        Modifier usedModifier;
        if (composer.shouldExecute(changedFlags2 & 1, (changedFlags2 & 147) != 146)) {
            Activity activity = (Activity) composer.consume(ActivityLocal.LOCAL);
            ComposableContent content = ComposableLambda.rememberComposableLambda(-529921120, new DialogContent(panelState, activity, callback, (byte) 3), composer);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            SectionCard.draw(emptyModifier, content, composer, (changedFlags2 >> 6 & 14) | 48, 0);
            usedModifier = emptyModifier;
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentUpdater(panelState, callback, usedModifier, i, (byte) 5);
        }
    }

    /**
     * Compares only callback, as showSettingsEntry does; the content is CloseAction kind 2, and
     * the restart block is PanelUpdater kind 0.
     */
    public static final void showBackButton(int flags, Callback callback, Composer composer, Modifier modifier) {
        composer.startReplaceGroup(1413089967);
        int changed = ((flags & 6) == 0 ? (composer.changedInstance(callback) ? 4 : 2) | flags : flags) | 48;
        if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
            ComposableContent content = ComposableLambda.rememberComposableLambda(436023663, new CloseAction(callback, (byte) 2), composer);
            EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
            SectionCard.draw(emptyModifier, content, composer, (changed >> 3 & 14) | 48, 0);
            modifier = emptyModifier;
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new PanelUpdater(callback, modifier, flags, (byte) 0);
        }
    }
}
