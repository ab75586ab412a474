/*
 * Reuses MaterialExplosionAdapter unchanged for floor products: same row layout, binding and click
 * handling, under its own type name.
 */
package com.norvonia.togo.adapter;

import androidx.fragment.app.Fragment;

import com.norvonia.togo.bean.material.MaterialBeanPart2;

import java.util.List;

/**
 * 团建材的楼层商品: 与爆款商品相同的两列图片、名称和活动价, 点一项交给 OnItemClickListener
 */
public class MaterialFloorAdapter extends MaterialExplosionAdapter {

    public MaterialFloorAdapter(Fragment fragment, List<MaterialBeanPart2.Bean> data) {
        super(fragment, data);
    }
}
