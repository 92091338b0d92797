// Stand-in for one Mi purchase.
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    private String mProductCode;

    public void setCpOrderId(String orderId) {
    }

    public String getProductCode() {
        return mProductCode;
    }

    public void setProductCode(String productCode) {
        mProductCode = productCode;
    }

    public void setCount(int count) {
    }
}
