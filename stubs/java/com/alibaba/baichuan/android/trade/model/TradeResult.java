// Stand-in for the Alibaba Baichuan trade SDK's trade result; not the real library.
package com.alibaba.baichuan.android.trade.model;

public class TradeResult {
}
