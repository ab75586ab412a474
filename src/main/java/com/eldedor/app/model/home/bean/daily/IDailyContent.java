/*
 * Splits daily content into narrow views by kind, all sharing getImageUrl; IGenericContent
 * combines the four so one class can serve as any of them, and getTitle, declared in both the
 * picture and article views, needs only one implementation.
 */
package com.eldedor.app.model.home.bean.daily;

import java.util.List;

public interface IDailyContent {

    String getImageUrl();

    interface IPictureContent extends IDailyContent {
        String getTitle();
    }

    interface IArticleContent extends IDailyContent {
        DailyAuthorModel getAuthor();

        String getTitle();

        List<String> getArticleTags();

        String getSection();

        boolean isHideTitleTag();
    }

    interface IWareContent extends IDailyContent {
        String getWareId();

        String getMainTitle();

        String getSubTitle();

        String getPrice();

        String getUnit();
    }

    interface ICategoryContent extends IDailyContent {
        String getAppUrl();

        String getUrl();
    }

    interface IGenericContent extends IArticleContent, IPictureContent, IWareContent, ICategoryContent {

    }
}
