package android.support.v4.view.a;

class ab extends z {
}
