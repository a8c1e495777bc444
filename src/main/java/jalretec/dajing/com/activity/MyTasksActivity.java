/*
 * The patrol hub's "my tasks" screen (ll_task / ll_task2, for is_js "2" and "3"): the patrol tabs
 * of PatrolManagementActivity, each given lx "2", the list type of the tasks assigned to the user,
 * for which MyTaskTwoFragment enables patrolling.
 */
package jalretec.dajing.com.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import jalretec.dajing.com.R;
import jalretec.dajing.com.base.NoLoginBaseFragmentAC;
import jalretec.dajing.com.fragment.MyTaskThreeFragment;
import jalretec.dajing.com.fragment.MyTaskTwoFragment;
import jalretec.dajing.com.fragment.PatrolInformationFourFragment;
import jalretec.dajing.com.fragment.PatrolInformationOneFragment;
import jalretec.dajing.com.views.widgets.XTabLayout;

public class MyTasksActivity extends NoLoginBaseFragmentAC {
    /**
     * Parallel to stringList: the fragment at index i gets the tab title at index i.
     */
    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> stringList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tasks);
        XTabLayout tablayout = findViewById(R.id.tablayout);
        ViewPager viewpager = findViewById(R.id.viewpager);
        // The back row closes the screen.
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PatrolInformationOneFragment one = new PatrolInformationOneFragment();
        // Every tab gets lx "2" before it is added to the pager, so each list loads the tasks
        // assigned to the user.
        one.setLx("2");
        mFragments.add(one);
        stringList.add("巡查记录");
        MyTaskTwoFragment two = new MyTaskTwoFragment();
        two.setLx("2");
        mFragments.add(two);
        stringList.add("进行中");
        MyTaskThreeFragment three = new MyTaskThreeFragment();
        three.setLx("2");
        mFragments.add(three);
        stringList.add("巡查计划");
        PatrolInformationFourFragment four = new PatrolInformationFourFragment();
        four.setLx("2");
        mFragments.add(four);
        stringList.add("巡查点");
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return stringList.get(position);
            }
        });
        // A limit of 1 keeps the pages next to the current one alive; pages further away can lose
        // their views and rebuild them when the user comes back.
        viewpager.setOffscreenPageLimit(1);
        tablayout.setupWithViewPager(viewpager);
        // Opens on the in-progress tab, as PatrolManagementActivity does.
        viewpager.setCurrentItem(1);
    }
}
