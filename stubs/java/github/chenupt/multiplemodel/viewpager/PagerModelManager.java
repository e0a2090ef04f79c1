// Stand-in for PagerModelManager (chenupt MultipleModel library): the fragments of a ViewPager and
// their titles, in page order.
package github.chenupt.multiplemodel.viewpager;

import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PagerModelManager {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public PagerModelManager addCommonFragment(List<? extends Fragment> list, List<String> titleList) {
        fragments.addAll(list);
        if (titleList != null) titles.addAll(titleList);
        return this;
    }

    public int getFragmentCount() {
        return fragments.size();
    }

    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public boolean hasTitles() {
        return !titles.isEmpty();
    }

    public String getTitle(int position) {
        return position < titles.size() ? titles.get(position) : null;
    }
}
