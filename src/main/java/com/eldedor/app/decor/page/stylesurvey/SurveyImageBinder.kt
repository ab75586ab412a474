package com.eldedor.app.decor.page.stylesurvey

import android.widget.ImageView
import com.eldedor.app.core.recyclerview.TGItemViewBinder
import com.eldedor.app.core.recyclerview.TGViewHolder
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.load
import com.eldedor.app.model.design.entity.SurveyImageModel

/**
 * One picture card of the style survey stack.
 */
class SurveyImageBinder : TGItemViewBinder<SurveyImageModel>() {

    override val itemViewRes: Int = R.layout.item_survey_image

    override fun onBindViewHolder(item: SurveyImageModel, holder: TGViewHolder) {
        // A card view may come back from a swipe that faded it out.
        holder.itemView.alpha = 1f
        holder.itemView.findViewById<ImageView>(R.id.imgSurvey).load(item.url)
    }
}
