/*
 * Two environments, SANDBOX and PRODUCTION, each return their own merchant key and merchant ID
 * through the abstract accessors, so callers get credentials by choosing a constant.
 */
package com.torvador.modules.nativestore.payment;

public enum AppEnvironment {

        SANDBOX{
            public String merchant_Key(){return "YOUR_MERCHANT_KEY";}
            public String merchant_ID(){ return "YOUR_MERCHANT_ID"; }
        },
        PRODUCTION{
            public String merchant_Key(){return  "YOUR_MERCHANT_KEY";}
            public String merchant_ID(){ return "YOUR_MERCHANT_ID"; }
        };
        public abstract String merchant_Key();
        public abstract String merchant_ID();

}
