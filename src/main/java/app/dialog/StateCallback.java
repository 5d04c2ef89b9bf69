/*
 * Callback receiving a state change as three boolean flags and one int.
 */
package app.dialog;

public interface StateCallback {
    void onStateChanged(boolean firstFlag, boolean secondFlag, int value, boolean thirdFlag);
}
