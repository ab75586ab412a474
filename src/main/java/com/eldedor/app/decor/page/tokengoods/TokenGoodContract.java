/*
 * Pairs a view that can close itself with a presenter that submits a name, mobile number and
 * address for token goods.
 */
package com.eldedor.app.decor.page.tokengoods;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;

interface TokenGoodContract {
     interface TokenGoodView extends BaseView<Presenter>{
         void close();
     }
     interface Presenter extends BasePresenterInterface {
         void applyTokenGoods(String name, String mobile, String address);
     }

}
