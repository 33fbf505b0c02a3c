/*
 * Accepts a list of strings, ignores it and returns Unit; invoke casts its argument to List, so
 * any other type throws ClassCastException.
 */
package com.branetro.veganadditives.ui.premium;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpListConsumer extends Lambda implements Function1 {
   public static final NoOpListConsumer INSTANCE = new NoOpListConsumer();

   NoOpListConsumer() {
      super(1);
   }

   public final void accept(List<String> it) {
   }

   @Override
   public Object invoke(Object p1) {
      this.accept((List)p1);
      return Unit.INSTANCE;
   }
}
