package android.support.v4.view.a;

import android.os.Build;

public final class x {
   public static aa a;
   public final Object b;

   static {
      if(Build.VERSION.SDK_INT >= 16) {
         a = new ab();
      } else if(Build.VERSION.SDK_INT >= 15) {
         a = new z();
      } else if(Build.VERSION.SDK_INT >= 14) {
         a = new y();
      } else {
         a = new ac();
      }
   }

   private x(Object record) {
      this.b = record;
   }

   public static x a() {
      return new x(a.a());
   }

   public final int hashCode() {
      return this.b == null?0:this.b.hashCode();
   }

   public final boolean equals(Object obj) {
      boolean result;
      if(this == obj) {
         result = true;
      } else if(obj == null) {
         result = false;
      } else if(this.getClass() != obj.getClass()) {
         result = false;
      } else {
         x other = (x)obj;
         if(this.b == null) {
            if(other.b != null) {
               result = false;
               return result;
            }
         } else if(!this.b.equals(other.b)) {
            result = false;
            return result;
         }

         result = true;
      }

      return result;
   }
}
