package android.support.v4.view.a;

final class s {
   final t a;

   s(t callback) {
      this.a = callback;
   }
}
