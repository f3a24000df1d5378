/*
 * Shows a user-home panel with three child pages (user info, order list and referees), each built
 * from the mobile number and type of the locally stored user. The pages sit in a
 * NoScrollViewPager, and the radio group above it picks which page is shown. Users whose type is
 * not "0" see the info button relabelled as merchant information.
 */
package com.lanrorio.fragment;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanrorio.R;
import com.lanrorio.adapter.BaseFragmentAdapter;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.view.NoScrollViewPager;
import com.lanrorio.vo.UserVO;

import java.util.ArrayList;
import java.util.List;

public class LiveUserHomeLeftFragment extends LiveUserHomeBaseFragment {

    public static final String TAG = LiveUserHomeLeftFragment.class.getSimpleName();

    /**
     * Page order here fixes the pager indexes used by the radio listener: 0 is user info, 1 is
     * orders and 2 is referees.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private UserVO userVO;

    private RadioGroup rg;
    private RadioButton rb_my_cars;
    private RadioButton rb_comment;
    private RadioButton rb_info;
    private NoScrollViewPager viewPager;

    private BaseFragmentAdapter baseFragmentAdapter;


    @Override
    protected int onCreateContentView() {
        return R.layout.frag_user_home_left;
    }

    @Override
    protected void init() {
        super.init();
        // This must run before bindData, which reads the mobile number and type from this record;
        // a null result would throw there.
        userVO = UserModelDao.queryUserVO();

        rg = (RadioGroup) findViewById(R.id.rg);
        rb_my_cars = (RadioButton) findViewById(R.id.rb_my_cars);
        rb_comment = (RadioButton) findViewById(R.id.rb_comment);
        rb_info = (RadioButton) findViewById(R.id.rb_info);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        // This runs only after every view lookup, because bindData relabels rb_info and installs
        // the pager's adapter.
        bindData();

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rb_info shows page 0, rb_call page 1 and rb_my_cars page 2; any other checked id
                // leaves the page unchanged.
                switch (checkedId) {
                    case R.id.rb_call:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.rb_info:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rb_my_cars:
                        viewPager.setCurrentItem(2);
                        break;
                }
            }
        });

    }

    private void bindData() {
        fragments.add(UserInfoFragment.newInstance(userVO.getMobile(), userVO.getType()));
        fragments.add(OrderListFragment.newInstance(userVO.getMobile(), userVO.getType()));
        fragments.add(MyRefereesFragment.newInstance(userVO.getMobile(), userVO.getType()));

        // A type of "0" keeps the layout's label; any other value, including null, gets the
        // merchant label, since "0".equals(null) is false.
        if (!"0".equals(userVO.getType())) {
            rb_info.setText("商家信息");
        }

        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        baseFragmentAdapter = new BaseFragmentAdapter(fragments, getChildFragmentManager());
        viewPager.setAdapter(baseFragmentAdapter);

    }

    /**
     * A mutable key/value pair with no validation; both fields start as null.
     */
    public static class ItemUserModel {

        private String key;

        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
