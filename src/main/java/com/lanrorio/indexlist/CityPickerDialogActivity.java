/*
 * Lets a driver add a truck to their account. On creation it requests the full truck list. It
 * turns each entry into a City tagged with an index letter and sorts the entries by the pinyin of
 * their first character. Only then does it attach CityPickerDialogFragment with that list, so the
 * picker does not appear before the request succeeds. The fragment reports the chosen truck and
 * two further selections through onPick, which builds the save request and asks for confirmation;
 * only the confirm button posts it, and a result code of 0 finishes the activity.
 */
package com.lanrorio.indexlist;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lanrorio.R;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.dialog.CustomPopup;
import com.lanrorio.indexlist.adapter.OnPickListener;
import com.lanrorio.indexlist.model.City;
import com.lanrorio.indexlist.pinyin.HanyuPinyin;
import com.lanrorio.model.RemindDialogInfo;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.presenter.zdw.ObserverOnce;
import com.lanrorio.utils.StatusBarUtil;
import com.lanrorio.utils.ToastUtil;
import com.lanrorio.vo.CustomCityData;
import com.lanrorio.vo.Result;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CityPickerDialogActivity extends AppCompatActivity implements OnPickListener {

    private CityPickerDialogFragment cityPickerFragment;
    private Toolbar mToolbar;
    private String letter;
    /**
     * Entries built from the server reply. They are filled in onResponse, sorted in place, then
     * handed to the fragment as its list.
     */
    private List<City> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightStatusBar(this, true, false);
        setContentView(R.layout.dialog_city_picker);

        // The request is started before the toolbar is set up. The reply arrives asynchronously,
        // so the fragment is attached later from the network callback rather than here.
        initTuckData();

        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        mToolbar.setNavigationIcon(R.mipmap.icon_back3);
        mToolbar.setTitle("添加爱车");
        //设置 Toolbar 为 标题栏
        setSupportActionBar(mToolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Once the toolbar is the action bar, its navigation icon reports as android.R.id.home, so
        // back just closes the screen.
        if (id == android.R.id.home) {
            finish();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initTuckData() {
        HashMap<String, String> hashMap = new HashMap<>();

        HttpPresenter.getInstance().postObservable("sxdmaintain/getAllTruck", hashMap)
                .map(responseBody -> {
                    // An anonymous TypeToken keeps the generic type, so Gson builds the list
                    // elements as CustomCityData instead of plain maps.
                    Type type = new TypeToken<Result<List<CustomCityData>>>() {
                    }.getType();
                    Result result = new Gson().fromJson(responseBody, type);

                    return (List<CustomCityData>) result.getData();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObserverOnce<List<CustomCityData>>() {
                    @Override
                    protected void onResponse(List<CustomCityData> customCityData) {

                        for (int i = 0; i < customCityData.size(); i++) {
                            Gson gson = new Gson();
                            CustomCityData data1 = customCityData.get(i);
                            // The name fills both name arguments and the server id is passed as
                            // well. The entry's own sub-list is stored as a JSON string.
                            City city = new City(data1.getName(), data1.getName(), getLetter(data1.getName()), data1.getId(), gson.toJson(data1.getList()));
                            data.add(city);
                        }

                        // Sorting must happen before setCities, because the fragment copies this
                        // order into its list and section index.
                        Collections.sort(data, new UserComparator());

                        cityPickerFragment = CityPickerDialogFragment.newInstance();
                        cityPickerFragment.setCities(data);
                        cityPickerFragment.setOnPickListener(CityPickerDialogActivity.this);

                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.contentView, cityPickerFragment);
                        // Committing while allowing state loss avoids the exception a plain commit
                        // throws if the reply lands after the activity has saved its state.
                        transaction.commitAllowingStateLoss();
                    }
                });
    }


    /**
     * Derives the index-bar letter from the first character of the name's pinyin. A result
     * starting with "b" gives "B", one starting with a digit or symbol gives "#", and an empty
     * result also gives "#". The value is also left in the letter field.
     */
    private String getLetter(String name) {
        String character = HanyuPinyin.getInstance().getCharacterPinYin(name);

        if (character.length() > 0) {
            String substring = character.substring(0, 1).toUpperCase();
            if (substring.matches("[A-Z]")) {
                letter = substring.toUpperCase();
            } else {
                letter = "#";
            }
            return letter;
        }
        return "#";
    }


    @Override
    public void onPick(com.lanrorio.indexlist.model.City city, CustomCityData data, CustomCityData data2) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The driver phone comes from the stored user, and the truck code and the two drawer
        // selections supply the ids.
        hashMap.put("driverphone", UserModelDao.queryUserVO().getMobile());
        hashMap.put("truckid", city.getCode());
        hashMap.put("engineid", data.getId());
        hashMap.put("versionid", data2.getId());
        showCommentDialog(hashMap, city.getName(), data.getName(), data2.getName());

    }

    /**
     * 弹出车辆信息核对确认框
     */
    private void showCommentDialog(HashMap<String, String> hashMap, String name1, String name2, String name3) {
        // The warning lists the three names joined by hyphens, so names A, B and C show as
        // (A-B-C). This lets the driver check the full combination before saving.
        RemindDialogInfo remindDialogInfo = new RemindDialogInfo("请仔细核对车辆信息", "车辆不匹配油品会导致风险！（" + name1 + "-" + name2 + "-" + name3 + "）", "重新核对", "核对无误");
        CustomPopup noticePopup = new CustomPopup(this, remindDialogInfo);
        new XPopup.Builder(this).asCustom(noticePopup).show();
        noticePopup.setOnClickListener(new CustomPopup.OnClickListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                // Only the confirm button sends the save, and the captured map is posted
                // unchanged.
                HttpPresenter.getInstance().postObservable("sxdmaintain/addMyTruck", hashMap)
                        .map(new Function<String, Integer>() {
                            @Override
                            public Integer apply(String s) throws Exception {
                                Type type = new TypeToken<Result>() {
                                }.getType();
                                Result result = new Gson().fromJson(s, type);
                                // Only the result code is kept; the response's data is ignored.
                                return result.getCode();
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ObserverOnce<Integer>() {
                            @Override
                            protected void onResponse(Integer integer) {
                                // The screen closes once the truck is saved; a refused save keeps
                                // it open and says so.
                                if (integer == 0) {
                                    finish();
                                } else {
                                    ToastUtil.show("添加失败");
                                }
                            }
                        });

            }
        });
    }
}
