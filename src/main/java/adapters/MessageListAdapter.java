/*
 * Shows saved message texts as white text rows. Item ids come from the parallel ids list, and a
 * tap on a row passes that row's text to SimpleIME.commitString. The shared textRow helper also
 * builds the rows of LanguageListAdapter.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syderex.samib.theme.SimpleIME;

import java.util.ArrayList;

/**
 * The saved messages of the keyboard's message panel; a tap types the message.
 */
public class MessageListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> ids;
    private final ArrayList<String> texts;

    public MessageListAdapter(Context context, ArrayList<Integer> ids, ArrayList<String> texts) {
        this.context = context;
        this.ids = ids;
        this.texts = texts;
    }

    @Override
    public int getCount() {
        return texts.size();
    }

    @Override
    public Object getItem(int position) {
        return texts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Captured as final so the click listener, built anew on every getView call, sends the
        // text for this position even when the row view is recycled.
        final String text = texts.get(position);
        TextView row = textRow(context, convertView, text);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleIME.commitString(text);
            }
        });
        return row;
    }

    /** A row of the keyboard's lists: white text over the keyboard's background. */
    static TextView textRow(Context context, View convertView, String text) {
        // A recycled view is cast to TextView, which holds as long as the rows of every list using
        // this helper come only from it.
        TextView row = convertView != null ? (TextView) convertView : new TextView(context);
        row.setText(text);
        row.setTextColor(Color.WHITE);
        row.setTextSize(16);
        // The padding is in raw pixels, not dp, so rows look smaller on denser screens.
        row.setPadding(24, 20, 24, 20);
        return row;
    }
}
