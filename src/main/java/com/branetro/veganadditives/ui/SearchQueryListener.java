package com.branetro.veganadditives.ui;

import androidx.appcompat.widget.SearchView;

/** Filters MainActivity's list by code or name as the search text changes. */
public class SearchQueryListener implements SearchView.OnQueryTextListener {
    private final MainActivity activity;

    public SearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        activity.listAdapter.getFilter().filter(newText);
        return true;
    }
}
