/*
 * Single-method callback receiving a chosen position and its item text.
 */
package app.action;

public interface SpinnerItemCallback {
    void onItemChosen(int position, String chosenItem);
}
