/*
 * Wraps a string as an input stream, encoded with the platform's default charset, so the bytes
 * depend on the device's setting.
 */
package org.valdevan.net.http;

import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * 字符串转输入流
 */
public class StringStreams {
	private StringStreams() {
	}

	/**
	 * 按平台默认编码把字符串转为输入流
	 */
	public static InputStream toStream(String str) {
		return IOUtils.toInputStream(str);
	}
}
