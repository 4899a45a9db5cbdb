package android.support.v4.view.a;

interface aa {
   Object a();
}
