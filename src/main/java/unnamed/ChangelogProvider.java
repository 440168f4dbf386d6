/*
 * Builds the fixed changelog as a list of entries, each pairing a dotted version label, a numeric
 * version code and a string resource holding that release's text. Entries run newest first, from
 * 8.0.0 down to 5.0.0.
 */
package unnamed;

import com.priravio.volumelimiter.R;

public final class ChangelogProvider {
    public static final ReadOnlyList getChangelogEntries() {
        // The array size must match the number of assignments below, or a slot stays null. A new
        // release needs the size raised and its entry placed at index 0 to keep newest-first
        // order.
        ChangelogEntry[] entries = new ChangelogEntry[22];
        // The numeric code is the label with its dots removed, so 6.2.5 gives 625. Codes therefore
        // fall as the index rises.
        entries[0] = new ChangelogEntry("8.0.0", 800, R.string.changelog_800);
        entries[1] = new ChangelogEntry("7.1.0", 710, R.string.changelog_710);
        entries[2] = new ChangelogEntry("6.6.0", 660, R.string.changelog_660);
        entries[3] = new ChangelogEntry("6.4.0", 640, R.string.changelog_640);
        entries[4] = new ChangelogEntry("6.3.0", 630, R.string.changelog_630);
        entries[5] = new ChangelogEntry("6.2.5", 625, R.string.changelog_625);
        entries[6] = new ChangelogEntry("6.2.0", 620, R.string.changelog_620);
        entries[7] = new ChangelogEntry("6.0.0", 600, R.string.changelog_600);
        entries[8] = new ChangelogEntry("5.6.0", 560, R.string.changelog_560);
        entries[9] = new ChangelogEntry("5.5.0", 550, R.string.changelog_550);
        entries[10] = new ChangelogEntry("5.4.3", 543, R.string.changelog_543);
        entries[11] = new ChangelogEntry("5.4.2", 542, R.string.changelog_542);
        entries[12] = new ChangelogEntry("5.4.1", 541, R.string.changelog_541);
        entries[13] = new ChangelogEntry("5.4.0", 540, R.string.changelog_540);
        entries[14] = new ChangelogEntry("5.3.4", 534, R.string.changelog_534);
        entries[15] = new ChangelogEntry("5.3.3", 533, R.string.changelog_533);
        entries[16] = new ChangelogEntry("5.3.2", 532, R.string.changelog_532);
        entries[17] = new ChangelogEntry("5.3.1", 531, R.string.changelog_531);
        entries[18] = new ChangelogEntry("5.3.0", 530, R.string.changelog_530);
        entries[19] = new ChangelogEntry("5.2.6", 526, R.string.changelog_526);
        entries[20] = new ChangelogEntry("5.2.0", 520, R.string.changelog_520);
        entries[21] = new ChangelogEntry("5.0.0", 500, R.string.changelog_500);
        // The list keeps the array's index order, so callers see the newest entry first.
        return DelayKt.listOf(entries);
    }
}
