/*
 * Driver home page fragment showing the user's name and avatar, follow and fan counts, the default
 * truck card and a set of shortcut buttons. onCreateView inflates the layout and binds the fields.
 * onViewCreated registers for EventBus events, reads the user's mobile number, wires the click
 * handlers and starts the profile and truck loads. The profile load is a two-step chain in which
 * initData stores the start model and then initFans uses it to fetch the counts. It runs again on
 * every resume and on every EditProfile event. The order buttons do not open screens here; they
 * post EByDriverController events with a status code, and onDestroy releases the bindings and the
 * EventBus registration.
 */
package com.lanrorio.zdw.module.homePage;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrorio.R;
import com.lanrorio.activity.FollowFansActivity;
import com.lanrorio.activity.LiveMainMeActivity;
import com.lanrorio.activity.RepairFavActivity;
import com.lanrorio.activity.TruckSelectActivity;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.event.EByDriverController;
import com.lanrorio.event.EditProfile;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.AppManager;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.NetUtils;
import com.lanrorio.view.RoundImageView;
import com.lanrorio.vo.Result;
import com.lanrorio.vo.SxdMaintainMyTruckVO;
import com.lanrorio.zdw.module.Shop.ShopWebActivity;
import com.lanrorio.zdw.module.editInfo.SettingActivity;
import com.lanrorio.zdw.module.homePage.model.HomePageModel;
import com.lanrorio.zdw.module.homePage.model.HomePageStartModel;
import com.lanrorio.zdw.presenter.LivePresenter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DriverHomePageFragment extends Fragment {

  /**
   * Returned by ButterKnife.bind in onCreateView and released in onDestroy.
   */
  private Unbinder unbinder;
  @BindView(R.id.relativeLayout)
  RelativeLayout relativeLayout;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view=inflater.inflate(R.layout.activity_driver_home_page_512,container,false);
    // Binding has to finish here because onViewCreated uses the bound fields at once.
    unbinder=ButterKnife.bind(this,view);
    return view;
  }
  @BindView(R.id.tv_name) TextView tv_name;

  @BindView(R.id.rb_dfk) RadioButton tv_1;
  @BindView(R.id.rb_djd) RadioButton rb_djd;
  @BindView(R.id.rb_ywc) RadioButton rb_ywc;
  @BindView(R.id.rb_jxz) RadioButton rb_jxz;
  @BindView(R.id.tv_fans) TextView tv_fans;
  @BindView(R.id.tv_follow) TextView tv_follow;
  @BindView(R.id.ll_fav) LinearLayout ll_fav;
  @BindView(R.id.iv_head) RoundImageView iv_head;

  @BindView(R.id.ll_setting) LinearLayout ll_setting;

  @BindView(R.id.rl_by_bt)
  RelativeLayout rl_by_bt;
  @BindView(R.id.iv_truck_type) ImageView iv_truck_type;
  @BindView(R.id.iv_truck_by_right_black) ImageView iv_truck_by_right_black;
  @BindView(R.id.tv_truck_type) TextView tv_truck_type;
  @BindView(R.id.tv_truck_desp) TextView tv_truck_desp;

  @BindView(R.id.ll_jy) LinearLayout ll_jy;
  @BindView(R.id.ll_tel_400) LinearLayout ll_tel_400;
  @BindView(R.id.ll_shop_center) LinearLayout ll_shop_center;
  @BindView(R.id.ll_live_center) LinearLayout ll_live_center;
  @BindView(R.id.rg_order) RadioGroup rg_order;
  @BindView(R.id.tv_all_order) TextView tv_all_order;

  /**
   * Holds the most recent order event posted by the order controls.
   */
  private EByDriverController eByDriverController;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);

    // Read once before the listeners and loads because both the click handlers and initData use
    // this number.
    this.mobile = UserModelDao.queryUserVO().getMobile();

    initListener();
    initData();
    // The truck card is loaded only once per view. Later changes arrive through onActivityResult
    // after the user picks a truck.
    initMyTruck();

  }
  private void initListener() {
    ll_fav.setOnClickListener(v -> {
      RepairFavActivity.start(getActivity(),mobile);
    });

    rl_by_bt.setOnClickListener(v -> {
      // The picker's result is read in onActivityResult from the "selectTruck" extra.
      startActivityForResult(new Intent(getActivity(), TruckSelectActivity.class),12347);
    });
    ll_jy.setOnClickListener(v -> {
      // Posts code "10000" instead of an order status; the listener-side meaning lives with the
      // event's subscribers.
      EByDriverController eByDriverController = new EByDriverController("10000");
      EventBus.getDefault().post(eByDriverController);
    });
    ll_tel_400.setOnClickListener(v -> {
      IntentUtil.get().goServicePhone(getActivity());
    });
    ll_setting.setOnClickListener(v -> {

      SettingActivity.start(getActivity());
    });
    ll_shop_center.setOnClickListener(v -> {
      // Click tracking sends the user's mobile number and a page label before the shop page is
      // opened. The live centre button below does the same.
      Map<String, String> map = new HashMap<>();
      map.put("usermobile", mobile);
      map.put("pagename", "司机主页商城中心");
      NetUtils.sendButtonClick(map);

      ShopWebActivity.start(getActivity(),
          "http://www.mall-portal.example/shopxxb2b2c/member/index");
    });
    relativeLayout.setOnClickListener(v -> {
      // 跳关注与粉丝
      IntentUtil.get().goActivity(getActivity(), FollowFansActivity.class);
    });

    ll_live_center.setOnClickListener(v -> {
      Map<String, String> map = new HashMap<>();
      map.put("usermobile", mobile);
      map.put("pagename", "司机主页直播中心");
      NetUtils.sendButtonClick(map);

      startActivity(new Intent(getActivity(), LiveMainMeActivity.class));
    });
    tv_all_order.setOnClickListener(v -> {
      // Code "0" is posted for the full order list; the radio tabs below use "1" to "4".
      eByDriverController = new EByDriverController("0");
      EventBus.getDefault().post(eByDriverController);
    });
    rg_order.setOnCheckedChangeListener((group, checkedId) -> {
      // The tabs map rb_dfk to "1", rb_djd to "2", rb_jxz to "3" and rb_ywc to "4". Each posts its
      // code and then asks AppManager to finish the activities back to the main one.
      switch (checkedId) {
        case R.id.rb_dfk:
          eByDriverController = new EByDriverController("1");
          EventBus.getDefault().post(eByDriverController);
          AppManager.getAppManager().finishActivityToMain();
          break;
        case R.id.rb_djd:
          eByDriverController = new EByDriverController("2");
          EventBus.getDefault().post(eByDriverController);
          AppManager.getAppManager().finishActivityToMain();
          break;
        case R.id.rb_jxz:
          eByDriverController = new EByDriverController("3");
          EventBus.getDefault().post(eByDriverController);
          AppManager.getAppManager().finishActivityToMain();
          break;
        case R.id.rb_ywc:
          eByDriverController = new EByDriverController("4");
          EventBus.getDefault().post(eByDriverController);
          AppManager.getAppManager().finishActivityToMain();
          break;
      }
      // The tab is unchecked again, so tapping it next time fires a change once more.
      if (checkedId != -1) group.clearCheck();
    });
  }
  @Override
  public void onResume() {
    super.onResume();
    // On the first display this runs initData a second time after onViewCreated's call, so the
    // profile is fetched twice.
    initData();
  }
  /**
   * Written only by initData's response before initFans is called, so initFans always sees a
   * non-null model.
   */
  private HomePageStartModel lastStartModel;
  private String mobile;
  private void initData() {
    LivePresenter.generateHomePageStartModelWithPhone(mobile)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ObserverOnce<HomePageStartModel>() {
          @Override protected void onResponse(HomePageStartModel driverHomePageStartModel) {
            // A null response keeps whatever name, avatar and counts are already shown.
            if (driverHomePageStartModel == null) return;
            lastStartModel = driverHomePageStartModel;
            String nickname = lastStartModel.getNickName();
            String headImg = lastStartModel.getHeadImg();
            if (tv_name != null) tv_name.setText(nickname);
            // If the avatar fails to load, the launcher icon is shown instead.
            Glide.with(getActivity()).load(headImg)
                .apply(new RequestOptions().error(R.mipmap.ic_launcher))
                .into(iv_head);

            // The counts are fetched only after the start model has arrived because
            // HomePagePresenter.initData needs it.
            initFans();
          }
        });
  }

  private void initFans() {
    HomePagePresenter.initData(lastStartModel)
        .observeOn(AndroidSchedulers.mainThread()).subscribe(new ObserverOnce<HomePageModel>() {
      @Override protected void onResponse(HomePageModel responseContent) {
        // Each count is shown after its Chinese label, for example the follow label followed by
        // 12.
        tv_follow.setText("关注"+responseContent.getAttentionNum());
        tv_fans.setText("粉丝"+responseContent.getFansNum());
      }
    });

  }

  private void initMyTruck() {
    HashMap<String,String> map = new HashMap<String,String>();
    // The phone number is read again from the stored user here instead of the mobile field.
    map.put("driverphone", UserModelDao.queryUserVO().getMobile());
    HttpPresenter.getInstance().postObservable("sxdmaintain/queryAllMyTruck",map)
        .map(new Function <String, List<SxdMaintainMyTruckVO>>() {
            @Override
            public List<SxdMaintainMyTruckVO> apply(String str) throws Exception {
                // The TypeToken keeps the generic type Result<List<SxdMaintainMyTruckVO>> so Gson
                // can fill the nested list. The returned data list may be null.
                Type type = new TypeToken<Result<List<SxdMaintainMyTruckVO>>>() {}.getType();
                Result <List<SxdMaintainMyTruckVO>> result = new Gson().fromJson(str, type);
                return result.getData();
            }
        }).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ObserverOnce <List<SxdMaintainMyTruckVO>>() {
            @Override
            protected void onResponse(List<SxdMaintainMyTruckVO> sxdMaintainMyTruckVOS) {
                // With no trucks the card keeps its layout defaults.
                if(sxdMaintainMyTruckVOS==null||sxdMaintainMyTruckVOS.isEmpty()) {
                    return;
                }
                for(SxdMaintainMyTruckVO o:sxdMaintainMyTruckVOS){
                    // The first truck flagged "1" as default fills the card and the loop stops. If
                    // none is flagged, the card is left unchanged.
                    if("1".equals(o.getIsdefault())) {
                        tv_truck_type.setText(o.getTruckname() + "-" + o.getVersionname());
                        tv_truck_desp.setText(o.getEnginename());
                        iv_truck_by_right_black.setImageResource(R.mipmap.by_refresh);
                        // Context.getDrawable(int) exists only from API 21, so older devices keep
                        // the original background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            rl_by_bt.setBackground(getActivity().getDrawable(R.drawable.corners8_white_10dp));
                        }
                        RequestOptions options = new RequestOptions()
                                .error(R.mipmap.volvo);
                        // The image is looked up by truck id, with the volvo mipmap shown if the
                        // load fails.
                        String url= "http://truck-images.example/truck/" + o.getTruckid() + ".png";
                        Glide.with(getActivity()).load(url).apply(options).into(iv_truck_type);
                        break;
                    }
                }
            }
        });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Without a result intent there is no truck to show. The request code is not checked, so any
    // result carrying a "selectTruck" extra updates the card.
    if(data==null){
      return;
    }
    SxdMaintainMyTruckVO newTruck=(SxdMaintainMyTruckVO)data.getSerializableExtra("selectTruck");
    if(newTruck!=null){
      tv_truck_type.setText(newTruck.getTruckname()+"-"+newTruck.getVersionname());
      tv_truck_desp.setText(newTruck.getEnginename());
      iv_truck_by_right_black.setImageResource(R.mipmap.by_refresh);
      rl_by_bt.setBackground(getActivity().getDrawable(R.drawable.corners8_white_10dp));
      RequestOptions options = new RequestOptions()
              .error(R.mipmap.volvo);
      String url= "http://truck-images.example/truck/" + newTruck.getTruckid() + ".png";
      Glide.with(getActivity()).load(url).apply(options).into(iv_truck_type);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMainThread(EditProfile editProfile) {
    // A profile edit elsewhere reloads the name, avatar and counts through the same chain as
    // onResume.
    initData();
  }



  @Override
  public void onDestroy() {
    super.onDestroy();
    // The unbinder is null if onCreateView never ran.
    if (unbinder != null) {
      //解除绑定
      unbinder.unbind();
    }

    // Pairs with the registration in onViewCreated, so no further events reach this fragment.
    EventBus.getDefault().unregister(this);
  }
}
