package com.weldavio.zxht.utils;

import java.nio.ByteBuffer;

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
		 ByteBuffer byteBuffer = ByteBuffer.allocate(8 * 1024);
		 byteBuffer.clear();
		 byteBuffer.put(pkgType); //类型
		 byteBuffer.put(Byte.valueOf(String.valueOf(Package_Head_Value)).byteValue()); //包头
		 byteBuffer.put(Byte.valueOf(String.valueOf(data.length)).byteValue()); //包体大小
		 byteBuffer.put(Package_Compress); //压缩方式
		 byteBuffer.put(data); //包体数据
		 byteBuffer.put(Byte.valueOf(String.valueOf(Package_End_Value)).byteValue()); //包尾
		 return byteBuffer.array();
	 }
}
