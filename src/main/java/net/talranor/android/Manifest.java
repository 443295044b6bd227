/*
 * Groups permission name strings as compile-time constants under a nested class.
 */
package net.talranor.android;

public final class Manifest {
  public static final class permission {
    public static final String GetuiService="getui.permission.GetuiService";
  }
}
