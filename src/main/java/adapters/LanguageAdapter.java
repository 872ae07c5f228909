/*
 * Shows one check box row per language and keeps a list of 0/1 flags in step with the boxes. The
 * three lists are parallel by index: ids give the item id, names give the label, and the flag list
 * must have at least as many entries as names.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;

/**
 * A row per language with a check box; checking writes 1 or 0 into the selected list at the
 * row's index, which the Languages screen saves.
 */
public class LanguageAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<Integer> ids;
    private final ArrayList<String> names;
    /**
     * Changed in place, so the caller's own list sees each tap. A 1 reads as checked; any other
     * value reads as unchecked.
     */
    private final ArrayList<Integer> selected;

    public LanguageAdapter(Context context, ArrayList<Integer> ids, ArrayList<String> names,
                           ArrayList<Integer> selected) {
        this.context = context;
        this.ids = ids;
        this.names = names;
        this.selected = selected;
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
        return ids.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CheckBox row = convertView != null ? (CheckBox) convertView : new CheckBox(context);
        // Cleared before setChecked because a recycled box still holds the previous row's
        // listener, which would otherwise write this row's restored state into the old row's
        // index.
        row.setOnCheckedChangeListener(null);
        row.setText(names.get(position));
        row.setChecked(selected.get(position) == 1);
        row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                selected.set(position, isChecked ? 1 : 0);
            }
        });
        return row;
    }
}
