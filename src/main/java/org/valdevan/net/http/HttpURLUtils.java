package org.valdevan.net.http;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.valdevan.io.MyFileUtils;

public class HttpURLUtils {
	private HttpURLUtils() {
	}

	/**
	 * 下载并保存到本地相关目录
	 *
	 * @param file 保存到哪里
	 * @param Url  网络地址
	 */
	public static void downLoadFile(File file, String Url) {
		// Errors are rethrown unchecked, so the caller can tell that the file was not written.
		try {
			MyFileUtils.write(file, getinputStreamUrl(Url));
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * 根据地址获取inputStream(需开线程)
	 *
	 * @param url 网络地址
	 * @return
	 * @throws MalformedURLException
	 * @throws IOException
	 */
	public static InputStream getinputStreamUrl(String url) throws MalformedURLException, IOException {
		// getInputStream sends the request and blocks until the response arrives. The caller owns
		// the returned stream and must close it.
		HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
		return httpURLConnection.getInputStream();
	}
}
