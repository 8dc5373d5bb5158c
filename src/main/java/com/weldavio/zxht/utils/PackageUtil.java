/*
 * Builds one little-endian protocol packet from a type byte and a body, framed by the head, end
 * and compression constants defined here.
 */
package com.weldavio.zxht.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class PackageUtil {
	
	/**包类型**/
	public static final byte Package_Type_Heartbeat = 0;
	public static final byte Package_Type_Normal = 1;
	
	/**包头和包尾**/
	public static final int Package_Head_Value = -66052;
	public static final int Package_End_Value = -50462977;
	
	/**压缩方式**/
	public static final byte Package_Compress = 0;
	
	
	
	/**
	 * 按协议组成的包结构组包返回
	 */
	 public static byte[] PacketData (byte pkgType, byte[] data) {
		 // Layout is type (1 byte), head (4), body length (4), compression (1), body, end (4), so
		 // a 10-byte body yields 24 bytes. The 8 KiB buffer holds at most 8178 body bytes before
		 // put throws BufferOverflowException.
		 ByteBuffer byteBuffer = ByteBuffer.allocate(8 * 1024);
		 byteBuffer.clear();
		 byteBuffer.order(ByteOrder.LITTLE_ENDIAN); //与 PacketUtils 相同的字节序
		 byteBuffer.put(pkgType); //类型
		 byteBuffer.putInt(Package_Head_Value); //包头
		 byteBuffer.putInt(data.length); //包体大小
		 byteBuffer.put(Package_Compress); //压缩方式
		 byteBuffer.put(data); //包体数据
		 byteBuffer.putInt(Package_End_Value); //包尾
		 // Only the written bytes are returned, not the whole buffer.
		 return Arrays.copyOf(byteBuffer.array(), byteBuffer.position());
	 }
}
