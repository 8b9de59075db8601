/*
 * Integer ids of the gallery layouts' binding variables; DataBinderMapperImpl maps each id back to
 * its name.
 */
package app.gallery;

public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int item = 2;
}
