package net.talranor.android;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
