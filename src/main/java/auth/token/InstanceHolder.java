/*
 * Holds one static, mutable slot that stays null until something assigns it.
 */
package auth.token;

public final class InstanceHolder {
   public static InstanceHolder instance;
}
