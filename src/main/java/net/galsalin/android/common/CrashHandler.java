/*
 * Replaces the process-wide uncaught-exception handler so that a crash shows a toast, writes
 * package details, device details and the stack trace to a report file in the app's private files
 * directory, posts every pending report to a server, and then kills the process. init must run
 * first, with the MyApp instance, because context and app feed the toast, the upload request and
 * its listeners. One Properties object collects all fields and is written whole into each report.
 * Report files are deleted right after their contents are read and queued, whatever the server
 * answers.
 */
package net.galsalin.android.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.format.Time;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;
import java.util.Properties;
import java.util.TreeSet;

/**
 * UncaughtException处理类
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * The handler that was installed before init; it is used only when this one declines a crash.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance;
	Context context;
	MyApp app;
	/**
	 * Shared across crashes: device fields and the latest exception are put here and stored
	 * together by saveCrashReport.
	 */
	private Properties properties = new Properties();

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {

	}

	/**
	 * Lazily creates the single shared instance on the first call.
	 */
	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}

		return instance;
	}

	/**
	 * Reads the whole report, decodes it as GB2312 and queues a form POST through Volley; if
	 * reading fails, an empty record_data is still sent.
	 */
	private void uploadReport(File file) {
		String record_data = "";
		// 读取日志文件内容并上传
		try {
			FileInputStream fis = new FileInputStream(file);
			int sf = fis.available();
			byte[] buffer = new byte[sf];
			fis.read(buffer);

			fis.close();
			// 存字符串中去
			record_data = new String(buffer, "GB2312");
		} catch (IOException e) {
			e.printStackTrace();
		}
		CrashReportRequest request = new CrashReportRequest(this,
				Request.Method.POST, "http://www.shop.example/mobile/index.php?act=record_log&op=index",
				new CrashReportListener(this),
				new CrashReportErrorListener(this), record_data);
		// A new request queue is built for each report; the listeners only log or react to the
		// reply.
		Volley.newRequestQueue(
				context).add(request);

	}

	/**
	 * Returns true when the crash was handled here, so the caller sleeps and kills the process. A
	 * null exception also counts as handled, but one with no message returns false before anything
	 * is shown or saved.
	 */
	private boolean handleException(Throwable ex) {
		if (ex == null) {
			Log.w("CrashHandler", "handleException --- ex==null");
			return true;
		}
		final String msg = ex.getLocalizedMessage();

		// Checked early because saveCrashReport puts this message into a Properties table, which
		// rejects null values.
		if (msg == null) {
			return false;
		}
		// 使用Toast来显示异常信息
		new ToastThread(this).start();

		// Device info must be collected before saving so that it lands in the same report file.
		collectDeviceInfo(context);

		String crashReportFile = saveCrashReport(ex);

		// Sends this report together with any left by earlier crashes.
		sendSavedReports(context);

		return true;
	}

	/**
	 * Prints the exception and then each cause in turn into one string, stores it with the
	 * message, and writes all properties to a private file; returns the file name, or null if
	 * writing failed.
	 */
	private String saveCrashReport(Throwable ex) {
		String crashReportFile = null;
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		ex.printStackTrace(printWriter);

		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}

		String trace = result.toString();

		printWriter.close();

		properties.put("EXEPTION", ex.getLocalizedMessage());
		properties.put("STACK_TRACE", trace);

		try {
			Time t = new Time("GMT+8");
			t.setToNow(); // 取得系统时间。
			// Time.month is zero-based, hence the +1; the result reads as yyyyMMdd.
			int date = t.year * 10000 + (t.month + 1) * 100 + t.monthDay;
			int time = t.hour * 10000 + t.minute * 100 + t.second;
			// Zero padding keeps names sortable: 9:05:07 gives 90507, written as "090507", so it
			// sorts before "101500".
			crashReportFile = "crash-" + date + "-" + String.format(Locale.US, "%06d", time) + ".cr";
			FileOutputStream trace1 = context.openFileOutput(crashReportFile,
					Context.MODE_PRIVATE);
			properties.store(trace1, "");
			trace1.flush();
			trace1.close();
		} catch (Exception e) {
			Log.e("CrashHandler",
					"an error occured while writing report file...", e);
			crashReportFile = null;
		}

		return crashReportFile;
	}

	private void sendSavedReports(Context context) {
		String[] crFiles = listCrashFiles(context);
		if (crFiles != null && crFiles.length > 0) {
			// A TreeSet orders names lexically, which with the fixed-width stamp puts the oldest
			// first, and drops duplicates.
			TreeSet<String> sortedFiles = new TreeSet<String>();
			sortedFiles.addAll(Arrays.asList(crFiles));

			for (String fileName : sortedFiles) {
				// Deleting right after uploadReport works because the content is already in
				// memory; the file is gone even if the POST later fails.
				File cr = new File(context.getFilesDir(), fileName);
				// 上传日志
				uploadReport(cr);
				// 删除日志文件
				cr.delete();
			}
		}

	}

	private String[] listCrashFiles(Context context) {
		return context.getFilesDir().list(new CrashFileFilter(this));
	}

	/**
	 * Must receive the MyApp instance, or the cast throws ClassCastException; the previous default
	 * handler is saved before this one is installed.
	 */
	public void init(Context context) {
		this.context = context;
		app = (MyApp) context;

		// 获取系统默认的UncaughtException处理器
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

		// 设置该CrashHandler为程序的默认处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * 收集设备参数信息
	 * 
	 * @param context
	 */
	public void collectDeviceInfo(Context context) {
		// A null versionName is replaced by "not set"; if the package lookup fails, the error is
		// logged and device fields are still collected.
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				properties.put("versionName", pi.versionName == null ? "not set"
						: pi.versionName);
				properties.put("versionCode", "" + pi.versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("CrashHandler", "Error while collect package info", e);
		}
		// 使用反射来收集设备信息.在Build类中包含各种设备信息,
		// 例如: 系统版本号,设备生产商 等帮助调试程序的有用信息
		Field[] fields = Build.class.getDeclaredFields();
		// Each static Build field is read with a null target; a field that fails is logged and
		// skipped.
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				properties.put(field.getName(), "" + field.get(null));
			} catch (Exception e) {
				Log.e("CrashHandler", "Error while collect crash info", e);
			}
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Falls back to the previous handler only when this one declined and a previous handler
		// exists. Otherwise, even when it declined and there is no previous handler, it waits
		// three seconds, which gives the toast thread and the request queue time to run, then
		// kills the process.
		if (!handleException(ex) && defaultHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.e("CrashHandler", "Error : ", e);
			}

			// 退出程序
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}

}
