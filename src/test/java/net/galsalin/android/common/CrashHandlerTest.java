/*
 * Checks that CrashHandler's handleException, called by reflection, leaves no .cr report in the
 * app's files directory. The upload must carry both the new crash and an older report written
 * there first, so two logs are expected.
 */
package net.galsalin.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileOutputStream;
import java.lang.reflect.Method;

import net.galsalin.android.MallTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CrashHandlerTest extends MallTest {

	@Test
	public void aCrashReportIsSavedUploadedAndDeleted() throws Exception {
		MyApp app = (MyApp) RuntimeEnvironment.getApplication();
		try (FileOutputStream old = app.openFileOutput("crash-20261201-101010.cr", 0)) {
			old.write("EXEPTION=earlier crash".getBytes("UTF-8"));
		}
		// handleException is private, so it is called reflectively; a true result means it handled
		// the throwable.
		Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
		handle.setAccessible(true);
		assertTrue((Boolean) handle.invoke(CrashHandler.getInstance(), new IllegalStateException("购物车为空")));

		// No .cr file remains as soon as handleException returns, even before the upload below is
		// awaited.
		assertEquals(0, app.getFilesDir().list((dir, name) -> name.endsWith(".cr")).length);
		waitFor(() -> server.store.logs.size() == 2);
		String uploaded = server.store.logs.toString();
		assertTrue(uploaded.contains("earlier crash"));
		assertTrue(uploaded.contains("IllegalStateException"));
	}
}
