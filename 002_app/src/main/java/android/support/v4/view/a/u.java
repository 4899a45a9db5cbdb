package android.support.v4.view.a;

final class u {
   public static Object a(w callback) {
      return new v(callback);
   }
}
