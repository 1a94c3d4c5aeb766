/*
 * Supplies a new empty ArrayList on each get; getClass throws a NullPointerException if the module
 * is null.
 */
package feedback.ui;

import java.util.ArrayList;
import java.util.List;

public final class ListFactory implements dagger.internal.Factory {
   public final UiModule module;

   @Override
   public Object get() {
      this.module.getClass();
      return (List) dagger.internal.Preconditions.checkNotNullFromProvides(new ArrayList<>());
   }

   public ListFactory(UiModule module) {
      this.module = module;
   }
}
