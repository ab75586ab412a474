package com.eldedor.app.decor.page.main.recommended;

import com.eldedor.app.model.home.bean.RecommendBean;

/**
 * A picture card of the recommended list (type 2).
 */
public class ImageEntity extends RecommendedEntity {

    ImageEntity(RecommendBean.ItemBean item) {
        super(item);
    }
}
