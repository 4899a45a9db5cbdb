package android.support.v4.view.a;

import java.util.ArrayList;
import java.util.List;

final class p implements w {
   final o b;
   final k a;

   p(o owner, k helper) {
      this.b = owner;
      this.a = helper;
   }

   public final boolean a() {
      return k.b();
   }

   public final List b() {
      k.c();
      ArrayList result = new ArrayList();
      // The source list is always null here, so this throws as soon as it is reached
      int size = ((List)null).size();

      for(int i = 0; i < size; ++i) {
         a item = (a)((List)null).get(i);
         result.add(item.b);
      }

      return result;
   }

   public final Object c() {
      k.a();
      return null;
   }
}
