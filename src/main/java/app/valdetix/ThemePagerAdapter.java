/*
 * Supplies the pager's pages: position 0 gives a ValdeTixFragment, position 1 a
 * KeyboardThemeFragment, and the count is whatever the constructor received.
 */
package app.valdetix;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ThemePagerAdapter extends FragmentPagerAdapter {
    int pageCount;

    public ThemePagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0 and 1 return null.
        switch (position) {
            default:
                return null;
            case 0:
                return new ValdeTixFragment();

            case 1:
                return new KeyboardThemeFragment();

        }
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }
}
