/*
 * Parses the semicolon-separated answer of the payment call into its braced values, and toString
 * rebuilds the same form from the fields.
 */
package com.cyvimex.common.alipay;

import android.text.TextUtils;

/**
 * The answer of the Alipay payment call, a string of the form
 * {@code resultStatus={9000};memo={...};result={...}}: 9000 paid, 8000 being confirmed, else failed.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // A null or empty answer leaves every field null, so the getters return null and toString
        // prints null inside the braces.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            // Matching on "result=" instead of "result" keeps the resultStatus part, which also
            // starts with "result", from being read as the result.
            if (resultParam.startsWith("result=")) {
                result = gatValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    private String gatValue(String content, String key) {
        String prefix = key + "={";
        // Takes the text between key={ and the last }, e.g. memo={ok}: the prefix memo={ has
        // length 6 and the last } is at index 8, so the substring is ok.
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
