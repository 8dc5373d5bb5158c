/*
 * Static helpers for a binary message format and for device checks. buildPacket frames content
 * between header and footer magic values, writing every int with its bytes reversed from
 * ByteUtils.intToBytes; readInt and readLong apply the same reversal before converting. readFully
 * pulls an exact byte count from a stream, and writeDebugFile dumps bytes to external storage. Two
 * methods query the active network.
 */
package com.weldavio.zxht.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.weldavio.zxht.tools.ByteUtils;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class PacketUtils
{
	public static final int PREFIX_LENGTH = 8;
	public static final int HEADER_MAGIC = 0xfffefdfc;
	public static final int FOOTER_MAGIC = 0xfcfdfeff;

	public static byte TYPE_0 = 0;
	public static byte TYPE_1 = 1;
	public static byte TYPE_2 = 2;
	public static byte TYPE_3 = 3;
	public static byte TYPE_4 = 4;

	/**
	 * Reads 4 bytes from offset and reverses them before ByteUtils.toInt, like buildPacket's
	 * writes. An offset + 4 past the array end makes System.arraycopy throw
	 * IndexOutOfBoundsException.
	 */
	public static final int readInt(byte[] data, int offset)
	{
		byte[] dest = new byte[4];
		System.arraycopy(data, offset, dest, 0, 4);
		dest = ByteUtils.reverse(dest);
		return ByteUtils.toInt(dest);
	}

	/**
	 * Same as readInt, over 8 bytes.
	 */
	public static final long readLong(byte[] data, int offset)
	{
		byte[] dest = new byte[8];
		System.arraycopy(data, offset, dest, 0, 8);
		dest = ByteUtils.reverse(dest);
		return ByteUtils.bytesToLong(dest);
	}

	/**
	 * Copies size bytes from offset; decoding is left to ByteUtils.bytesToString.
	 */
	public static final String readString(byte[] data, int offset, int size)
	{
		byte[] dest = new byte[size];
		System.arraycopy(data, offset, dest, 0, size);
		return ByteUtils.bytesToString(dest);
	}

	public static final void writeDebugFile(byte[] data)
	{
		File file = new File(Environment.getExternalStorageDirectory() + "/debugout.bin");
		// RandomAccessFile in "rw" mode does not truncate, so deleting first keeps the tail of a
		// longer old file out of the dump.
		if (file.exists()) file.delete();

		RandomAccessFile raf = null;
		try
		{
			raf = new RandomAccessFile(file, "rw");
			raf.write(data);
		}
		catch (Exception e)
		{
			// Errors are printed, not thrown, so callers cannot tell whether the dump was written.
			e.printStackTrace();
		}
		finally
		{
			if (raf != null)
			{
				try
				{
					raf.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public static byte[] buildEmptyPacket()
	{
		// type only
		byte[] msg = new byte[1];
		// A lone type byte with no header, lengths or footer.
		msg[0] = TYPE_0;

		return msg;
	}

	public static byte[] buildPacket(byte type, byte[] context)
	{
		// type
		// header
		// body length
		// 0
		// len(content)
		// 1
		// content
		// footer
		if (context != null)
		{
			// The body length counts the content plus two 4-byte ints and two marker bytes. E.g. 3
			// content bytes give len 13 and an array of 26, with the content at 15 to 17, the
			// footer at 18 to 21, and bytes 22 to 25 left zero.
			int len = context.length + 4 + 4 + 1 + 1;
			byte[] msg = new byte[len + 13];
			msg[0] = type;
			
			// header
			byte[] bytes0 = ByteUtils.reverse(ByteUtils.intToBytes(HEADER_MAGIC));
			System.arraycopy(bytes0, 0, msg, 1, 4);
			
			// body length
			bytes0 = ByteUtils.reverse(ByteUtils.intToBytes(len));
			System.arraycopy(bytes0, 0, msg, 5, 4);
			
			msg[9] = 0;
			
			// len(content)
			bytes0 = ByteUtils.reverse(ByteUtils.intToBytes(context.length));
			System.arraycopy(bytes0, 0, msg, 10, 4);
			
			msg[14] = 1;
			
			// content
			int offset = 1 + 4 + 4 + 1 + 4 + 1;
			System.arraycopy(context, 0, msg, offset, context.length);
			
			// footer
			offset += context.length;
			bytes0 = ByteUtils.reverse(ByteUtils.intToBytes(FOOTER_MAGIC));
			System.arraycopy(bytes0, 0, msg, offset, 4);
			offset += bytes0.length;

			return msg;
		}

		// Null content yields null, not an empty packet.
		return null;
	}

	// 1 = Wi-Fi, 2 = mobile, -1 = no network or another type
	public static int getNetworkType(Context context)
	{
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
			.getActiveNetworkInfo();
		if (info != null)
		{
			int type = info.getType();
			if (type == ConnectivityManager.TYPE_MOBILE) return 2;
			if (type == ConnectivityManager.TYPE_WIFI) return 1;
			return -1;
		}
		return -1;
	}

	public static boolean isNetworkConnected(Context context)
	{
		try
		{
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null)
			{
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				// Requires both isConnected and the CONNECTED state.
				if (info != null && info.isConnected())
				{
					if (info.getState() == NetworkInfo.State.CONNECTED) return true;
				}
			}
		}
		catch (Exception e)
		{
		}

		return false;
	}

	public static byte[] readFully(InputStream in, int len) throws IOException
	{
		byte[] buffer = new byte[len];
		int count = 0;
		// InputStream.read may return fewer bytes than asked, so this loops until len bytes are
		// filled; a len of 0 returns an empty array without reading.
		for (int r; count < len; count += r)
		{
			r = in.read(buffer, count, len - count);
			// The stream ended early; the bytes already read are discarded with the buffer.
			if (r == -1) throw new EOFException();
		}

		return buffer;
	}
}
