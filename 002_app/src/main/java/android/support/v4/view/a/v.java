package android.support.v4.view.a;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

final class v extends AccessibilityNodeProvider {
   final w a;

   v(w callback) {
      this.a = callback;
   }

   public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
      this.a.c();
      return null;
   }

   public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
      return this.a.b();
   }

   public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
      return this.a.a();
   }
}
