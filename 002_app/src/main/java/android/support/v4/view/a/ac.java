package android.support.v4.view.a;

class ac implements aa {
   public Object a() {
      return null;
   }
}
