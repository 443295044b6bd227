/*
 * Accepts only file names ending in ".cr", the suffix CrashHandler gives saved crash reports; the
 * directory argument is ignored.
 */
package net.galsalin.android.common;

import java.io.File;
import java.io.FilenameFilter;

class CrashFileFilter implements FilenameFilter {
	final CrashHandler crashHandler;

	CrashFileFilter(CrashHandler crashhandler)
	{
		crashHandler = crashhandler;
	}

	public boolean accept(File dir, String name)
	{
		return name.endsWith(".cr");
	}
}
