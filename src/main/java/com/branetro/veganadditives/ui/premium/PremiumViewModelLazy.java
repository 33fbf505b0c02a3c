/*
 * Supplies the PremiumViewModel on demand: invoke asks Koin for a view model of that class, scoped
 * to the given owner, with the optional qualifier and parameter function passed through.
 * PremiumFragment wraps it in a synchronized lazy, so it runs once per fragment.
 */
package com.branetro.veganadditives.ui.premium;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.premium.PremiumViewModel;

public final class PremiumViewModelLazy extends Lambda implements Function0 {
   final ViewModelStoreOwner owner;
   final org.koin.core.qualifier.Qualifier qualifier;
   final Function0 parameters;

   @Override
   public final ViewModel invoke() {
      return org.koin.androidx.viewmodel.ext.android.ViewModelStoreOwnerExtKt.getViewModel(this.owner, this.qualifier, Reflection.getOrCreateKotlinClass(PremiumViewModel.class), this.parameters);
   }

   public PremiumViewModelLazy(ViewModelStoreOwner owner, org.koin.core.qualifier.Qualifier qualifier, Function0 parameters) {
      super(0);
      this.owner = owner;
      this.qualifier = qualifier;
      this.parameters = parameters;
   }
}
