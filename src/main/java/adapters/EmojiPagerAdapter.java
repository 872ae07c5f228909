package adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.viewpager.widget.PagerAdapter;

import com.syderex.samib.theme.SimpleIME;

import java.util.ArrayList;

/**
 * One page a tab of the emoji panel, each a grid of that tab's emoji: a run of code points that
 * starts at the code point on the tab. A tap types the emoji.
 */
public class EmojiPagerAdapter extends PagerAdapter {
    // The code points shown on tabs 1 to 9, in page order.
    static final int[] TAB_CODE_POINTS = {0x1F600, 0x1F49A, 0x270C, 0x1F429, 0x1F349, 0x1F3E0, 0x1F384, 0x1F45C, 0x1F4F5};
    static final int PAGE_SIZE = 40;
    private final Context context;
    private final ArrayList<String> pages;

    public EmojiPagerAdapter(Context context, ArrayList<String> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ArrayList<String> emoji = new ArrayList<>();
        for (int i = 0; i < PAGE_SIZE; i++) {
            emoji.add(SimpleIME.codePointToString(TAB_CODE_POINTS[position] + i));
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emoji));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                SimpleIME.commitString(emoji.get(index));
            }
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
