/*
 * Static helpers for files and streams: copying a stream into a file or into another stream,
 * splitting a string into lines through StreamUtils, and resolving or creating folders under one
 * storage root. Failures are printed rather than thrown, except the IOException declared by
 * readLinesFromString.
 */
package org.valdevan.io;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.valdevan.net.http.StringStreams;
import org.apache.commons.io.IOUtils;

/**
 * 
 * 文件工具
 * 
 */
public class FileUtils {

	/**
	 * Read once when the class loads, so every later call to getStorageDir and getOrCreateDir uses
	 * the same root.
	 */
	private static File storageDir = Environment.getExternalStorageDirectory();

	// 禁止实例化
	private FileUtils() {
	}

	/**
	 * 获取文件存储目录
	 * 
	 */
	public static File getStorageDir() {
		return storageDir;
	}

	/**
	 * 拷贝文件
	 * 
	 * @param targetFile
	 *            目标文件
	 * @param in
	 *            数据流
	 */
	public static void copyToFile(File targetFile, InputStream in) {
		OutputStream out = null;
		// Copies in 1024-byte chunks. read returns -1 only at end of stream, and only len bytes
		// are written, so a short final read adds no stale bytes from the buffer.
		byte[] buffer = new byte[1024];
		try {
			out = new FileOutputStream(targetFile);
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 
	 * 复制流
	 * 
	 * @param out
	 * @param in
	 */
	public static void copyStream(OutputStream out, InputStream in) {
		try {
			IOUtils.copy(in, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(in);
			IOUtils.closeQuietly(out);
		}
	}

	/**
	 * 
	 * 读取行
	 * 
	 * @param str
	 * @param charset
	 * @throws IOException
	 */
	public static List<String> readLinesFromString(String str, String charset)
			throws IOException {
		InputStream in = StringStreams.toStream(str);
		return StreamUtils.readLines(in, charset);

	}

	/**
	 * 得到或创建目录
	 * 
	 * @param dir
	 */
	public static File getOrCreateDir(String dir) {
		// A relative dir such as "a/b" resolves to storageDir/a/b, and mkdirs also creates any
		// missing parents. The result of mkdirs is not consulted, so the File is returned either
		// way.
		File file = new File(storageDir, dir);
		if (!file.exists()) {
			file.mkdirs();
		}
		return file;
	}
}
