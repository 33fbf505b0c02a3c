/*
 * Finds the binding class for an inflated layout id. It goes from the id to the layout's name
 * through two parallel arrays, checks that the root view's tag names that layout, then constructs
 * the matching binding. getLayoutId runs the same arrays the other way, from tag to id, and
 * convertBrIdToString mirrors the ids in BR. The merged mapper in androidx.databinding adds this
 * mapper in its constructor.
 */
package com.branetro.veganadditives;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.FragmentListBindingImpl;
import app.binding.FragmentListDetailBindingImpl;
import app.binding.FragmentPremiumBindingImpl;
import app.binding.FragmentSettingBindingImpl;
import app.binding.ListItemBindingImpl;

import databinding.ActivityHomeBindingImpl;

/**
 * Maps each binding layout to its *BindingImpl, after checking the root tag the layout carries
 * (layout/NAME_0).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = tagOf(layoutId);
        if (name == null) {
            // Returning null, rather than throwing, tells the caller that this mapper has no
            // binding for the layout.
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // For list_item the root tag must be exactly "layout/list_item_0". A tag of any other
        // layout means the view does not belong to this id.
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        switch (layoutId) {
            case R.layout.activity_home:
                return new ActivityHomeBindingImpl(component, view);
            case R.layout.fragment_list:
                return new FragmentListBindingImpl(component, view);
            case R.layout.fragment_list_detail:
                return new FragmentListDetailBindingImpl(component, view);
            case R.layout.fragment_premium:
                return new FragmentPremiumBindingImpl(component, view);
            case R.layout.fragment_setting:
                return new FragmentSettingBindingImpl(component, view);
            case R.layout.list_item:
                return new ListItemBindingImpl(component, view);
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No binding layout has a <merge> root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        for (int layoutId : LAYOUTS) {
            if (("layout/" + tagOf(layoutId) + "_0").equals(tag)) {
                return layoutId;
            }
        }
        // Zero is returned for a tag that names no known layout, because no resource id is 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        switch (localId) {
            case BR._all:
                return "_all";
            case BR.item:
                return "item";
            case BR.viewModel:
                return "viewModel";
            default:
                return null;
        }
    }

    /**
     * This array is in the same order as NAMES: the layout at index i has the name at index i,
     * which tagOf and getLayoutId rely on.
     */
    private static final int[] LAYOUTS = {R.layout.activity_home, R.layout.fragment_list,
            R.layout.fragment_list_detail, R.layout.fragment_premium, R.layout.fragment_setting,
            R.layout.list_item};

    private static final String[] NAMES = {"activity_home", "fragment_list", "fragment_list_detail",
            "fragment_premium", "fragment_setting", "list_item"};

    /** The layout's file name, or null for a layout without binding. */
    private static String tagOf(int layoutId) {
        // A linear scan over the six entries; a layout id that is not in LAYOUTS gives null.
        for (int i = 0; i < LAYOUTS.length; i++) {
            if (LAYOUTS[i] == layoutId) {
                return NAMES[i];
            }
        }
        return null;
    }
}
