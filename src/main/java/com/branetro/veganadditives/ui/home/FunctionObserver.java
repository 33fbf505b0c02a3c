package com.branetro.veganadditives.ui.home;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Function;

final class FunctionObserver implements Observer<Object>, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        boolean z = false;
        // Equal to any object that is both an Observer and a FunctionAdapter whose getFunctionDelegate() matches this one's, so
        // two wrappers around one function compare equal.
        if ((o instanceof Observer) && (o instanceof FunctionAdapter)) {
            z = Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) o).getFunctionDelegate());
        }
        return z;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same value that equals compares, so the two stay consistent.
        return getFunctionDelegate().hashCode();
    }
}
