package com.payumoney.core.d_2;

import java.util.HashMap;

/**
 * Stand-in for the PayUmoney SDK (not served by any registry here): the payment parameters (built by the nested builder a_2) and the hash
 * from the app's server (c). The builder's one-letter setters are named as the app calls them; the
 * keys they fill follow the values the app passes.
 */
public class b_2 {

    public final HashMap<String, String> params;
    public String hash;

    b_2(HashMap<String, String> params) {
        this.params = params;
    }

    public void c(String hash) {
        this.hash = hash;
    }

    public static class a_2 {

        private final HashMap<String, String> params = new HashMap<>();
        public boolean flag;

        private a_2 put(String key, String value) {
            params.put(key, value);
            return this;
        }

        public a_2 w(String amount) { return put("amount", amount); }
        public a_2 E(String txnId) { return put("txnid", txnId); }
        public a_2 C(String phone) { return put("phone", phone); }
        public a_2 D(String productInfo) { return put("productinfo", productInfo); }
        public a_2 y(String firstName) { return put("firstname", firstName); }
        public a_2 x(String email) { return put("email", email); }
        public a_2 Q(String successUrl) { return put("surl", successUrl); }
        public a_2 P(String failureUrl) { return put("furl", failureUrl); }
        public a_2 F(String udf1) { return put("udf1", udf1); }
        public a_2 G(String udf2) { return put("udf2", udf2); }
        public a_2 H(String udf3) { return put("udf3", udf3); }
        public a_2 I(String udf4) { return put("udf4", udf4); }
        public a_2 J(String udf5) { return put("udf5", udf5); }
        public a_2 K(String udf6) { return put("udf6", udf6); }
        public a_2 L(String udf7) { return put("udf7", udf7); }
        public a_2 M(String udf8) { return put("udf8", udf8); }
        public a_2 N(String udf9) { return put("udf9", udf9); }
        public a_2 O(String udf10) { return put("udf10", udf10); }
        public a_2 A(String merchantKey) { return put("key", merchantKey); }
        public a_2 B(String merchantId) { return put("merchantId", merchantId); }

        public a_2 z(boolean flag) {
            this.flag = flag;
            return this;
        }

        /** Builds the parameters; amount, transaction id and merchant key are required. */
        public b_2 v() throws Exception {
            for (String key : new String[] {"amount", "txnid", "key"}) {
                if (params.get(key) == null || params.get(key).isEmpty())
                    throw new Exception("PayUmoney: missing " + key);
            }
            return new b_2(new HashMap<>(params));
        }
    }
}
