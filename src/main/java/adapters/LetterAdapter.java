/*
 * Builds preview key cells for a list of letters, each a TextView 40 dp tall and stretched to the
 * column width. Both appearance values are read from the preferences file on every getView call,
 * so refreshing the adapter picks up new choices without rebuilding it.
 */
package adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syderex.samib.theme.R;

import java.util.ArrayList;

/**
 * Preview keys of the theme editor: each letter on the chosen key image (key_bg, else key_b1) in
 * the chosen text colour (text_color, else white). notifyDataSetChanged re-reads both.
 */
public class LetterAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList letters;

    public LetterAdapter(Context context, ArrayList letters) {
        this.context = context;
        this.letters = letters;
    }

    @Override
    public int getCount() {
        return letters.size();
    }

    @Override
    public Object getItem(int position) {
        return letters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView key = convertView != null ? (TextView) convertView : new TextView(context);
        SharedPreferences prefs = context.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE);
        // 0 is the unset value for both keys, so a stored 0 falls back to the defaults applied
        // below.
        int keyImage = prefs.getInt("key_bg", 0);
        int textColor = prefs.getInt("text_color", 0);
        key.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (40 * context.getResources().getDisplayMetrics().density)));
        key.setGravity(Gravity.CENTER);
        // String.valueOf accepts any element type of the raw list, a Character or a String alike.
        key.setText(String.valueOf(letters.get(position)));
        key.setBackgroundResource(keyImage == 0 ? R.drawable.key_b1 : keyImage);
        key.setTextColor(textColor == 0 ? Color.WHITE : textColor);
        return key;
    }
}
