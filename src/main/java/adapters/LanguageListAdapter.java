/*
 * Lists language names as plain text rows built by MessageListAdapter.textRow. A tap looks up the
 * language's layout name in the database, turns it into an xml resource id of this package and
 * stores that id in the preferences file.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import database.MessageDatabase;

/**
 * The selected languages in the keyboard's language panel. A tap stores the language's first
 * layout as selected_lang_id, which the keyboard loads when it returns to the letters.
 */
public class LanguageListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> names;

    public LanguageListAdapter(Context context, ArrayList<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final String name = names.get(position);
        TextView row = MessageListAdapter.textRow(context, convertView, name);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new database helper is opened on each tap, and the lookup runs on the thread
                // that delivers the click.
                String layout = new MessageDatabase(context).getLanguageLayout(name);
                // Resolves the layout name against the res/xml files of this package; a name with
                // no such file gives 0, which is stored as it is.
                int layoutId = context.getResources().getIdentifier(layout, "xml", context.getPackageName());
                // commit writes synchronously, so the value is on disk before the keyboard next
                // reads it.
                context.getSharedPreferences("photo_keyboard", Context.MODE_PRIVATE).edit()
                        .putInt("selected_lang_id", layoutId).commit();
            }
        });
        return row;
    }
}
