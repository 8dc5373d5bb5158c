/*
 * Static string helpers: a regex substring test, a camel-case to underscore converter that
 * buildPrefixedName applies to class simple names, and a charset guess made by round-tripping a
 * string through several encodings.
 */
package org.valdevan.text;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 充分利用apache common类库，拓展的辅助实现类
 *
 */
public class StringHelper {
    private StringHelper() {
    }

    /**
     * 检查文本是否符合正则表达式（是否匹配的字符串）
     * @param string 文本
     * @param regex  正则表达式
     * @return 结果
     */
    public static Boolean regexFind(String string, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(string);
        // find() looks for any matching substring rather than the whole string, so
        // regexFind("abc123", "\\d+") returns TRUE.
        if (matcher.find()) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * 构建带有前缀的下划线名
     *
     * @return String
     */
    public static String buildPrefixedName(String prefix, Class<?> className) {
        String result = toUnderscoreName(className.getSimpleName());
        // A null, empty or whitespace-only prefix leaves the bare name; with prefix "t", class
        // UserInfo gives "t_user_info".
        if (StringUtils.isNotBlank(StringUtils.trim(prefix))) {
            result = prefix + "_" + result;
        }
        return result;
    }

    /**
     * 转换成下划线名
     *
     * @return String
     */
    public static String toUnderscoreName(String name) {
        char[] ch = name.toCharArray();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < ch.length; i++) {
            // Only ASCII capitals change: adding 32 gives the lowercase letter, and each capital
            // after the first gets a leading underscore, so "UserInfo" becomes "user_info" and
            // "URLName" becomes "u_r_l_name".
            if (ch[i] >= 'A' && ch[i] <= 'Z') {
                if (i == 0) {
                    buffer.append((char) (ch[i] + 32));
                } else {
                    char temp = (char) (ch[i] + 32);
                    buffer.append("_");
                    buffer.append(temp);
                }
            } else {
                buffer.append(ch[i]);
            }
        }
        return buffer.toString();
    }

    /**
     * 检测所使用的编码格式
     */
    public static String detectCharset(String str) {
        try {
            // Encodings are tried in a fixed order and the first that returns the string unchanged
            // wins; plain ASCII already survives GB2312, so "abc" yields "GB2312", and "" comes
            // back when none matches.
            if (str.equals(new String(str.getBytes("GB2312"), "GB2312"))) {
                return "GB2312";
            }
        } catch (Exception ex) {
        }
        try {
            if (str.equals(new String(str.getBytes("ISO-8859-1"), "ISO-8859-1"))) {
                return "ISO-8859-1";
            }
        } catch (Exception ex) {
        }
        try {
            if (str.equals(new String(str.getBytes("UTF-8"), "UTF-8"))) {
                return "UTF-8";
            }
        } catch (Exception ex) {
        }
        try {
            if (str.equals(new String(str.getBytes("GBK"), "GBK"))) {
                return "GBK";
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

}
