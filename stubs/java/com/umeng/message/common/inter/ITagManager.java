// Stand-in for the Umeng push SDK's tag manager types; not the real library.
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
    }
}
