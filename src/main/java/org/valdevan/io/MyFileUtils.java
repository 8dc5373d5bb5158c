/*
 * Copies input streams into files or other streams, reads URL text as lines through HttpURLUtils
 * and MyIOUtils, and makes paths under external storage. Both write methods close the streams they
 * are given and print I/O errors instead of throwing them.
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

import org.valdevan.net.http.HttpURLUtils;
import org.apache.commons.io.IOUtils;

public class MyFileUtils {

	/**
	 * Read once when the class loads.
	 */
	private static File SDPATH = Environment.getExternalStorageDirectory();
	private MyFileUtils(){
	}
	public static File getExternalStorage(){
		return SDPATH;
	}
	public static void write(File file ,InputStream input){
		OutputStream out = null;
		try {
			int c = 0;
			byte[] buffer = new byte[1024];
			out = new FileOutputStream(file);
			// read returns -1 at end of stream and c counts the bytes filled, so a 2500-byte
			// stream writes 1024, 1024, then 452.
			while((c=input.read(buffer))!=-1){
				out.write(buffer, 0, c);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			try {
				if (out != null)
					out.close();
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	public static void write(OutputStream output,InputStream input){
		try {
			IOUtils.copy(input, output);
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			IOUtils.closeQuietly(input);
			IOUtils.closeQuietly(output);
		}
	}
	public static List<String> readLine(String strUrl, String code) throws IOException{
		return MyIOUtils.readLines(HttpURLUtils.getinputStreamUrl(strUrl), code);
	} 
	/**
	 * Creates the path as a directory, with any missing parents, when absent.
	 */
	public static File createSDCardFile(String fileName){
		File destDir = new File(getExternalStorage(),fileName);
		if(!destDir.exists())
			destDir.mkdirs();
		return destDir;
	}
	 
}
