/*
 * Feeds a grid of square key-image cells from a list of drawable resource ids. The grid asks
 * getCount for the number of cells and getView for each cell, which reuses a recycled ImageView
 * when one is passed in.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The key images to choose from, one cell each; a position indexes the given list.
 */
public class KeyImageAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Raw list: getView casts each element to Integer and uses it as a drawable resource id.
     */
    private final ArrayList images;

    public KeyImageAdapter(Context context, ArrayList images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cell = convertView != null ? (ImageView) convertView : new ImageView(context);
        // 56 dp in pixels, so at density 2.0 each cell is 112 by 112 pixels.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
        cell.setScaleType(ImageView.ScaleType.FIT_XY);
        cell.setImageResource((Integer) images.get(position));
        return cell;
    }
}
