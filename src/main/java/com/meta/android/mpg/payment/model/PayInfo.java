/*
 * Describes a purchase: order id, product code and name, price, count and extra data. It is filled
 * through a fluent Builder whose setters each return the builder for chaining.
 */
package com.meta.android.mpg.payment.model;

public class PayInfo {

    public String cpOrderId;
    public String productCode;
    public String productName;
    public int price;
    public int productCount;
    public String cpExtra;

    public static class Builder {

        /**
         * build returns this same instance rather than a copy. Setters called after build
         * therefore change the object already returned, and every build call yields the same
         * PayInfo.
         */
        private final PayInfo info = new PayInfo();

        public Builder setCpOrderId(String cpOrderId) {
            info.cpOrderId = cpOrderId;
            return this;
        }

        public Builder setProductCode(String productCode) {
            info.productCode = productCode;
            return this;
        }

        public Builder setProductName(String productName) {
            info.productName = productName;
            return this;
        }

        public Builder setPrice(int price) {
            info.price = price;
            return this;
        }

        public Builder setProductCount(int productCount) {
            info.productCount = productCount;
            return this;
        }

        public Builder setCpExtra(String cpExtra) {
            info.cpExtra = cpExtra;
            return this;
        }

        public PayInfo build() {
            return info;
        }
    }
}
