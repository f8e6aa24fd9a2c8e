/*
 * One function object whose invoke chooses its action by caseIndex. Index 0 removes an
 * AnyThinkRewardAdapter's placement from the store and returns Unit. Every other index passes the
 * target to ComponentActivity.c and returns that result. The target's type must match the index,
 * or the cast throws.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchableAction implements Function0 {
   public final int caseIndex;
   public final Object target;

   public SwitchableAction(Object target, int caseIndex) {
      this.caseIndex = caseIndex;
      this.target = target;
   }

   @Override public final Object invoke() {
      switch (this.caseIndex) {
      case 0:
         ((AnyThinkRewardAdapter) this.target).removeFromCache();
         return Unit.INSTANCE;
      default:
         return androidx.activity.ComponentActivity.c((androidx.activity.ComponentActivity) this.target);
      }
   }
}
