package com.branetro.veganadditives.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.branetro.veganadditives.R;

/**
 * MainActivity's list rows: code, name and status icon of each additive in the cursor. Its filter
 * queries the additives whose code or name contains the typed text.
 */
public class AdditivesAdapter extends CursorAdapter {
    public AdditivesAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.legacy_list_row, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(R.id.legacy_row_code)).setText(cursor.getString(cursor.getColumnIndexOrThrow("Code")));
        ((TextView) view.findViewById(R.id.legacy_row_name)).setText(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
        int animal = cursor.getInt(cursor.getColumnIndexOrThrow("Animal"));
        ((ImageView) view.findViewById(R.id.legacy_row_icon)).setImageResource(animal == 0 ? R.drawable.legacy_ic_vegan
                : animal == 1 ? R.drawable.legacy_ic_not_vegan : R.drawable.legacy_ic_maybe_vegan);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // MainActivity's own database, which its onDestroy closes
        return ((MainActivity) mContext).database.getCursor(constraint);
    }
}
