/*
 * Holds the result of creating an order, decoded from JSON on top of ResponseMetadata as a message
 * plus a data block. That block, PaymentOptions, holds three optional provider-specific payload
 * objects, each a separate inner class. Gson fills every object straight from the nested JSON
 * keys, and any key absent from the response leaves its field null, or 0 for numbers.
 */
package com.torvador.modules.nativestore.model.order;

import com.torvador.modules.basecomponent.ResponseMetadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderCreateResponse extends ResponseMetadata {

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Maps the JSON "data" object onto PaymentOptions; a response without it makes getData()
     * return null, so callers need to check before reaching into the payloads.
     */
    @Expose
    @SerializedName("data")
    private PaymentOptions data;

    /**
     * One provider's order payload. Its amount is an int, while the other two payloads carry
     * amounts as strings, so code comparing or showing amounts across payloads must convert.
     */
    public class RazorPayCreateOrderResponse implements Serializable {

        @Expose
        @SerializedName("id")
        private String id;

        @Expose
        @SerializedName("entity")
        private String entity;

        @Expose
        @SerializedName("amount")
        private int amount;

        @Expose
        @SerializedName("currency")
        private String currency;

        @Expose
        @SerializedName("receipt")
        private String receipt;

        @Expose
        @SerializedName("attempts")
        private int attempts;

        /**
         * Only amount, currency, orderId and id have getters; entity, receipt, attempts,
         * created_at, status and razorPayApiKey are decoded but not readable from outside.
         */
        @Expose
        @SerializedName("created_at")
        private long created_at;

        @Expose
        @SerializedName("status")
        private String status;

        @Expose
        @SerializedName("razorPayApiKey")
        private String razorPayApiKey;

        /**
         * orderId and id come from two separate JSON keys, so getOrderId() and getId() may return
         * different values.
         */
        @Expose
        @SerializedName("orderId")
        private String orderId;

        public int getAmount() {
            return amount;
        }

        public String getCurrency() {
            return currency;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getId() {
            return id;
        }
    }

    /**
     * Payment form values, all kept as strings: hash, txnid, amount, contact details, and the
     * success and failure URLs in surl and furl. key, serviceProvider and postUrl are decoded but
     * have no getters.
     */
    public class PayUMoneyPaymentResponse implements Serializable {
        @Expose
        @SerializedName("hash")
        private String hash;

        @Expose
        @SerializedName("txnid")
        private String txnid;

        @Expose
        @SerializedName("productinfo")
        private String productinfo;

        @Expose
        @SerializedName("udf1")
        private String udf1;

        @Expose
        @SerializedName("furl")
        private String furl;

        @Expose
        @SerializedName("firstname")
        private String firstname;

        @Expose
        @SerializedName("key")
        private String key;

        @Expose
        @SerializedName("email")
        private String email;

        @Expose
        @SerializedName("phone")
        private String phone;

        @Expose
        @SerializedName("surl")
        private String surl;

        /**
         * A String, so the amount reaches callers exactly as the server formatted it, for example
         * "499.00", with no numeric parsing.
         */
        @Expose
        @SerializedName("amount")
        private String amount;

        @Expose
        @SerializedName("service_provider")
        private String serviceProvider;

        @Expose
        @SerializedName("postUrl")
        private String postUrl;

        public String getAmount() {
            return amount;
        }

        public String getEmail() {
            return email;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getFurl() {
            return furl;
        }

        public String getHash() {
            return hash;
        }

        public String getPhone() {
            return phone;
        }

        public String getProductinfo() {
            return productinfo;
        }

        public String getSurl() {
            return surl;
        }

        public String getTxnid() {
            return txnid;
        }

        public String getUdf1() {
            return udf1;
        }
    }

    /**
     * Holds the three payload types, each under its own JSON key; each getter returns null when
     * its key was missing from data.
     */
    public class PaymentOptions {
        @Expose
        @SerializedName("payUMoneyPaymentResponse")
        private PayUMoneyPaymentResponse payUMoneyPaymentResponse;

        @Expose
        @SerializedName("razorPayCreateOrderResponse")
        private RazorPayCreateOrderResponse razorPayCreateOrderResponse;

        @Expose
        @SerializedName("payTmPaymentResponse")
        private PayTmMoneyPaymentResponse payTmPaymentResponse;

        public PayTmMoneyPaymentResponse getPayTmPaymentResponse() {
            return payTmPaymentResponse;
        }

        public PayUMoneyPaymentResponse getPayUMoneyPaymentResponse() {
            return payUMoneyPaymentResponse;
        }

        public RazorPayCreateOrderResponse getRazorPayCreateOrderResponse() {
            return razorPayCreateOrderResponse;
        }
    }

    public class PayTmMoneyPaymentResponse implements Serializable {
        @Expose
        @SerializedName("checksumhash")
        private String checksumhash;

        @Expose
        @SerializedName("merc_unq_ref")
        private String merc_unq_ref;

        @Expose
        @SerializedName("txn_amount")
        private String txn_amount;

        @Expose
        @SerializedName("mid")
        private String mid;

        @Expose
        @SerializedName("url")
        private String url;

        @Expose
        @SerializedName("callback_url")
        private String callback_url;

        @Expose
        @SerializedName("industry_type_id")
        private String industry_type_id;

        @Expose
        @SerializedName("order_id")
        private String order_id;

        @Expose
        @SerializedName("website")
        private String website;

        @Expose
        @SerializedName("cust_id")
        private String cust_id;

        @Expose
        @SerializedName("email")
        private String email;

        @Expose
        @SerializedName("mobile_no")
        private String mobile_no;

        @Expose
        @SerializedName("channel_id")
        private String channel_id;


        public String getCallbackUrl() {
            return callback_url;
        }

        public String getChannelId() {
            return channel_id;
        }

        public String getChecksumhash() {
            return checksumhash;
        }

        public String getCustId() {
            return cust_id;
        }

        public String getEmail() {
            return email;
        }

        public String getIndustryTypeId() {
            return industry_type_id;
        }

        public String getMid() {
            return mid;
        }

        public String getMobileNo() {
            return mobile_no;
        }

        public String getOrderId() {
            return order_id;
        }

        public String getTxnAmount() {
            return txn_amount;
        }

        public String getWebsite() {
            return website;
        }
    }

    public PaymentOptions getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

}
