package auth.token;

/**
 * Every call to construct() throws, with the stored message cast to String.
 */
public final class ThrowingConstructor implements com.google.gson.internal.ObjectConstructor<Object> {
   public final Object message;

   public ThrowingConstructor(Object message) {
      this.message = message;
   }

   public Object construct() {
      throw new com.google.gson.JsonIOException((String)this.message);
   }
}
