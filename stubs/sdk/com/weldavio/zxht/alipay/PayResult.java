// Stand-in for the result parser that ships with the Alipay SDK kit, not the kit's own file: it
// reads the three parts of the result string that PayTask.pay answers.
package com.weldavio.zxht.alipay;

/**
 * An Alipay result string, "resultStatus={9000};memo={...};result={...}", in its parts:
 * resultStatus "9000" paid, "8000" waiting for confirmation, anything else not paid. A string of
 * another shape leaves the parts empty.
 */
public class PayResult {
    public String resultStatus = "";
    public String result = "";
    public String memo = "";

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int open = part.indexOf("={");
            if (open < 0 || !part.endsWith("}")) {
                continue;
            }
            String value = part.substring(open + 2, part.length() - 1);
            String key = part.substring(0, open);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            } else if (key.equals("memo")) {
                memo = value;
            }
        }
    }
}
