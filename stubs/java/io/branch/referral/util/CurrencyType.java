package io.branch.referral.util;

/**
 * Stand-in for the Branch SDK's currency codes that the app uses.
 */
public enum CurrencyType {
    INR
}
