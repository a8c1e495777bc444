/*
 * Shows a list of images and gives each row's ImageView a height based on the image's aspect ratio
 * before Glide loads it with a placeholder. Local files are measured by reading only their bounds
 * on the binding thread. For http urls, the image is downloaded and decoded on a new thread for
 * each bind, then the sizing and the load are posted back through a Handler. An image more than
 * 1.5 times as tall as it is wide gets 1.5 times the screen width less 90; any other image gets
 * the screen width times its height over width.
 */
package jalretec.dajing.com.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.bean.TravelServiceData;
import jalretec.dajing.com.util.GlideApp;
import jalretec.dajing.com.util.GlideRequests;
import jalretec.dajing.com.util.Util;

public class TravelPreviewImageAdapter extends RecyclerView.Adapter<TravelPreviewImageAdapter.TravelPreviewImageViewHolder> {

    private Context mContext;
    /**
     * A single Glide request manager tied to the context, reused for every row.
     */
    private GlideRequests requests;

    public TravelPreviewImageAdapter(Context mContext) {

        this.mContext = mContext;
        requests = GlideApp.with(mContext);
    }

    @NonNull
    @Override
    public TravelPreviewImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_travel_preview_image, parent, false);
        return new TravelPreviewImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TravelPreviewImageViewHolder holder, int position) {

        TravelServiceData.TravelItemData travelItemData = dataList.get(position);
        // Any filename that does not start with "http" is treated as a local uri, and its path is
        // read from disk; everything else goes through the download branch.
        if (!travelItemData.getFilename().startsWith("http")) {
            Uri uri = Uri.parse(travelItemData.getFilename());
            String path = uri.getPath();

            // Only read the image bounds, no bitmap is decoded
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap bmp = BitmapFactory.decodeFile(path, options);
            // With inJustDecodeBounds set, decodeFile returns null and only fills outWidth and
            // outHeight, so this branch is the normal path and a non-null result does nothing.
            if (bmp == null) {
                int height = options.outHeight;
                int width = options.outWidth;
                // With a screen width of 1080, a 1000×2000 image (ratio 2.0) gets (1080 − 90) ×
                // 1.5 = 1485, and a 1000×1200 image (ratio 1.2) gets 1080 × 1.2 = 1296.
                if ((double) height / (double) width > 1.5) {
                    int screenWidth = Util.screenW(mContext);
                    double layoutHeight = screenWidth - 90;
                    layoutHeight = layoutHeight * 1.5;
                    ViewGroup.LayoutParams layoutParams = holder.item_image.getLayoutParams(); //获取item_image布局参数
                    layoutParams.height = (int) layoutHeight;
                    holder.item_image.setLayoutParams(layoutParams);
                } else {
                    int screenWidth = Util.screenW(mContext);
                    double layoutHeight = screenWidth * (double) height / (double) width;
                    ViewGroup.LayoutParams layoutParams = holder.item_image.getLayoutParams(); //获取item_image布局参数
                    layoutParams.height = (int) layoutHeight;
                    holder.item_image.setLayoutParams(layoutParams);
                }

                if (mContext != null) {
                    requests.load(travelItemData.getFilename()).placeholder(R.drawable.img_default).into(holder.item_image);
                }
            }
        } else {
            // Created on the binding thread, so both posts below run there, where views may be
            // changed.
            final Handler handler = new Handler();
            // A new thread starts for every bind of a remote image, including rebinding a recycled
            // holder, and each one downloads the image again.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(travelItemData.getFilename());
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        // The whole image is downloaded only to read its size, and Glide then
                        // loads the same url again; if decoding fails, Glide loads the url
                        // without resizing the row.
                        final Bitmap image = BitmapFactory.decodeStream(is);
                        is.close();
                        conn.disconnect();
                        if (image == null) {
                            throw new Exception("Image could not be decoded");
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (holder.getAdapterPosition() != position) {
                                    return;
                                }
                                // The decoded bitmap's pixel size is used only for this
                                // measurement.
                                int width = image.getWidth();
                                int height = image.getHeight();
                                if ((double) height / (double) width > 1.5) {
                                    int screenWidth = Util.screenW(mContext);
                                    double layoutHeight = screenWidth - 90;
                                    layoutHeight = layoutHeight * 1.5;
                                    // Same cap as for local files. A holder recycled for another
                                    // row in the meantime is skipped above.
                                    ViewGroup.LayoutParams layoutParams = holder.item_image.getLayoutParams(); //获取item_image布局参数
                                    layoutParams.height = (int) layoutHeight;
                                    holder.item_image.setLayoutParams(layoutParams);
                                } else {
                                    int screenWidth = Util.screenW(mContext);
                                    double layoutHeight = screenWidth * (double) height / (double) width;
                                    ViewGroup.LayoutParams layoutParams = holder.item_image.getLayoutParams(); //获取item_image布局参数
                                    layoutParams.height = (int) layoutHeight;
                                    holder.item_image.setLayoutParams(layoutParams);
                                }

                                if (mContext != null) {
                                    requests.load(travelItemData.getFilename()).placeholder(R.drawable.img_default).into(holder.item_image);
                                }

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reached on any failure in connecting, reading or decoding. The url is
                        // then loaded at the row's current height, but only if the holder still
                        // shows this position.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mContext != null && holder.getAdapterPosition() == position) {
                                    requests.load(travelItemData.getFilename()).placeholder(R.drawable.img_default).into(holder.item_image);
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    @Override
    public int getItemCount() {
        // There are zero rows until setData supplies a list.
        return dataList == null ? 0 : dataList.size();
    }

    class TravelPreviewImageViewHolder extends RecyclerView.ViewHolder {

        /**
         * The only view a row binds; its height is rewritten on every bind that manages to measure
         * an image.
         */
        ImageView item_image;
        public TravelPreviewImageViewHolder(View itemView) {
            super(itemView);
            item_image = itemView.findViewById(R.id.item_image);
        }
    }

    private List<TravelServiceData.TravelItemData> dataList;
    public void setData(List<TravelServiceData.TravelItemData> dataList) {
        // Keeps the caller's list reference and rebinds every row, which starts a fresh download
        // for each visible remote image.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

}
