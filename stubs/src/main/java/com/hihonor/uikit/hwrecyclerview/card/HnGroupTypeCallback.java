// Stand-in for Honor UI kit HnGroupTypeCallback (UI kit served by no registry).
package com.hihonor.uikit.hwrecyclerview.card;

public interface HnGroupTypeCallback {
    /** Lists without groups leave every item in group type 0. */
    default int getGroupType(int position) {
        return 0;
    }

    int getGroupTypeByPosition(int position);
}
