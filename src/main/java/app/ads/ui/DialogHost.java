/*
 * Empty marker interface; ViewWrapper implements it and CloseDialogClickListener casts a host to
 * ViewWrapper.
 */
package app.ads.ui;

public interface DialogHost {
}
