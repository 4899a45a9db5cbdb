package android.support.v4.view.a;

final class a {
   public Object b;
}
