/*
 * HTTP and encoding helpers built on Apache HttpClient. postBytes, getBytes2 and getBytesRetry
 * each build a fresh client with a 100 s connect timeout and a 200 s read timeout, and read the
 * body only on status 200. They inflate the body when the Content-Type is
 * application/octet-stream, then shut the client down. The static errorFlag, read through
 * getLastError, records whether the latest of these calls threw and is shared by all callers. The
 * remaining methods build form-urlencoded and multipart bodies with one fixed boundary, plus zlib
 * deflate and inflate.
 */
package com.weldavio.zxht.util;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import com.weldavio.zxht.log.Logger;

/**
 * Http请求相关
 */
public class HttpUtils {
	public static String tag = "HttpUtils";

	/**
	 * isOctetStreamResponse compares against this public, non-final value, so reassigning it
	 * changes which responses get inflated.
	 */
	public static String defaultContentType = "application/octet-stream";
	/**
	 * Returns null when url is null or the status is not 200, and also when an octet-stream body
	 * fails to inflate. Any exception sets errorFlag to 1 and is rethrown.
	 */
	public static byte[] postBytes(String url, byte[] data, String contentType)
			throws Exception {
		byte[] responseBytes = null;
		// Reset before the url check, so even a null url leaves getLastError at 0.
		errorFlag = 0;
		try {
			if (url != null) {
				Logger.verbose("GetDataFromUrlByPostData", url);

				final HttpParams httpParams = new BasicHttpParams();
				// Both timeouts are in milliseconds: 100000 is 100 s to connect and 200000 is 200
				// s between reads.
				HttpConnectionParams.setConnectionTimeout(httpParams, 100000); // 连接超过100秒则超时
				HttpConnectionParams.setSoTimeout(httpParams, 200000); // 读数据超过200秒则超时
				HttpClient client = new DefaultHttpClient(httpParams);
				HttpPost httppost = new HttpPost(url);
				httppost.setEntity(new ByteArrayEntity(data));
				// With a null contentType no Content-Type header is set here.
				if (contentType != null)
					httppost.setHeader(HTTP.CONTENT_TYPE, contentType);

				try {
				HttpResponse response = client.execute(httppost);
				if (null != response) {
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						responseBytes = EntityUtils.toByteArray(response
								.getEntity());
						boolean compressed = isOctetStreamResponse(response);
						if (compressed) {
							responseBytes = HttpUtils.inflate(responseBytes);
						}
					}
				}
				} finally {
					// EntityUtils.toByteArray has already read the whole body into memory, so
					// shutting the connection manager down here loses nothing.
					client.getConnectionManager().shutdown();
				}
			}
		} catch (Exception e) {
			errorFlag = 1;// 出现异常的处理
			throw e;
		}
		return responseBytes;
	}
	/**
	 * A body counts as compressed only when the first Content-Type element is exactly
	 * application/octet-stream. Every other type, or none, returns false. The response must carry
	 * an entity.
	 */
	public static boolean isOctetStreamResponse(HttpResponse response) {
		boolean ret = false;
		if (response != null) {

			Header head = response.getEntity().getContentType();
			HeaderElement[] e= head != null ? head.getElements() : null;
			if (e != null && e.length > 0) {
				String v = e[0].toString();
				if (v.equals(defaultContentType)) {
					ret = true;
				} else if (v.equals("text/javascript")) {
					ret = false;
				}
			}
		}
		return ret;
	}
	/**
	 * Decompresses zlib data in 1 KiB steps and returns null on malformed or truncated input. data
	 * must be non-null, because setInput(null) throws NullPointerException outside the try.
	 */
	public static byte[] inflate(byte[] data) {
		byte[] output = null;
		Inflater decompresser = new Inflater();
		decompresser.reset();
		decompresser.setInput(data);
		// data.length is only the starting capacity, since the stream grows as inflated output
		// exceeds it.
		ByteArrayOutputStream o = new ByteArrayOutputStream(data.length);
		try {
			byte[] buf = new byte[1024];
			while (!decompresser.finished()) {
				int i = decompresser.inflate(buf);
				// Zero output while the inflater wants more input or a dictionary means the stream
				// cannot finish, so throwing here keeps the loop from spinning forever on
				// truncated data.
				if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary()))
					throw new DataFormatException();
				o.write(buf, 0, i);
			}
			output = o.toByteArray();
			o.close();
		} catch (Exception e) {
			// end() frees the native inflater on both the failure path and the success path below.
			decompresser.end();
			return null;
		}
		decompresser.end();
		return output;
	}
	// compress bytes
	public static byte[] deflate(byte[] data) {
		// null comes back as null, and because output starts as the input, an exception inside the
		// loop returns the input unchanged.
		byte[] output = data;
		if (data != null) {
			Deflater compresser = new Deflater();
			compresser.reset();
			compresser.setInput(data);
			// Calling finish() before the loop lets deflate drain all the input until finished()
			// turns true.
			compresser.finish();
			ByteArrayOutputStream o = new ByteArrayOutputStream(data.length);
			try {
				byte[] buf = new byte[1024];
				while (!compresser.finished()) {
					int i = compresser.deflate(buf);
					o.write(buf, 0, i);
				}
				output = o.toByteArray();
				o.close();
			} catch (Exception e) {
			}
			compresser.end();
		}
		return output;
	}

	/**
	 * 0 means the latest request completed without an exception, and 1 means it threw.
	 */
	private static int errorFlag = 0;

	/*
	 * 从网络上获取数据
	 */
	public static byte[] getBytes2(String url, StringBuilder errorMsg)
			throws Exception {
		byte[] responseBytes = null;
		// Unlike postBytes, a null url returns null without touching errorFlag.
		if (url != null) {
			Logger.verbose("GetDataFromUrl", url);
			errorFlag = 0;
			try {
				HttpClient client = null;
				final HttpParams httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 100000); // 连接超过100秒则超时
				HttpConnectionParams.setSoTimeout(httpParams, 200000); // 读数据超过200秒则超时
				client = new DefaultHttpClient(httpParams);
				HttpGet httppost = new HttpGet(url);

				try {
				HttpResponse response = client.execute(httppost);
				if (null != response) {
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						responseBytes = EntityUtils.toByteArray(response
								.getEntity());
						boolean compressed = isOctetStreamResponse(response);
						if (compressed) {
							responseBytes = HttpUtils.inflate(responseBytes);
						}
					}
				}
				} finally {
					client.getConnectionManager().shutdown();
				}
			} catch (Exception e) {
				errorFlag = 1;// 出现异常的处理
				throw e;
			}
		}
		return responseBytes;
	}

	
	/*
	 * 从网络上获取数据，返回内容中含有请求地址时重新获取
	 */
	public static byte[] getBytesRetry(String url) throws Exception {
		byte[] responseBytes = null;
		if (url != null) {
			Logger.verbose("GetDataFromUrl", url);
			errorFlag = 0;
			try {
				HttpClient client = null;
				final HttpParams httpParams = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 100000); // 连接超过100秒则超时
				HttpConnectionParams.setSoTimeout(httpParams, 200000); // 读数据超过200秒则超时
				client = new DefaultHttpClient(httpParams);
				HttpGet httppost = new HttpGet(url);

				try {
				HttpResponse response = client.execute(httppost);
				if (null != response) {
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						responseBytes = EntityUtils.toByteArray(response
								.getEntity());
						boolean compressed = isOctetStreamResponse(response);
						if (compressed) {
							responseBytes = HttpUtils.inflate(responseBytes);
						}
					}
				}
				} finally {
					client.getConnectionManager().shutdown();
				}
			} catch (Exception e) {
				errorFlag = 1;// 出现异常的处理
				throw e;
			}

			// Decodes the body with the platform default charset. If that text contains the
			// request URL, it fetches again by recursion, and this repeats for as long as each new
			// body still contains the URL.
			if (responseBytes != null && responseBytes.length > 0) {
				String tempResponse = new String(responseBytes);
				if (tempResponse.contains(url)) {// 需要重新访问
					responseBytes = getBytesRetry(url);
				}
			}
		}
		return responseBytes;
	}

	public static int getLastError() {
		return errorFlag;
	}

	/**
	 * The boundary token must be the same as the one in buildFilePart and multipartEnd, or servers
	 * cannot split the parts.
	 */
	public static String multipartContentType() {

		StringBuilder sb = new StringBuilder();
		sb.append("multipart/form-data; boundary=");
		sb.append("7dbfa4406b6");
		return sb.toString();
	}

	public static String formContentType() {

		StringBuilder sb = new StringBuilder();
		sb.append("application/x-www-form-urlencoded");
		return sb.toString();
	}

	/**
	 * Returns null for null input. UTF-8 is always supported, so the catch is not expected to run,
	 * and form encoding turns spaces into '+'.
	 */
	public static String urlEncode(String source) {
		String ret = null;
		if (source != null) {
			try {
				ret = URLEncoder.encode(source, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	public static String urlDecode(String source) {
		String ret = null;
		if (source != null) {
			try {
				ret = URLDecoder.decode(source, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * head controls the leading '&'. For example, buildFormField(true, "a", "1") followed by
	 * buildFormField(false, "b", "2") gives "a=1&b=2". Keys and values are not encoded here, so
	 * pass them through urlEncode first.
	 */
	public static byte[] buildFormField(boolean head, String key,
			String value) {
		StringBuilder sb = new StringBuilder();
		sb.append(head ? "" : "&").append(key).append("=")
				.append(value);
		return sb.toString().getBytes();
	}

	public static byte[] crlf() {
		return "\r\n".getBytes();
	}

	/**
	 * Returns null if data or paramName is null. Each part starts with CRLF, then "--", the
	 * boundary and CRLF, so parts can be joined back to back and closed with multipartEnd. With a
	 * mimeType the part is labelled as a file named 2.jpg, and without one it is a plain field.
	 */
	public static byte[] buildFilePart(String paramName, String mimeType, byte[] data) {
		byte[] outData = null;
		if (data != null && paramName != null) {
			StringBuilder headb = new StringBuilder("\r\n--");
			headb.append("7dbfa4406b6").append("\r\n");
			headb.append("Content-Disposition: form-data; name=\"");
			headb.append(paramName);
			if (mimeType != null) {
				headb.append("\";filename=\"2.jpg\"\r\n");
				headb.append("Content-Type: ").append(mimeType).append("\r\n\r\n");
			} else {
				headb.append("\"\r\n\r\n");
			}
			byte[] header = headb.toString().getBytes();

			// 头部与数据拼接
			outData = new byte[header.length + data.length];
			int len = header.length;
			System.arraycopy(header, 0, outData, 0, header.length);
			System.arraycopy(data, 0, outData, len, data.length);
		}

		return outData;
	}

	public static byte[] multipartEnd() {
		return "\r\n--7dbfa4406b6--".getBytes();
	}
}
