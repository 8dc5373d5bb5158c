/*
 * Reads incoming SMS broadcasts and opens the platform's messaging screens. A receiver is
 * registered through the broadcast helper, and the Intent it later receives is passed to one of
 * three readers. Each reader rebuilds SmsMessage objects from the "pdus" extra and joins one field
 * per PDU. The two send methods only build and launch Intents, so the messaging app they start
 * does the composing and sending.
 */
package org.valdevan.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.io.File;

import org.valdevan.broadcast.BroadcastParam;
import org.valdevan.broadcast.BroadcatUtils;

public class SmsUtils {

    private SmsUtils() {

    }

    /**
     * 自动注册短信广播
     */
    public static void registerSmsReceiver(BroadcastReceiver broadcastReceiver, Context context) {
        // Registration is delegated to BroadcatUtils with the SMSRECEIVE parameter, and the Intent
        // that receiver gets is what the readers below take.
        BroadcatUtils.broadcatStart(broadcastReceiver, context, BroadcastParam.SMSRECEIVE);
    }

    /**
     * 异步回调方法收到的短信广播返回Intent,获取详细短信信息拼接的字符串
     */
    public static String getSmsText(Intent intent) {
        StringBuilder sb = new StringBuilder();
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            Object[] pdus = (Object[]) bundle.get("pdus");

            SmsMessage[] messages = new SmsMessage[pdus.length];

            for (int i = 0; i < pdus.length; i++) {
                messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
            }

            // Each PDU adds its own "From:" and "\nMessage:" pair with no separator between pairs,
            // so a message split into two PDUs repeats the sender and the labels.
            for (SmsMessage message : messages) {
                sb.append("From:").append(message.getDisplayOriginatingAddress());
                sb.append("\nMessage:").append(message.getDisplayMessageBody());
            }
        }

        return sb.toString();
    }

    /**
     * 异步回调方法收到的短信广播返回Intent,获取详细短信信息的短信来源字符串
     */
    public static String getSmsSenders(Intent intent) {
        StringBuilder sb = new StringBuilder();
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            Object[] pdus = (Object[]) bundle.get("pdus");

            SmsMessage[] messages = new SmsMessage[pdus.length];

            for (int i = 0; i < pdus.length; i++) {
                messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
            }

            for (SmsMessage message : messages) {
                // Addresses are joined with no separator, so a two-PDU message from sender 123
                // returns "123123".
                sb.append(message.getDisplayOriginatingAddress());
            }
        }

        return sb.toString();
    }

    /**
     * 异步回调方法收到的短信广播返回Intent,获取详细短信信息的短信内容字符串
     */
    public static String getSmsBodies(Intent intent) {
        StringBuilder sb = new StringBuilder();
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            Object[] pdus = (Object[]) bundle.get("pdus");

            SmsMessage[] messages = new SmsMessage[pdus.length];

            for (int i = 0; i < pdus.length; i++) {
                messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
            }

            for (SmsMessage message : messages) {
                // Bodies are appended in PDU order, so the parts "Hel" and "lo" of one long
                // message come back as "Hello".
                sb.append(message.getDisplayMessageBody());
            }
        }

        return sb.toString();
    }

    /**
     * 发送彩信中挟带图片
     */
    public static void sendMmsWithImage(Context context, String subject, String smsBody, String concatPhoneNumber, File
            image) {
        final Intent intent = new Intent(Intent.ACTION_SEND);//启动短信发送的Activity

        //这个包名和类名是确定其他手机应用的包名和类名的，这里写错了就不相应
        intent.setClassName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity");
        intent.putExtra("subject", subject); //主题
        intent.putExtra("sms_body", smsBody); //信息内容
        intent.putExtra("address", concatPhoneNumber); //联系人号码
        // Uri.fromFile gives a file: URI for the image, and the type set next declares that stream
        // as a JPEG.
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image)); //附加图片
        intent.setType("image/jpeg"); //附加格式为图片类型
        context.startActivity(intent);
    }

    /**
     * 利用Intent 发送短信
     */
    public static void sendSmsIntent(Context context, String number, String content) {
        // The number becomes an "smsto:" URI, and ACTION_SENDTO opens an app that handles that
        // scheme with the body prefilled; this method does not send the message itself.
        Uri uri = Uri.parse("smsto:" + number);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", content);
        context.startActivity(intent);
    }

}
