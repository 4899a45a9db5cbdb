package android.support.v4.view.a;

class y extends ac {
   public final Object a() {
      return ad.a();
   }

   public final void a(Object record, int value) {
      ad.a(record, value);
   }

   public final void b(Object record, int value) {
      ad.b(record, value);
   }

   public final void a(Object record, boolean value) {
      ad.a(record, value);
   }

   public final void c(Object record, int value) {
      ad.c(record, value);
   }
}
