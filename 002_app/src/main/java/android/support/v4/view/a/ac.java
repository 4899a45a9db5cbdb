package android.support.v4.view.a;

class ac implements aa {
   public Object a() {
      return null;
   }

   public void a(Object record, int value) {
   }

   public void b(Object record, int value) {
   }

   public void a(Object record, boolean value) {
   }

   public void c(Object record, int value) {
   }
}
