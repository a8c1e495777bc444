/*
 * Shows two images for each ImageDirectionBean, an example image and a captured image, each loaded
 * through Glide with centre crop and rounded corners. Binding a row whose captured path is present
 * marks the bean as changed. The bean's changed and clicked flags then decide which overlay and
 * whether the delete button appear. Taps on the row and on the delete button go, with the bound
 * position, to the two listeners set through setItemCLick and setItemDelectedCLick, so both must
 * be set before any row is tapped. getData returns the same list object that was passed to
 * setData.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.PatrolConductBean;
import jalretec.dajing.com.bean.RecyclerViewItemClickListener;
import jalretec.dajing.com.bean.RecyclerViewItemDelectedListener;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.views.GlideRoundTransform;

public class SelfCheckPointChangeImageAdapter extends RecyclerView.Adapter<SelfCheckPointChangeImageAdapter.MessageReportImageViewholder> {
    Context mContext;
    List<PatrolConductBean.list1.ImageDirectionBean> image_list;
    /**
     * Global switch for the delete button; when a row is bound it is combined with that bean's
     * changed flag.
     */
    boolean enable = true;
    RecyclerViewItemClickListener recyclerViewItemClickListener;
    RecyclerViewItemDelectedListener recyclerViewItemDelectedListener;
    /**
     * One Glide request manager, created from the constructor's context and reused for every image
     * load in every bind.
     */
    private final GlideRequests requests;




    public SelfCheckPointChangeImageAdapter(Context context) {
        mContext=context;
        requests = GlideApp.with(context);
    }
    /**
     * When disabled, onBindViewHolder hides the delete button even for changed items.
     */
    public void setDeleteEnable(boolean enable) {
        this.enable = enable;
        // Rebinds all rows so the new delete setting shows at once on rows already on screen.
        notifyDataSetChanged();
    }

    public void setItemCLick(RecyclerViewItemClickListener recyclerViewItemClickListener) {
        this.recyclerViewItemClickListener=recyclerViewItemClickListener;
    }

    public void setItemDelectedCLick(RecyclerViewItemDelectedListener recyclerViewItemDelectedListener) {
        this.recyclerViewItemDelectedListener=recyclerViewItemDelectedListener;
    }

    @NonNull
    @Override
    public MessageReportImageViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_image2, parent, false);
        return new MessageReportImageViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageReportImageViewholder holder, final int position) {
        String example = image_list.get(position).getImage();
        // Paths of ten characters or fewer, including the empty string, count as no image and hide
        // the view. For example, a 10-character path is hidden and an 11-character path is loaded.
        if (!"".equals(example) && example.length()>10) {
            holder.example_image.setVisibility(View.VISIBLE);
            RequestOptions myOptions = new RequestOptions()
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext));
            requests.load(example).apply(myOptions).into(holder.example_image);
        }else{
            holder.example_image.setVisibility(View.GONE);
        }
        // Uses the same length rule for the captured image. A shown captured image also sets the
        // bean's changed flag, so binding modifies the data list itself.
        String localMedia = image_list.get(position).getTakingImage();
        if (!"".equals(localMedia) && localMedia.length()>10) {
            holder.report_image.setVisibility(View.VISIBLE);
            RequestOptions myOptions = new RequestOptions()
                    .centerCrop()
                    .transform(new GlideRoundTransform(mContext));
            requests.load(localMedia).apply(myOptions).into(holder.report_image);
            // Nothing in this adapter sets the flag back to false, so a bean stays changed on
            // later binds.
            image_list.get(position).setChange(true);
        }else{
            holder.report_image.setVisibility(View.GONE);
        }

        // bg_view is hidden in both branches; only bg_view2 and the delete button depend on the
        // changed flag.
        if (image_list.get(position).isChange()){
            holder.bg_view.setVisibility(View.GONE);
            holder.bg_view2.setVisibility(View.VISIBLE);
            holder.delected_image.setVisibility(View.VISIBLE);
        }else {
            holder.bg_view.setVisibility(View.GONE);
            holder.bg_view2.setVisibility(View.GONE);
            holder.delected_image.setVisibility(View.GONE);
        }

        // A clicked bean shows bg_view2 even when it is not changed, but this branch leaves the
        // delete button as the changed flag set it.
        if (image_list.get(position).isClick()){
            holder.bg_view.setVisibility(View.GONE);
            holder.bg_view2.setVisibility(View.VISIBLE);
        }

        holder.delected_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the position captured at bind time; the listener decides what
                // deleting means, and this adapter removes nothing from the list.
                recyclerViewItemDelectedListener.onItemCLick(v,position);
            }
        });
        // Sets the delete button's visibility again from isChange, and hides it when deletion
        // is disabled.
        if (image_list.get(position).isChange() && enable){
            holder.delected_image.setVisibility(View.VISIBLE);
        }else {
            holder.delected_image.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps report the bound position to the item-click listener, whatever the
                // bean's flags are.
                recyclerViewItemClickListener.onItemCLick(v,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as empty, so the adapter can be attached before setData is
        // called.
        return image_list == null ? 0 : image_list.size();
    }

    class MessageReportImageViewholder extends RecyclerView.ViewHolder {
        ImageView example_image;
        ImageView report_image;
        View bg_view;
        View bg_view2;
        ImageView delected_image;

        public MessageReportImageViewholder(View itemView) {
            super(itemView);
            example_image = (ImageView) itemView.findViewById(R.id.example_image);
            report_image = (ImageView) itemView.findViewById(R.id.report_image);
            bg_view = itemView.findViewById(R.id.bg_view);
            bg_view2 = itemView.findViewById(R.id.bg_view2);
            delected_image = (ImageView) itemView.findViewById(R.id.delected_image);
        }
    }
    /**
     * Returns the live list, including the changed flags that binding has written into its beans.
     */
    public List<PatrolConductBean.list1.ImageDirectionBean> getData() {
        return image_list;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, then rebinds all rows.
     */
    public void setData(List<PatrolConductBean.list1.ImageDirectionBean> exampleImage_list) {
        this.image_list = exampleImage_list;
        notifyDataSetChanged();
    }
}
