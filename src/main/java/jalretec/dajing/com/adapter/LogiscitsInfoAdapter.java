/*
 * Draws a fixed five-row logistics timeline with no data source, so only the position decides how
 * each row looks. Row 0 is the current-location marker, with its time and connecting line hidden.
 * Rows 1 and 2 keep the layout's own icon and line. Rows 3 and 4 get a secondary icon and a line
 * coloured font_color_seven. Each holder records the layout's default icon and line background
 * when it is created, so binding can restore them on a recycled row.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

public class LogiscitsInfoAdapter extends RecyclerView.Adapter<LogiscitsInfoAdapter.LogiscitsViewHolder> {
    private Context context;
    /**
     * Keeps only the most recently created holder; binding uses the holder passed in, not this
     * field.
     */
    private LogiscitsViewHolder logiscitsViewHolder;

    public LogiscitsInfoAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public LogiscitsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_logistics_detail, parent, false);
        logiscitsViewHolder = new LogiscitsViewHolder(view);
        return logiscitsViewHolder;
    }

    /**
     * Views are first reset to their layout defaults, then changed only for some positions.
     */
    @Override
    public void onBindViewHolder(@NonNull LogiscitsViewHolder holder, int position) {
        holder.logistics_time.setVisibility(View.VISIBLE);
        holder.logiscits_line.setVisibility(View.VISIBLE);
        holder.logistics_icon.setImageDrawable(holder.defaultIcon);
        // Each bind builds a new drawable from the saved constant state instead of setting one
        // drawable object as the background of many views. The background stays null when the
        // layout line has none.
        holder.logiscits_line.setBackgroundDrawable(holder.defaultLine == null ? null : holder.defaultLine.newDrawable());
        if (position == 0) {
            holder.logistics_time.setVisibility(View.INVISIBLE);
            holder.logiscits_line.setVisibility(View.INVISIBLE);
            holder.logistics_icon.setImageResource(R.mipmap.icon_weizhi);
        }
        // Only positions 3 and 4 match here, since the row count is fixed at 5; position 0 never
        // reaches this branch.
        if (position >= 3) {
            holder.logistics_icon.setImageResource(R.mipmap.icon_no_main_point);
            holder.logiscits_line.setBackgroundColor(context.getResources().getColor(R.color.font_color_seven));
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed, so positions 0 to 4 are always shown whatever the caller has.
        return 5;
    }

    class LogiscitsViewHolder extends RecyclerView.ViewHolder {
        SuperTextView logistics_time;
        ImageView logistics_icon;
        View logiscits_line;
        TextView logiscits_info;
        Drawable defaultIcon;
        Drawable.ConstantState defaultLine;

        public LogiscitsViewHolder(View itemView) {
            super(itemView);
            logistics_time = itemView.findViewById(R.id.logistics_time);
            logistics_icon = itemView.findViewById(R.id.logistics_icon);
            logiscits_line = itemView.findViewById(R.id.logiscits_line);
            logiscits_info = itemView.findViewById(R.id.logiscits_info);
            defaultIcon = logistics_icon.getDrawable();
            Drawable lineBackground = logiscits_line.getBackground();
            // The ConstantState is kept rather than the Drawable itself, so onBindViewHolder can
            // create a fresh copy on every bind.
            defaultLine = lineBackground == null ? null : lineBackground.getConstantState();
        }
    }
}
