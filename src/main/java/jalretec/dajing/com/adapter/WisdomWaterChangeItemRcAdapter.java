/*
 * Generates thirty numbered cells, 1 to 30, for the horizontal water lists, and gives only
 * position 5 a red background with a white number. The holder takes a snapshot of the inflated
 * text colors and background once. Each bind then either applies the red style or restores those
 * snapshots, which keeps styling correct as holders are recycled between positions.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jalretec.dajing.com.R;

public class WisdomWaterChangeItemRcAdapter extends RecyclerView.Adapter<WisdomWaterChangeItemRcAdapter.WisdomWaterChangeItemViewHolder> {
    private Context mContext;

    public WisdomWaterChangeItemRcAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public WisdomWaterChangeItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_wisdom_water_change,parent,false);
        return new WisdomWaterChangeItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WisdomWaterChangeItemViewHolder holder, int position) {
        // Display numbers are one-based: position 0 shows "1" and position 29 shows "30".
        holder.number_tv.setText((position+1)+"");
        // Only position 5, shown as number 6, gets the red styling. Other positions restore the
        // holder's original colors and background, so a recycled holder does not keep red styling.
        if(position==5){
            // Passing an int sets a single flat color. The other branch restores the saved
            // ColorStateList, so any state-dependent colors from the layout come back.
            holder.number_tv.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.number_tv.setBackgroundResource(R.drawable.wisdom_water_change_rc_red_shape);
            holder.water_data_tv.setTextColor(mContext.getResources().getColor(R.color.font_color_nine));
        }else{
            holder.number_tv.setTextColor(holder.defaultNumberColors);
            holder.number_tv.setBackgroundDrawable(holder.defaultNumberBackground);
            holder.water_data_tv.setTextColor(holder.defaultDataColors);
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed, and the only thing bound is the position index.
        return 30;
    }

    class WisdomWaterChangeItemViewHolder extends RecyclerView.ViewHolder{
        TextView number_tv,water_data_tv;
        View line;
        ColorStateList defaultNumberColors,defaultDataColors;
        Drawable defaultNumberBackground;
        public WisdomWaterChangeItemViewHolder(View itemView) {
            super(itemView);
            number_tv=itemView.findViewById(R.id.number_tv);
            water_data_tv=itemView.findViewById(R.id.water_data_tv);
            // line is looked up, but binding never changes it.
            line=itemView.findViewById(R.id.line);
            // Captured in the constructor, before any bind can apply red styling, so the saved
            // values are always the layout's originals.
            defaultNumberColors=number_tv.getTextColors();
            defaultDataColors=water_data_tv.getTextColors();
            defaultNumberBackground=number_tv.getBackground();
        }
    }
}
