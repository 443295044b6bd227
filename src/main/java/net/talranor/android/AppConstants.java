package net.talranor.android;

public final class AppConstants {
}
