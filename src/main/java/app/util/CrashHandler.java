/*
 * Writes a crash report file for uncaught exceptions, then hands each exception on. Constructing a
 * CrashHandler installs it as the default handler and keeps the previous one; uncaughtException
 * calls writeCrashLog, shows a toast when the thread has a Looper, and finally passes the
 * exception to the saved handler.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.TextJoiner;

/**
 * 接收程序的异常，以便保存错误日志，供后期分析
 */
public class CrashHandler implements UncaughtExceptionHandler {
	public static CrashHandler instance;
	/**
	 * 上下文
	 */
	public Context context;
	/**
	 * 系统默认的UncaughtException处理类
	 */
	public UncaughtExceptionHandler defaultHandler;
	
	/**
	 * Each construction installs a new handler that chains to whatever was default before, so
	 * building it twice writes each crash log twice.
	 */
	public CrashHandler(Context context) {
		/**
		 * 获取系统默认的UncaughtException处理器
		 */
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		/**
		 * 设置该CrashHandler为程序的默认处理器
		 */
		Thread.setDefaultUncaughtExceptionHandler(this);
		/**
		 * 上下文
		 */
		this.context = context.getApplicationContext();
	}
	

	/**
	 * 写入崩溃日志
	 * @param er
	 * @throws PackageManager.NameNotFoundException
	 * @throws IOException
	 */
	public final void writeCrashLog(Throwable er) throws PackageManager.NameNotFoundException,
			IOException {
		//获取SD目录
		File crashDir = new File(Environment.getExternalStorageDirectory(), "anquanqi/crash/");
		// The result of mkdirs is not checked; if it fails, createNewFile throws IOException,
		// which uncaughtException catches.
		if(!crashDir.exists()){
			crashDir.mkdirs();
		}
		//日志文件
		File logFile = new File(crashDir,new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date())+".log");
		if(!logFile.exists()){
			logFile.createNewFile();
		}
		// FileWriter truncates, and file names have only second precision, so two crashes in the
		// same second leave one file.
		PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(logFile)));
		out.println(new SimpleDateFormat("yyyy-MM-dd HH-mm-ss").format(new Date()));
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
				PackageManager.GET_ACTIVITIES);
		out.print("App Version: ");
		out.print(pi.versionName);
		out.print('_');
		out.println(pi.versionCode);
		out.println();
		out.print("OS Version: ");
		out.print(Build.VERSION.RELEASE);
		out.print("_");
		out.println(Build.VERSION.SDK_INT);
		out.println();
		out.print("Manufacturer: ");
		out.println(Build.MANUFACTURER);
		out.println();
		out.print("Model: ");
		out.println(Build.MODEL);
		out.println();
		out.println();
		// The stack trace, including causes, follows the device header lines.
		er.printStackTrace(out);
		out.close();			
	}
	

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			writeCrashLog(ex);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {//toast提示用户程序即将退出
			// In finally, so the toast is attempted whether or not the log was written. A thread
			// without a Looper (a plain worker thread) cannot show a toast and skips it, so the
			// crash is still handed on below.
			if (Looper.myLooper() != null) {
				Toast.makeText(context, TextJoiner.builder("很抱歉，程序出错，即将退出:\r\n").append(ex.getLocalizedMessage()).toString(), Toast.LENGTH_LONG).show();
			}
			// Without a saved handler the trace is only printed, and nothing here ends the
			// process.
			if (defaultHandler != null) {
				defaultHandler.uncaughtException(thread, ex);
			} else {
				ex.printStackTrace();
			}
		}
	}

}
