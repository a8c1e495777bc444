/*
 * Html.fromHtml calls loadImage once per image source. loadImage hands back an empty ImageHolder
 * at once; when Glide delivers the drawable, it is sized, stored in the holder, and the current
 * text is set again. LinkMovementMethod makes the link spans respond to taps.
 */
package jalretec.dajing.com.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * TextView that shows HTML; each image is loaded with Glide, scaled to the view's width, and
 * the text is laid out again when it arrives.
 */
public class RichText extends AppCompatTextView {
    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RichText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRichText(String html) {
        if (html == null) {
            // Null is shown as no text instead of being passed to Html.fromHtml.
            html = "";
        }
        setText(Html.fromHtml(html, this::loadImage, null));
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private Drawable loadImage(String source) {
        // Returned with empty bounds, so the first layout reserves no space for the image.
        final ImageHolder holder = new ImageHolder();
        Glide.with(getContext()).load(source).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                int w = resource.getIntrinsicWidth();
                int h = resource.getIntrinsicHeight();
                if (maxWidth > 0 && w > 0 && w != maxWidth) {
                    // Scales to the content width, up or down, keeping the aspect ratio: with 600
                    // px available, a 300x200 image becomes 600x400. An unmeasured view (width 0)
                    // keeps the intrinsic size.
                    h = h * maxWidth / w;
                    w = maxWidth;
                }
                resource.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
                holder.drawable = resource;
                holder.setBounds(resource.getBounds());
                // Setting the same text again makes the view lay out anew with the holder's new
                // bounds.
                setText(getText());
            }
        });
        return holder;
    }

    /** Placeholder that draws the image once it has been loaded. */
    private static class ImageHolder extends Drawable {
        /**
         * Null until Glide delivers the image; until then draw paints nothing.
         */
        Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable android.graphics.ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return android.graphics.PixelFormat.TRANSLUCENT;
        }
    }
}
