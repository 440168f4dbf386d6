package com.priravio.volumelimiter.notification.action.content;

public abstract class ContentActionIdKt {
    public static final ContentActionId DEFAULT_CONTENT_ACTION;

    public static final ContentActionId getDEFAULT_CONTENT_ACTION() {
        return DEFAULT_CONTENT_ACTION;
    }

    static {
        // Set in a static initializer, so it is ready before any getter call.
        DEFAULT_CONTENT_ACTION = ContentActionId.OPEN_APP;
    }
}
