// Stand-in for OnFlexboxSubscribeListener (zhouyou flexbox tag library): told the selected items after
// each tap on a tag.
package zhouyou.flexbox.interfaces;

import java.util.List;

public interface OnFlexboxSubscribeListener<T> {
    void onSubscribe(List<T> selectedItem);
}
