/*
 * Links a view's shared InsetsHolder to this node while it is attached. It reports inset changes
 * and removes the holder's listeners when the last attached user detaches.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Field;
import java.util.WeakHashMap;

public final class InsetsFragment extends BaseFragment {
    public InsetsDelegate delegate;
    public InsetsHolder insetsHolder;

    public InsetsFragment(LifecycleArgs args) {
        super(args);
    }

    @Override
    public final void onAttach() {
        View view = ComposerHelper.requireView(this);
        WeakHashMap weakHashMap = InsetsHolder.holders;
        InsetsHolder holder = ViewInsets.holderFor(view);
        holder.attach(view);
        // Throws NullPointerException here if delegate was never set.
        this.delegate.getClass();
        Insets insets = holder.insets;
        // onInsetsChanged runs only when the holder's insets differ from the last ones seen.
        if (!KeyComparator.equal(insets, this.currentInsets)) {
            this.currentInsets = insets;
            onInsetsChanged();
        }
        this.insetsHolder = holder;
        super.onAttach();
    }

    @Override
    public final void onDetach() {
        View view = ComposerHelper.requireView(this);
        // A null holder, as when detach comes with no earlier attach, skips the teardown.
        InsetsHolder holder = this.insetsHolder;
        // Tear down the listeners once the last attached node is gone.
        if (holder != null && --holder.attachCount == 0) {
            Field field = ViewFields.key;
            ViewCompatCallbacks.setInsetsListener(view, null);
            ViewHelper.setAnimationCallback(view, null);
            view.removeOnAttachStateChangeListener(holder.attachListener);
        }
        super.onDetach();
    }
}
