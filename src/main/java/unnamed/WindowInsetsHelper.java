package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    /**
     * Returns whatever the view's own dispatch returns for these insets.
     */
    public static WindowInsets dispatchInsets(View view, WindowInsets insets) {
        // Reading the field forces InsetsApi's static initialization.
        int level = InsetsApi.level;
        return view.dispatchApplyWindowInsets(insets);
    }
}
