/*
 * Lists cities and marks the one whose city id equals the stored checkId. A row tap stores that
 * row's id and redraws every row so only matching rows show the mark. It then reports the position
 * and id to the listener passed to the constructor.
 */
package com.norvonia.togo.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.norvonia.togo.bean.CityEntity;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    private List<CityEntity.DataEntity> listCity;
    /**
     * Compared by equals with each city's id, so the mark shows on every row that shares that id
     * and on none when no id matches.
     */
    private String checkId;

    private OnItemClickListener listener;


    public CityAdapter(List<CityEntity.DataEntity> listCity, String checkId,OnItemClickListener listener) {
        this.listCity = listCity;
        this.checkId = checkId;

        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.city_item, parent, false);
        final ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CityEntity.DataEntity item = listCity.get(position);

        holder.cityText.setText(item.getName());
        // getCity_id() is the receiver of equals, so a city with a null id throws, while a null
        // checkId just hides every mark.
        if (item.getCity_id().equals(checkId)) {
            //相同
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The redraw uses the new id before the listener runs, so the listener sees the
                // list already updated.
                checkId = item.getCity_id();
                notifyByCheckId(checkId);
                listener.onItemClickListener(position, checkId);

            }
        });
    }

    @Override
    public int getItemCount() {
        // Unlike some other adapters, a null list is not guarded here, so the constructor must get
        // a non-null list.
        return listCity.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;

        public TextView cityText;
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            cityText = (TextView) view.findViewById(R.id.city);
            imageView = (ImageView) view.findViewById(R.id.is_picked);
        }
    }

    public void notifyByCheckId(String checkId) {
        this.checkId = checkId;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position, String checkedId);
    }

}
