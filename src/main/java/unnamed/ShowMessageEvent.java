/*
 * UI event asking for a message identified by a string resource id. Two events are equal exactly
 * when their ids match, and the hash is the id's own hash.
 */
package unnamed;

public final class ShowMessageEvent implements UiEvent {
    public final int stringResId;

    public ShowMessageEvent(int i) {
        this.stringResId = i;
    }

    public final int getStringResId() {
        return this.stringResId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowMessageEvent)) {
            return false;
        }
        if (this.stringResId == ((ShowMessageEvent) obj).stringResId) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.stringResId);
    }

    @Override
    public final String toString() {
        // Strings.format builds the text form from the id and the ShowMessage prefix and suffix.
        return Strings.format(this.stringResId, "ShowMessage(stringResId=", ")");
    }
}
