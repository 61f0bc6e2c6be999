/*
 * Behaves exactly like CustomViewProvider and gives that behavior a second theme key in
 * DialogFactory.
 */
package app.dialog.provider;

public class CustomViewDefaultProvider extends CustomViewProvider {
}
