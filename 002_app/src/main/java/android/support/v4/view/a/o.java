package android.support.v4.view.a;

final class o extends q {
   public final Object a(k helper) {
      return u.a(new p(this, helper));
   }
}
