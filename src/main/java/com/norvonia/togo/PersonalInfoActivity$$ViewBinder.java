/*
 * Connects a PersonalInfoActivity to its layout and string resources. bind looks up each required
 * view by id through the Finder, casts it to the field's type and stores it on the target,
 * attaches a click handler to the avatar image, and then loads seven label strings from the
 * source's resources. unbind clears only the eight view fields, so the string fields keep their
 * values afterwards.
 */
package com.norvonia.togo;

import android.content.res.Resources;
import android.view.View;

import com.norvonia.togo.R;

public class PersonalInfoActivity$$ViewBinder<T extends com.norvonia.togo.PersonalInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error when the id is absent from the layout, and the quoted
        // text names the field in that error, so a missing view fails at bind time rather than as
        // a later null.
        view = finder.findRequiredView(source, R.id.ac_personal_info_view_root, "field 'rootView'");
        target.rootView = view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView converts the plain View to the field's declared type, here TogoToolbar; a
        // layout that uses another type fails here with the field named.
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.ac_personal_info_img_header, "field 'imgHeader' and method 'onSelectHeaderIcon'");
        target.imgHeader = finder.castView(view, R.id.ac_personal_info_img_header, "field 'imgHeader'");
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap opens the photo popup only once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onSelectHeaderIcon();
          }
        });
        view = finder.findRequiredView(source, R.id.ac_personal_info_tv_no_img, "field 'tvNoHeaderImg'");
        target.tvNoHeaderImg = finder.castView(view, R.id.ac_personal_info_tv_no_img, "field 'tvNoHeaderImg'");
        view = finder.findRequiredView(source, R.id.ac_personal_info_view_nickname, "field 'viewNickname'");
        target.viewNickname = finder.castView(view, R.id.ac_personal_info_view_nickname, "field 'viewNickname'");
        view = finder.findRequiredView(source, R.id.ac_personal_info_view_city, "field 'viewCity'");
        target.viewCity = finder.castView(view, R.id.ac_personal_info_view_city, "field 'viewCity'");
        view = finder.findRequiredView(source, R.id.ac_personal_info_view_community, "field 'viewCommunity'");
        target.viewCommunity = finder.castView(view, R.id.ac_personal_info_view_community, "field 'viewCommunity'");
        view = finder.findRequiredView(source, R.id.vMasker, "field 'vMasker'");
        target.vMasker = view;
        // Strings are resolved through the source's context, because the Finder works on an
        // activity or a view.
        Resources res = finder.getContext(source).getResources();
        target.strNicknameTip = res.getString(R.string.ac_person_info_nickname_tip);
        target.strNicknameHint = res.getString(R.string.ac_person_info_nickname_hint);
        target.strCityTip = res.getString(R.string.ac_person_info_city_tip);
        target.strCityHint = res.getString(R.string.ac_person_info_city_hint);
        target.strCommunityTip = res.getString(R.string.ac_person_info_community_tip);
        target.strCommunityHint = res.getString(R.string.ac_person_info_community_hint);
        target.strCityChooseTitle = res.getString(R.string.ac_person_info_city_choose_title);
    }

    /**
     * Only views are released; the resource strings stay set because they hold no reference to the
     * layout.
     */
    @Override public void unbind(T target) {
        target.rootView = null;
        target.toolbar = null;
        target.imgHeader = null;
        target.tvNoHeaderImg = null;
        target.viewNickname = null;
        target.viewCity = null;
        target.viewCommunity = null;
        target.vMasker = null;
    }
}
