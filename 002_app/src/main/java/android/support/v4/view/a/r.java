package android.support.v4.view.a;

final class r {
   public static Object a(t callback) {
      return new s(callback);
   }
}
