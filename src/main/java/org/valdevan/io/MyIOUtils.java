/*
 * Reads whole streams as lines or as one string with Apache Commons IO, closing each stream
 * afterwards, and turns a string into a byte stream in a chosen encoding.
 */
package org.valdevan.io;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

public class MyIOUtils {

	private MyIOUtils() {
		
	}
	/**
	 * A blank code falls back to the platform default charset; on an I/O error the trace is
	 * printed and null is returned.
	 */
	public static List<String> readLines(InputStream input,String code){
		List<String> lines = null;
		try {
			if(StringUtils.isNotBlank(code))
				lines = IOUtils.readLines(input,code);
			else
				lines = IOUtils.readLines(input);
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			IOUtils.closeQuietly(input);
		}
		return lines;
	}
	public static List<String> readLine(InputStream input) throws UnsupportedEncodingException{
		return MyIOUtils.readLines(input, "UTF-8");
	}
	public static InputStream stringToStream(String string,String ecoding) throws UnsupportedEncodingException{
		return new ByteArrayInputStream(string.getBytes(ecoding));
	}
	public static String read(InputStream stream) throws IOException{
		try {
			return IOUtils.toString(stream);
		} finally {
			IOUtils.closeQuietly(stream);
		}
	}
}
