/*
 * Stand-in for the Fuiou pay SDK (com.fuiou.pay.sdk), which is not served: a billing service that
 * takes the order and pays nothing; every payment answers unpaid.
 */
package com.fuiou.pay.sdk;

public enum FUPayType {
    ALIPAYJL
}
