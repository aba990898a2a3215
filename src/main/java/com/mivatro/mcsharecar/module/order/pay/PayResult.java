/*
 * Copies the resultStatus and result entries from the Alipay result map. A null map, or a missing
 * key, leaves the matching field null.
 */
package com.mivatro.mcsharecar.module.order.pay;

import java.util.Map;

/**
 * Reads the map that Alipay's PayTask.payV2 returns; resultStatus "9000" means paid.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
