package android.support.v4.view.a;

import android.view.accessibility.AccessibilityRecord;

final class ad {
   public static Object a() {
      return AccessibilityRecord.obtain();
   }

   public static void a(Object record, int value) {
      ((AccessibilityRecord)record).setItemCount(value);
   }

   public static void b(Object record, int value) {
      ((AccessibilityRecord)record).setFromIndex(value);
   }

   public static void a(Object record, boolean value) {
      ((AccessibilityRecord)record).setScrollable(value);
   }

   public static void c(Object record, int value) {
      ((AccessibilityRecord)record).setToIndex(value);
   }
}
