package com.eldedor.app.decor.widget.viewholder;

/**
 * 继承这个接口用以定义回调，每个 event handler 都要和一个 {@link BaseHolder} 实例绑定，让 Holder 调用 handler 处理通知的消息。
 */
public interface BaseHolderEventHandler {
}
