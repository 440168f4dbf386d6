/*
 * Keeps a Toolbar in step with the displayOptions bit mask. Bit 4 shows the navigation icon and
 * its description, bits 1 and 2 choose the logo, bit 8 shows title and subtitle, and bit 16
 * attaches customView. setDisplayOptions stores the new mask, then updates only the parts whose
 * bits flipped, calling the two update helpers that read the stored mask.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarDisplayHelper implements ToolbarControl {

    public boolean collapsed;

    public Toolbar toolbar;

    public int navigationContentDescriptionRes;
    public int displayOptions;
    public View customView;
    public Drawable navigationIcon;
    public Drawable logo;
    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence navigationContentDescription;
    public Drawable defaultNavigationIcon;
    public Drawable defaultLogo;

    public final void updateNavigationContentDescription() {
        // With bit 4 clear nothing is set, so an earlier description stays on the toolbar.
        if ((displayOptions & 4) != 0) {
            // TextUtils.isEmpty treats null as empty, so a null text falls back to the resource
            // id.
            if (TextUtils.isEmpty(navigationContentDescription)) {
                toolbar.setNavigationContentDescription(navigationContentDescriptionRes);
                return;
            }
            toolbar.setNavigationContentDescription(navigationContentDescription);
        }
    }

    public final void updateLogo() {
        Drawable logo;
        // With bit 2 set and bit 1 set, the custom logo is used, or defaultLogo when it is null;
        // with only bit 2 set, defaultLogo is used. Example: options 3 with logo null gives
        // defaultLogo, while options 1 gives null.
        if ((displayOptions & 2) != 0) {
            if ((displayOptions & 1) != 0) {
                logo = this.logo;
                if (logo == null) {
                    logo = defaultLogo;
                }
            } else {
                logo = defaultLogo;
            }
        } else {
            logo = null;
        }
        toolbar.setLogo(logo);
    }

    public final void setDisplayOptions(int i) {
        View view;
        Toolbar toolbar = this.toolbar;
        // i2 holds the flipped bits. Example: old 12, new 6 gives i2 of 10, so bits 2 and 8
        // flipped: the logo is refreshed and the title cleared, and the navigation part is left
        // untouched.
        int i2 = this.displayOptions ^ i;
        // Must be stored before the helpers run, because updateNavigationContentDescription and
        // updateLogo read this.displayOptions.
        this.displayOptions = i;
        if (i2 != 0) {
            if ((i2 & 4) != 0) {
                if ((i & 4) != 0) {
                    updateNavigationContentDescription();
                }
                if ((this.displayOptions & 4) != 0) {
                    Drawable drawable = this.navigationIcon;
                    if (drawable == null) {
                        drawable = defaultNavigationIcon;
                    }
                    toolbar.setNavigationIcon(drawable);
                } else {
                    toolbar.setNavigationIcon((Drawable) null);
                }
            }
            if ((i2 & 3) != 0) {
                updateLogo();
            }
            if ((i2 & 8) != 0) {
                if ((i & 8) != 0) {
                    toolbar.setTitle(this.title);
                    toolbar.setSubtitle(this.subtitle);
                } else {
                    toolbar.setTitle((CharSequence) null);
                    toolbar.setSubtitle((CharSequence) null);
                }
            }
            // Adds or removes customView only when bit 16 flipped and a view exists; a null
            // customView skips this step.
            if ((i2 & 16) == 0 || (view = this.customView) == null) {
                return;
            }
            if ((i & 16) != 0) {
                toolbar.addView(view);
                return;
            }
            toolbar.removeView(view);
        }
    }
}
