/*
 * Accepts a Boolean and discards it, returning Unit, so it can be passed wherever a one-argument
 * callback is required but nothing should happen.
 */
package com.branetro.veganadditives.ui.premium;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpBooleanConsumer extends Lambda implements Function1 {
   public static final NoOpBooleanConsumer INSTANCE = new NoOpBooleanConsumer();

   NoOpBooleanConsumer() {
      super(1);
   }

   public final void accept(Boolean it) {
   }

   @Override
   public Object invoke(Object p1) {
      this.accept((Boolean)p1);
      return Unit.INSTANCE;
   }
}
