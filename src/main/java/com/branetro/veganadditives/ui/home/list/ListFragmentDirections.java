/*
 * Builds the navigation request from the list screen to its detail screen. The Companion factory
 * checks that the title is non-null, then wraps the title and an optional item id in a private
 * NavDirections object whose action id is fixed when it is constructed. getArguments copies both
 * strings into a new Bundle, and equals and hashCode compare both fields.
 */
package com.branetro.veganadditives.ui.home.list;

import android.os.Bundle;

import com.branetro.veganadditives.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavDirections;

/**
 * A generated class for the ListFragment destination.
 */
public final class ListFragmentDirections {
    /**
     * Single shared factory; callers can only obtain the action through it because the action
     * class is private.
     */
    public static final Companion Companion = new Companion(null);

    private static final class ActionListFragmentToListDetailFragment implements NavDirections {
        private final String listDetailTitle;

        private final String itemId;

        private final int actionId;

        public ActionListFragmentToListDetailFragment(String listDetailTitle, String itemId) {
            Intrinsics.checkNotNullParameter(listDetailTitle, "listDetailTitle");
            this.listDetailTitle = listDetailTitle;
            // itemId is optional and is not null-checked, unlike the title.
            this.itemId = itemId;
            actionId = R.id.action_ListFragment_to_listDetailFragment;
        }

        @Override
        public Bundle getArguments() {
            // A fresh Bundle on each call, so changes to one result do not affect later calls.
            var bundle = new Bundle();
            bundle.putString("listDetailTitle", listDetailTitle);
            bundle.putString("itemId", itemId);
            return bundle;
        }

        @Override
        public int getActionId() {
            return actionId;
        }

        @Override // java.lang.Object
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (!(o instanceof ActionListFragmentToListDetailFragment)) {
                return false;
            } else {
                var that = (ActionListFragmentToListDetailFragment) o;
                if (!Intrinsics.areEqual(this.listDetailTitle, that.listDetailTitle)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.itemId, that.itemId);
                }
            }
        }

        @Override // java.lang.Object
        public int hashCode() {
            // The title's hash times 31, plus the itemId's hash or 0 when itemId is null; for
            // example, title "A" (hash 65) with a null id gives 65 * 31 = 2015.
            var result = listDetailTitle.hashCode() * 31;
            var hash = itemId;
            result += (hash == null) ? 0 : hash.hashCode();
            return result;
        }

        @Override // java.lang.Object
        public String toString() {
            return "ActionListFragmentToListDetailFragment(" + "listDetailTitle=" + listDetailTitle + ", itemId=" + itemId + ')';
        }
    }

    /**
     * Creates the navigation actions leading away from the ListFragment destination.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegates to the private constructor; the static Companion field passes null for the
         * marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections actionListFragmentToListDetailFragment(String listDetailTitle, String itemId) {
            Intrinsics.checkNotNullParameter(listDetailTitle, "listDetailTitle");
            return new ActionListFragmentToListDetailFragment(listDetailTitle, itemId);
        }
    }
}
