/*
 * Helpers for a framed socket protocol and for Android network checks. PacketData wraps a payload
 * in an outgoing frame, and heartPackage builds the one-byte heartbeat. On the receiving side,
 * ReadData pulls an exact number of bytes from a stream, and getInt, getLong and getString decode
 * fields at given offsets in a received buffer. Multi-byte integers are passed through
 * Utils.LitteEndian_BigEndian in both directions, so reading and writing use the same byte order.
 * getAPNType and isNetConnect query ConnectivityManager about the active network.
 */
package com.weldavio.zxht.socket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.weldavio.zxht.utils.Utils;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class SocketUtils {
    // 检测网络状态时间
    public static final int PUSH_CHECK_TIME = 8;
    // 包头
    public static final int PACKAGEHEADER = 0xfffefdfc;
    // 包尾
    public static final int PACKAGEFOOTER = 0xfcfdfeff;
    // 服务器，客户端协议，包类型
    public static byte PACKAGETYPE_HEARTBEAT = 0x00;// 心跳包
    public static byte PACKAGETYPE_NORMAL = 0x01;// 正常数据
    public static byte PACKAGETYPE_SERVERUSEONLY = 0x02;// 服务器使用的
    public static byte PACKAGETYPE_HEARTBEAR_NODATA = 0x03; // 有心跳包，但没数据
    public static byte PACKAGETYPE_HEARTBEAR_HAVEDATA = 0x04; // 心跳包里有数据

    // 从封装数据中获得int
    public static final int getInt(byte[] aByte, int aOffset) {
        // aByte must hold at least four bytes from aOffset, or System.arraycopy throws
        // IndexOutOfBoundsException.
        byte[] retvalue = new byte[4];
        System.arraycopy(aByte, aOffset, retvalue, 0, 4);
        return Utils.bytes2int(Utils.LitteEndian_BigEndian(retvalue));
    }

    // 从封装数据中获得long
    public static final long getLong(byte[] aByte, int aOffset) {
        // Needs eight bytes from aOffset, and the bytes go through the same byte-order step as
        // getInt.
        byte[] retvalue = new byte[8];
        System.arraycopy(aByte, aOffset, retvalue, 0, 8);
        return Utils.getLong(Utils.LitteEndian_BigEndian(retvalue));
    }

    // 从封装数据中string
    public static final String getString(byte[] aByte, int aOffset, int aLength) {
        byte[] retvalue = new byte[aLength];
        System.arraycopy(aByte, aOffset, retvalue, 0, aLength);
        return Utils.bytes2String(retvalue);
    }

    // 测试用，把包内容写到SD卡上
    public final static void DebugOut(byte[] aMessage) {
        // The existing file is deleted first because RandomAccessFile in "rw" mode does not
        // truncate, so a shorter message would otherwise keep old trailing bytes.
        File file = new File(Environment.getExternalStorageDirectory()
                + "/debugout.bin");
        if (file.exists()) {
            file.delete();
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            raf.write(aMessage);
        } catch (Exception e) {
            // Failures are only printed and never reach the caller.
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 创建心跳包
    public static byte[] heartPackage() {
        // A heartbeat is just the type byte, with no header, length or footer.
        byte[] ret = new byte[1];
        ret[0] = PACKAGETYPE_HEARTBEAT;
        return ret;
    }

    public static byte[] PacketData(byte aDataType, byte[] aDataContent) {
        // A null aDataContent yields null rather than an empty frame.
        byte[] ret = null;
        if (aDataContent != null) {
            // type + 包头 + 包长度 + 包结构体 + 包尾
            // +-----------------------+-----------+------------+------------------------------+--------+
            // |1个字节数据类型自定义|4字节协议头|4字节包长度|1字节包结构体|数据|4字节协议尾|
            // +-----------------------+-----------+------------+------------------------------+--------+
            // 包长度 + 包结构类型 + 包结构体
            int contentlength = 4 + 4 + 1 + 1 + aDataContent.length;
            // 缓冲区比 类型 + 协议头 + 中间数据 + 协议尾 多出4个字节，末尾补0
            ret = new byte[contentlength + 13];
            // Example with a 5-byte payload: contentlength is 15 and ret is 28 bytes; the payload
            // sits at offsets 15 to 19, the footer at 20 to 23, and 24 to 27 stay zero.
            byte[] cache = null;
            int offset = 0;
            // 1字节数据类型
            ret[offset] = aDataType;
            offset++;
            // 自定义协议头
            cache = Utils.LitteEndian_BigEndian(Utils.int2bytes(PACKAGEHEADER));
            System.arraycopy(cache, 0, ret, offset, 4);
            offset += 4;
            // 包长度 =  包长度 + 包结构类型 + 包结构体
            cache = Utils.LitteEndian_BigEndian(Utils.int2bytes(contentlength));
            System.arraycopy(cache, 0, ret, offset, 4);
            offset += 4;
            // 包结构体
            // +--------------------------+--------------------+---------------+
            // |1字节包中数据的压缩类型，为0代表为未压缩，为1代表为ZIPCompress，为2代表为ZEROSUNCompress|
            // |4字节原始数据长度，为最终解压后的长度，ZEROSUN算法本身不会在数据头保存数据长度，压缩后的数据长度为数据包数据长度，同时也不愿保存源文件的数据长度|数据|
            // +--------------------------+--------------------+---------------+
            // 1字节包中数据的压缩类型，未压缩
            ret[offset] = 0;
            offset++;
            // 4字节原始数据长度
            cache = Utils.LitteEndian_BigEndian(Utils.int2bytes(aDataContent.length));
            System.arraycopy(cache, 0, ret, offset, 4);
            offset += 4;
            // 包结构类型
            ret[offset] = 1;
            offset++;
            // 数据
            System.arraycopy(aDataContent, 0, ret, offset, aDataContent.length);
            offset += aDataContent.length;
            cache = Utils.LitteEndian_BigEndian(Utils.int2bytes(PACKAGEFOOTER));
            System.arraycopy(cache, 0, ret, offset, 4);
            offset += 4;
            cache = null;
        }
        return ret;
    }

    /**
     * Returns 2 for mobile and 1 for Wi-Fi. It returns -1 when there is no active network or the
     * network is of any other type.
     */
    public static int getAPNType(Context context) {
        int netType = -1;
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            netType = 2;
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = 1;
        }
        return netType;
    }

    public static boolean isNetConnect(Context context) {
        boolean ret = false;
        // Any exception, including a null context, is swallowed, and the method reports false.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                // 获取网络连接管理的对象
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    // 判断当前网络是否已经连接
                    if (info.getState() == NetworkInfo.State.CONNECTED) {
                        ret = true;
                    }
                }
            }
        } catch (Exception e) {
        }

        return ret;
    }

    public static byte[] ReadData(InputStream aInputStream, int length)
            throws IOException {
        byte[] datatype = new byte[length];
        int offset = 0;
        int ret = 0;
        // read may return fewer bytes than asked, so the loop keeps reading until exactly length
        // bytes are filled. A length of 0 returns an empty array without reading.
        while (offset < length) {
            ret = aInputStream.read(datatype, offset, length - offset);
            if (ret != -1) {
                offset += ret;
            } else {
                // 流已结束，无法再读到剩余数据
                throw new EOFException();
            }
        }
        return datatype;
    }
}
