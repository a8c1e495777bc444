/*
 * Shows a title bar and sends each tap on its left text or right icon to the host activity's back
 * handling. onCreateView inflates the layout and initView finds the title before the click
 * listeners are attached, since they need that view.
 */
package jalretec.dajing.com.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.allen.library.SuperTextView;

import jalretec.dajing.com.R;

public class Plus_Compile extends Fragment {
    private View mView;
    /**
     * initView assigns all four. The layout's only SuperTextView is the title, so RightIcon1 to
     * RightIcon3 are the title itself.
     */
    private SuperTextView CompileTitle, RightIcon1, RightIcon2, RightIcon3;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout parameters of the root element are not resolved against
        // the container.
        mView = inflater.inflate(R.layout.activity_travel_spot_list,null);

        initView();

        STV_ClickListener();
        return mView;
    }

    private void initView() {
        CompileTitle = mView.findViewById(R.id.stv_plus_compile);
        RightIcon1 = RightIcon2 = RightIcon3 = CompileTitle;
    }

    private void STV_ClickListener() {
        // The left text leads back through the same helper as the right icon.
        CompileTitle.setLeftTvClickListener(new SuperTextView.OnLeftTvClickListener() {
            @Override
            public void onClickListener() {
                onClickRightIcon();
            }
        });

        // RightIcon1 to RightIcon3 are all the title, so each listener replaces the one before it;
        // all of them lead back.
        RightIcon1.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                onClickRightIcon();
            }
        });
        RightIcon2.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                onClickRightIcon();
            }
        });
        RightIcon3.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                onClickRightIcon();
            }
        });
    }

    private void onClickRightIcon() {
        // Going back is left to the host activity's own back handling instead of being done by the
        // fragment.
        getActivity().onBackPressed();
    }
}
