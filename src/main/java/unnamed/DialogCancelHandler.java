package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/**
 * onCancel is final here, so subclasses cannot add their own cancel handling.
 */
public class DialogCancelHandler extends DialogFragment {
    // Cancelling the dialog needs no extra handling.
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
    }
}
