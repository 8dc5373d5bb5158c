package com.weldavio.zxht.tools;

/**
 * Byte helpers for the socket frames. Conversions are big-endian; the wire is little-endian, so
 * callers pass the four wire bytes through reverse first (magic 0xFFFEFDFC reads back as -66052).
 */
public class ByteUtils
{
	/** The current time in milliseconds, used to stamp socket threads and sends. */
	public static long currentTimeMillis()
	{
		return System.currentTimeMillis();
	}

	/** The first four bytes as a big-endian int. */
	public static int toInt(byte[] b)
	{
		return ((b[0] & 0xff) << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
	}

	/** A new array holding the bytes of b in reverse order (little-endian to big-endian and back). */
	public static byte[] reverse(byte[] b)
	{
		byte[] out = new byte[b.length];
		for (int i = 0; i < b.length; i++)
		{
			out[i] = b[b.length - 1 - i];
		}
		return out;
	}

	/** The first eight bytes as a big-endian long. */
	public static long bytesToLong(byte[] b)
	{
		long value = 0;
		for (int i = 0; i < 8; i++)
		{
			value = (value << 8) | (b[i] & 0xff);
		}
		return value;
	}

	/** The bytes as text in the platform charset, the one the socket peers write with getBytes(). */
	public static String bytesToString(byte[] b)
	{
		return new String(b);
	}

	/** The int as four big-endian bytes. */
	public static byte[] intToBytes(int value)
	{
		return new byte[] {
			(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value
		};
	}
}
