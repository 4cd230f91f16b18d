package io.branch.referral.util;

/**
 * Stand-in for the Branch SDK's standard event names that the app logs.
 */
public enum BRANCH_STANDARD_EVENT {
    ADD_TO_CART,
    INITIATE_PURCHASE,
    PURCHASE,
    ADD_PAYMENT_INFO,
    VIEW_ITEM,
    LOGIN,
    COMPLETE_REGISTRATION
}
