/*
 * Builds a hash by multiplying by 31 and adding each value, with null adding 0, true 1 and false
 * 0; int overflow wraps. For example, append(null) then appendBoolean(true) gives 1*31 = 31, then
 * 31*31 + 1 = 962.
 */
package auth.signin.internal;

public class HashBuilder {
   private int hash = 1;

   public HashBuilder append(Object object) {
      this.hash *= 31;
      int value;
      if (object == null) {
         value = 0;
      } else {
         value = object.hashCode();
      }

      this.hash = this.hash + value;
      return this;
   }

   public int build() {
      return this.hash;
   }

   public final HashBuilder appendBoolean(boolean flag) {
      this.hash *= 31;
      this.hash = this.hash + (flag ? 1 : 0);
    return this;
   }
}
