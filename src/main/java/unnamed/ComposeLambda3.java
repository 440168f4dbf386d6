/*
 * Holds the main activity's composable content blocks, and the mode byte picks which of three
 * runs. Mode 1 wraps a theme container around a new instance of this class in mode 2. Mode 2 shows
 * a screen with a remembered callback. Mode 0 collects the view model's state flow and renders
 * content built from it. Each block either runs or skips its group, and every path returns the
 * unit result.
 */
package unnamed;

import com.priravio.volumelimiter.MainActivity;

public final class ComposeLambda3 implements ClickHandler {
    public final byte mode;
    public final MainActivity activity;

    public ComposeLambda3(MainActivity mainActivity, byte b) {
        this.mode = b;
        this.activity = mainActivity;
    }

    @Override // unnamed.ClickHandler
    public final Object invoke(Object composerArg, Object changedArg) {
        byte b = this.mode;
        UnitResult unit = UnitResult.INSTANCE;
        MainActivity mainActivity = this.activity;
        Composer composer = (Composer) composerArg;
        // The second argument is the composer's changed-bits integer. Bit 0 and the low two bits
        // decide whether the block runs.
        int intValue = ((Integer) changedArg).intValue();
        switch (b) {
            case 0:
                int firstMarker = MainActivity.initMarker;
                boolean z = true;
                // z becomes false only when the low two bits equal 2 (for example 6 & 3 = 2).
                // shouldExecute receives that flag together with bit 0.
                if ((intValue & 3) == 2) {
                    z = false;
                }
                if (composer.shouldExecute(intValue & 1, z)) {
                    MutableStateHolder state = StateHelper.collectAsState(((ViewModelBinder) mainActivity.viewModel.getValue()).stateFlow, composer);
                    // The content lambda gets the collected state and the activity, with mode 9.
                    // It is remembered under a fixed key before being rendered.
                    MainContentLambda contentLambda = new MainContentLambda(state, mainActivity, (byte) 9);
                    SavedStateHolder.render(null, ComposableLambda.rememberComposableLambda(1177399951, contentLambda, composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                int secondMarker = MainActivity.initMarker;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // The theme container wraps mode 2 of this same class, so mode 1 nests mode 2
                    // inside it.
                    ThemeContainer.render(false, ComposableLambda.rememberComposableLambda(-1254524504, new ComposeLambda3(mainActivity, (byte) 2), composer), composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                int thirdMarker = MainActivity.initMarker;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    boolean changed = composer.changedInstance(mainActivity);
                    Object callback = composer.rememberedValue();
                    // The callback is rebuilt only when the activity instance changed or nothing
                    // was remembered yet. Otherwise the stored object is reused, so showScreen
                    // keeps getting the same callback across recompositions.
                    if (changed || callback == EmptyMarker.EMPTY) {
                        callback = new ErrorCallback(mainActivity, (byte) 10);
                        composer.updateRememberedValue(callback);
                    }
                    DelayKt.showScreen((Action) callback, null, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
        }
    }
}
