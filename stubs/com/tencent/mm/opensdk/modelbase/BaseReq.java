/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): the served one cannot run on a JVM. A
 * billing service: no WeChat app is here, so a pay request pays nothing and its result comes back
 * to the app as unpaid (the user did not pay); only a test's own call (StandInWXAPI.payNext) makes
 * one pay.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
