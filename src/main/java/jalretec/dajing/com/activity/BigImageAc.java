/*
 * A full-screen viewer that pages horizontally through the image paths passed in the "path" extra,
 * starting at the "index" extra. A horizontal LinearLayoutManager with a PagerSnapHelper shows one
 * image per page through FragmentBigImagesAdapter. Every touch is also fed to a GestureDetector.
 * The viewer closes on a single tap, on a mostly vertical fling, or on a second outward fling in a
 * row at the first or last page. The fields rightMove and liftMove count those edge flings.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import notchtools.geek.com.notchtools.NotchTools;

import jalretec.dajing.com.R;
import jalretec.dajing.com.adapter.FragmentBigImagesAdapter;
import jalretec.dajing.com.base.BaseInitActivity;

public class BigImageAc extends BaseInitActivity {

    private FragmentBigImagesAdapter fragmentBigImagesAdapter;
    private ArrayList<String> listExtra=new ArrayList<>();
    private int index;
    public static int firstCompletelyVisibleItemPosition;
    public static int lastCompletelyVisibleItemPosition;
    private GestureDetector gestureDetector;
    @BindView(R.id.image_rc)
    RecyclerView imageRc;
    /**
     * Counts rightward flings in a row made while the first page is fully visible; any leftward
     * fling resets it.
     */
    private int rightMove=0;
    private int liftMove=0;
    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_big_image);
        ButterKnife.bind(this);
        NotchTools.getFullScreenTools().fullScreenDontUseStatusForPortrait(this);
        listExtra=getIntent().getStringArrayListExtra("path");
        index=getIntent().getIntExtra("index",0);
        // The detector must exist before any touch arrives, because dispatchTouchEvent calls it
        // for every event.
        gestureDetector = new GestureDetector(onGestureListener);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRc.setLayoutManager(linearLayoutManager);
        fragmentBigImagesAdapter=new FragmentBigImagesAdapter(this);
        imageRc.setAdapter(fragmentBigImagesAdapter);
        fragmentBigImagesAdapter.setData(listExtra);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper settles each fling on a single page, so the positions read in onFling
        // refer to whole pages.
        snapHelper.attachToRecyclerView(imageRc);
        // Jumps straight to the starting image without a scroll animation.
        imageRc.scrollToPosition(index);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before normal dispatch, so flings are caught even while the
        // RecyclerView uses them to scroll. The return value still comes from super.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            float x = e2.getX() - e1.getX();
            float y = e2.getY() - e1.getY();
            // Horizontal travel over 50 px counts as a swipe. A positive x means the finger moved
            // right, toward earlier pages.
            if (x > 50) {
                Log.e("TAG", "onFling: 右滑"+linearLayoutManager.findLastCompletelyVisibleItemPosition() );
                // Example: with page 0 fully visible, the first right fling sets rightMove to 1
                // and the list cannot scroll further; a second sets it to 2 and closes the viewer.
                // If no item is fully visible, the position is -1 and the count resets.
                if(linearLayoutManager.findLastCompletelyVisibleItemPosition()==0){
                    rightMove++;
                } else{
                    rightMove=0;
                }
                liftMove=0;
                if(rightMove>1){
                    finish();
                }
            } else if (x < -50) {
                Log.e("TAG", "onFling: 左滑"+linearLayoutManager.findLastCompletelyVisibleItemPosition() );
                // Mirrors the right-fling case at the last page, size - 1. For example, with 3
                // images, two left flings while page 2 is fully visible close the viewer.
                if(linearLayoutManager.findLastCompletelyVisibleItemPosition()==listExtra.size()-1){
                    liftMove++;
                } else{
                    liftMove=0;
                }
                rightMove=0;
                if(liftMove>1){
                    finish();
                }
            }else  if(Math.abs(y)>Math.abs(x)&&Math.abs(x)<50){
                //上下滑点击
                Log.e("TAG", "onFling: 上下滑点击" +linearLayoutManager.findLastCompletelyVisibleItemPosition());
                finish();
            }
            // Returning true only reports the fling as handled; it does not stop the event from
            // reaching the views.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.e("TAG", "onFling: 点击"+linearLayoutManager.findLastCompletelyVisibleItemPosition() );
            finish();
            return true;
        }
    };
}
