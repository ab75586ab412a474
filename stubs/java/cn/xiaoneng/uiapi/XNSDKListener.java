// Stand-in for the Xiaoneng (Ntalker) chat SDK's listener; not the real library.
package cn.xiaoneng.uiapi;

public interface XNSDKListener {

    void onError(int errorCode);

    void onChatMsg(boolean isSelf, String settingId, String settingName, String content, String msgTime,
                   long time);

    void onUnReadMsg(String settingId, String settingName, String userName, String content, int unreadCount);

    void onClickMatchedStr(String matched, String type);

    void onClickUrlorEmailorNumber(int type, String content);

    void onClickShowGoods(int type, int id, String goodsId, String title, String price, String image,
                          String url, String extra);
}
