/*
 * Finds character boundaries in text with the JDK character BreakIterator.
 */
package unnamed;

import java.text.BreakIterator;

public final class CharacterBreaker extends TextSegmentFinder {
    public final BreakIterator breakIterator;

    public CharacterBreaker(CharSequence charSequence) {
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        // The text is copied with toString, so later edits to the CharSequence are not seen.
        characterInstance.setText(charSequence.toString());
        this.breakIterator = characterInstance;
    }

    /**
     * Returns the next boundary after startPos, or BreakIterator.DONE (-1) when none remains.
     */
    @Override
    public final int following(int startPos) {
        return this.breakIterator.following(startPos);
    }

    @Override
    public final int preceding(int curPos) {
        return this.breakIterator.preceding(curPos);
    }
}
