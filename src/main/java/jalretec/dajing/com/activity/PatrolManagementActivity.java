/*
 * Shows the patrol management screen: four tabs over a ViewPager, each fragment given lx "3",
 * opening on the second tab. The header and bottom buttons start the permission screen, a new
 * patrol task or a new patrol point. Each of the last two gets lx "3" along with flags asking for
 * add mode with editing enabled. The pager adapter reads the same parallel fragment and title
 * lists that initViewSet fills.
 */
package jalretec.dajing.com.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.NoLoginBaseFragmentAC;
import jalretec.dajing.com.fragment.MyTaskThreeFragment;
import jalretec.dajing.com.fragment.MyTaskTwoFragment;
import jalretec.dajing.com.fragment.PatrolInformationFourFragment;
import jalretec.dajing.com.fragment.PatrolInformationFragment;
import jalretec.dajing.com.fragment.PatrolInformationOneFragment;
import jalretec.dajing.com.util.ActivityUtil;
import jalretec.dajing.com.views.widgets.XTabLayout;

public class PatrolManagementActivity extends NoLoginBaseFragmentAC {
    @BindView(R.id.tablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_add_people)
    LinearLayout llAddPeople;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Parallel lists: the fragment and title at the same index form one tab, so both are appended
     * together.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    PatrolInformationFragment PatrolInformationFragment1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol_management);
        ButterKnife.bind(this);
        initViewSet();
    }

    /**
     * Kept apart from the overloaded handler below; ButterKnife routes ll_add_people here by its
     * id.
     */
    @OnClick(R.id.ll_add_people)
    public void onViewClicked() {
        ActivityUtil.startActivity(this, PermissionSetActivity.class);

    }

    private void initViewSet() {
        // Every tab on this screen gets lx "3", unlike the same fragments elsewhere, which receive
        // other values.
        PatrolInformationOneFragment PatrolInformationFragment1 = new PatrolInformationOneFragment();
        PatrolInformationFragment1.setLx("3");
        mFragments.add(PatrolInformationFragment1);
        stringList.add("巡查记录");
        MyTaskTwoFragment twoFragment = new MyTaskTwoFragment();
        twoFragment.setLx("3");
        mFragments.add(twoFragment);

        stringList.add("进行中");
        MyTaskThreeFragment threeFragment = new MyTaskThreeFragment();
        threeFragment.setLx("3");
        mFragments.add(threeFragment);
        stringList.add("巡查计划");
        PatrolInformationFourFragment PatrolInformationFragment4 = new PatrolInformationFourFragment();
        PatrolInformationFragment4.setLx("3");
        mFragments.add(PatrolInformationFragment4);
        stringList.add("巡查点");

        IndexPagerAdapter indexPagerAdapter = new IndexPagerAdapter(getSupportFragmentManager(), stringList, mFragments);
        viewpager.setAdapter(indexPagerAdapter);
        // Keeps one page on each side of the current one attached.
        viewpager.setOffscreenPageLimit(1);

        tablayout.setupWithViewPager(viewpager);
        // Called after setupWithViewPager so the tab strip follows the pager to index 1, the
        // second tab.
        viewpager.setCurrentItem(1);


    }

    /**
     * Page fragments are read from the outer mFragments by position, while the count and titles
     * come from titleList; both are the same-length lists built in initViewSet.
     */
    class IndexPagerAdapter extends FragmentPagerAdapter {
        private List<String> titleList;
        private List<Fragment> fragmentList;

        public IndexPagerAdapter(FragmentManager fm, List<String> titleList, List<Fragment> fragmentList) {
            super(fm);
            this.titleList = titleList;
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return titleList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

        }
    }

    /**
     * Back closes this screen; the two other buttons each start an add screen with lx "3",
     * isAddNew true and isModifyEnable true.
     */
    @OnClick({R.id.rl_back, R.id.ll_management, R.id.ll_addxc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_management:
                Intent intent = new Intent(this, AddPatrolPointTaskActivity.class);
                intent.putExtra("lx", "3");
                intent.putExtra("isAddNew", true);
                intent.putExtra("isModifyEnable",true);
                startActivity(intent);
                break;
            case R.id.ll_addxc:
                Intent in = new Intent(PatrolManagementActivity.this, AddPatrolPointActivity.class);
                // The new point is opened with an empty id, alongside the same add and edit flags
                // as the task button.
                in.putExtra("id", "");
                in.putExtra("lx", "3");
                in.putExtra("isModifyEnable",true);
                in.putExtra("isAddNew", true);
                startActivity(in);
                break;
        }
    }
}
