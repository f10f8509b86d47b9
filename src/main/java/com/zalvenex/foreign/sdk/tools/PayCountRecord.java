/*
 * Opens a new KvPreference over the pay_count_record file on each call; GlobalData.init must have
 * run first.
 */
package com.zalvenex.foreign.sdk.tools;

import com.zalvenex.foreign.sdk.data.GlobalData;

public class PayCountRecord {

    public static KvPreference getInstance() {
        return new KvPreference(GlobalData.getInstance().getContext(), "pay_count_record");
    }
}
