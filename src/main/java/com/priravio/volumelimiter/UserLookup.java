/*
 * Returns the string form of each user profile visible to the caller. The list is empty before
 * Lollipop.
 */
package com.priravio.volumelimiter;

import android.content.Context;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.ArrayList;
import java.util.List;

public class UserLookup {
    public List<String> getUsers(Context context) {
        List<String> result = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);

            // A NullPointerException, such as one from a null UserManager, is swallowed and leaves
            // whatever entries were already added.
            try {
                for (UserHandle userHandle : userManager.getUserProfiles()) {
                    result.add(userHandle.toString());
                }
            } catch (NullPointerException npe) { }
        }
        return result;
    }
}
