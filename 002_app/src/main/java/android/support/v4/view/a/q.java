package android.support.v4.view.a;

class q {
   public Object a(k helper) {
      return null;
   }
}
