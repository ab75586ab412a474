// Stand-in for the Alibaba Baichuan trade SDK's open modes; not the real library.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
