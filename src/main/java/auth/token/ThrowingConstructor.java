package auth.token;

/**
 * Every call to d() throws, with the stored message cast to String.
 */
public final class ThrowingConstructor implements com.google.gson.internal.l {
   public final Object message;

   public ThrowingConstructor(Object message) {
      this.message = message;
   }

   public Object d() {
      throw new com.google.gson.h_2((String)this.message);
   }
}
