// Stand-in for ModelPagerAdapter (chenupt MultipleModel library): a FragmentPagerAdapter over a
// PagerModelManager's fragments and titles.
package github.chenupt.multiplemodel.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class ModelPagerAdapter extends FragmentPagerAdapter {
    protected PagerModelManager pagerModelManager;

    public ModelPagerAdapter(FragmentManager fm, PagerModelManager manager) {
        super(fm);
        pagerModelManager = manager;
    }

    @Override
    public Fragment getItem(int position) {
        return pagerModelManager.getItem(position);
    }

    @Override
    public int getCount() {
        return pagerModelManager.getFragmentCount();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pagerModelManager.hasTitles() ? pagerModelManager.getTitle(position) : null;
    }
}
