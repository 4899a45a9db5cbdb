package android.support.v4.view.a;

class q {
}
