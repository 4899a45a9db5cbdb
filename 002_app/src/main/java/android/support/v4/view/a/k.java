package android.support.v4.view.a;

final class k {
   public static Object a() {
      return null;
   }

   public static boolean b() {
      return false;
   }

   public static void c() {
   }
}
