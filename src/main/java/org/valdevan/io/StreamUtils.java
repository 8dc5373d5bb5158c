/*
 * Reads whole input streams into lines or into one string with Apache Commons IO, and wraps a
 * string's bytes as a stream. The reading methods close the stream they are given whether the read
 * succeeds or fails.
 */
package org.valdevan.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 
 * 流工具
 * 
 */
public class StreamUtils {
	private StreamUtils() {
	}

	/**
	 * 
	 * 读取行
	 * 
	 * @param in
	 * @param charset
	 */
	public static List<String> readLines(InputStream in, String charset) {
		List<String> lines = null;
		try {
			// A blank or null charset falls back to the IOUtils overload that takes no charset. On
			// IOException the method prints it and returns null rather than a list.
			if (StringUtils.isNotBlank(charset)) {
				lines = IOUtils.readLines(in, charset);
			} else {
				lines = IOUtils.readLines(in);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(in);
		}
		return lines;
	}

	/**
	 * 读取utf-8
	 * 
	 * @param in
	 * @throws UnsupportedEncodingException
	 */
	public static List<String> readLinesUtf8(InputStream in)
			throws UnsupportedEncodingException {
		return readLines(in, "UTF-8");
	}

	/**
	 * 输入流 from 字节数组
	 * 
	 * @param content
	 * @throws UnsupportedEncodingException
	 */
	public static InputStream toInputStream(String content, String charset)
			throws UnsupportedEncodingException {
		// Encodes content with the named charset, which throws UnsupportedEncodingException for an
		// unknown name.
		return new ByteArrayInputStream(content.getBytes(charset));
	}

	/**
	 * 读取字符串
	 * 
	 * @param in
	 * @throws IOException
	 */
	public static String readString(InputStream in) throws IOException {
		try {
			return IOUtils.toString(in);
		} finally {
			IOUtils.closeQuietly(in);
		}
	}

}
