// Stand-in for UMeng push's tag manager type (com.umeng.message.common.inter.ITagManager): the answer
// of a tag request.
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
    }
}
