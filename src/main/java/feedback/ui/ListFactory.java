package feedback.ui;

import java.util.ArrayList;
import java.util.List;

public final class ListFactory implements wh.b_2 {
   public final SdkModule2 module;

   @Override
   public Object get() {
      // Reading module.getClass() makes a null module throw a NullPointerException here.
      this.module.getClass();
      // Each call returns a new, empty, mutable list.
      return (List) wh.d_2.d(new ArrayList<>());
   }

   public ListFactory(SdkModule2 module) {
      this.module = module;
   }
}
