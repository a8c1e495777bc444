/*
 * Shows a grid of up to nine picked images decoded from file paths in Constant.tempSelectBitmap,
 * plus an add tile while fewer than nine are picked. Each row's view is tagged with its position
 * and sends clicks to a single OnItemClickListener. loading runs a background thread that raises
 * Constant.max to the list size, posting a redraw message for each step. The handler then redraws
 * the grid on the adapter's own thread.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import jalretec.dajing.com.R;
import jalretec.dajing.com.util.Constant;

public class ImGirdAdapter extends RecyclerView.Adapter<ImGirdAdapter.Viewholder> implements View.OnClickListener {
    private Context context;
    private  View mView;
    private Viewholder viewHolder;
    private OnItemClickListener  monItemClickListener = null;
    /**
     * Runs on the looper of the thread that created the adapter; message code 1 means redraw the
     * whole grid.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Stored for callers through the getter and setter; binding does not read it.
     */
    private boolean shape;
    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }
    public void update() {
        loading();
    }

    public ImGirdAdapter(Context context) {
        this.context = context;

    }

    public void setonItemClickListener(OnItemClickListener listener) {
        monItemClickListener = listener;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mView and viewHolder keep only the most recently created row; the adapter itself handles
        // clicks for every row.
        mView = LayoutInflater.from(context).inflate(R.layout.item_published_grida, parent, false);
        viewHolder = new Viewholder(mView);
        mView.setOnClickListener(this);
        return viewHolder;

    }



    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        // The position equal to the picked count is the add tile. Example: 3 picked images fill
        // positions 0 to 2 and put the add icon at 3.
        if (position == Constant.tempSelectBitmap.size()) {
            holder.img
                    .setImageBitmap(BitmapFactory.decodeResource(
                            context.getResources(),
                            R.mipmap.icon_shangchuantupian));
            // Hides the tile at position 9, a position getItemCount never reaches because it caps
            // the grid at 9.
            if (position == 9) {
                holder.img.setVisibility(View.GONE);
            }
        } else {

            // Decodes the full image file again on every bind.
            holder.img.setImageBitmap(BitmapFactory
                    .decodeFile(Constant.tempSelectBitmap.get(position)));
        }

        // onClick reads this tag back as the clicked position.
        holder.itemView.setTag(position);

    }

    @Override
    public void onClick(View v) {
    // The listener must be set before the first click; a null listener throws here.
    monItemClickListener.onItemClick(v, (Integer) v.getTag());

    }

    @Override
    public int getItemCount() {

        // Nine picked images fill every cell, leaving no add tile. Example: 0 picked gives 1 cell,
        // 8 give 9, 9 give 9.
        if (Constant.tempSelectBitmap.size()==9){
         return 9;
        }else {
        return Constant.tempSelectBitmap.size() + 1;
    }

    }

    /**
     * Each pass either posts a final redraw and stops once max equals the size, or raises max by
     * one and posts a redraw. Example: max 2 and size 4 post three messages.
     */
    public void loading() {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        while (true) {
                            if (Constant.max == Constant.tempSelectBitmap
                                    .size()) {
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);

                                break;
                            } else {
                                Constant.max += 1;

                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);

                            }
                        }
                    }
                }).start();

    }

    public class Viewholder extends RecyclerView.ViewHolder {
        ImageView img;

        public Viewholder(View view) {
            super(view);

            img = (ImageView) view.findViewById(R.id.item_grida_image);


        }
    }

    /**
     * Receives the clicked view and its position from the row tag.
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
