package validation;

public abstract class Arguments {
   // Fails at once with a NullPointerException when the argument is null.
   public static <T> T checkNotNull(T reference) {
      if (reference == null) {
         throw new NullPointerException("null reference");
      }
      return reference;
   }
}
