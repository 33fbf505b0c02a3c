package com.branetro.veganadditives.ui.home;

import androidx.lifecycle.Observer;

import e7.l_2;

import app.util.collections.h_2;
import app.util.collections.m_2;

import s6.c_2;

final class FunctionObserver implements Observer<Object>, h_2 {
    private final l_2 function;

    FunctionObserver(l_2 function) {
        m_2.f(function, "function");
        this.function = function;
    }

    @Override // f7.h_2
    public final c_2<?> b() {
        return function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        function.j(obj);
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        boolean z = false;
        // Equal to any object that is both an Observer and an h_2 whose b() matches this one's, so
        // two wrappers around one function compare equal.
        if ((o instanceof Observer) && (o instanceof h_2)) {
            z = m_2.a(b(), ((h_2) o).b());
        }
        return z;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same value that equals compares, so the two stay consistent.
        return b().hashCode();
    }
}
