/*
 * Keeps the resultStatus and memo entries of a string map.
 */
package jalretec.dajing.com.bean;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String memo;

    /**
     * A missing key leaves its field null, and a null map throws NullPointerException.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }
}
