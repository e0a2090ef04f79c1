// Stand-in for Extension (ItemTouchHelperExtension library): a swipeable row's holder names the width
// of the actions its swipe uncovers.
package com.loopeer.itemtouchhelperextension;

public interface Extension {
    float getActionWidth();
}
