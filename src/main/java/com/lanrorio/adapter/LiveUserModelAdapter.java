/*
 * Binds the rows of a follow list of users to the item_live_focus_follow layout, filling each
 * row's avatar, nickname, signature, sex icon and level icon from its UserModel. When the adapter
 * is built with showPhone true, each row shows a phone icon. Tapping that icon posts the row's
 * user id to the server, parses the mobile number from the JSON reply with Gson, and opens the
 * phone dialer with that number on the main thread. The logged-in user is read once in the
 * constructor and kept for the adapter's lifetime. Row taps go to a listener registered through
 * setOnItemClickListener. clickIvFocus sends a follow request and rebinds a single row from the
 * reply.
 */
package com.lanrorio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bogokj.library.utils.SDViewBinder;
import com.bogokj.library.utils.SDViewUtil;
import com.bogokj.library.utils.ViewHolder;
import com.lanrorio.R;
import com.lanrorio.common.CommonInterface;
import com.lanrorio.dao.UserModelDao;
import com.lanrorio.model.App_followActModel;
import com.lanrorio.model.UserModel;
import com.lanrorio.presenter.zdw.DefaultObserverOnce;
import com.lanrorio.presenter.zdw.HttpPresenter;
import com.lanrorio.utils.GlideUtil;
import com.lanrorio.zdw.model.Test;
import com.belderex.hybrid.http.AppRequestCallback;
import com.fanwe.library.adapter.SDSimpleAdapter;
import com.fanwe.library.adapter.http.model.SDResponse;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

/**
 * 关注列表数据适配器
 *
 */
public class LiveUserModelAdapter extends SDSimpleAdapter<UserModel> {

    /**
     * Listener for taps on a whole row. It is null until setOnItemClickListener is called, and
     * bindData attaches a row click handler only while it is non-null.
     */
    private OnItemClickListener onItemClickListener;
    /**
     * Decides whether bindData turns the phone icon on. It is fixed at construction and stays
     * false unless the three-argument constructor passes true.
     */
    private  boolean mShowPhone=false;
    /**
     * Logged-in user, read from UserModelDao once per adapter. It may be null, which bindData
     * checks before comparing ids.
     */
    private UserModel user;
    /**
     * Builds the adapter with the phone icon's visibility left as the layout defines it.
     */
    public LiveUserModelAdapter(List<UserModel> listModel, Activity activity) {
        super(listModel, activity);
        user = UserModelDao.query();
    }

    /**
     * Same as the two-argument constructor, but a true showPhone makes every bound row show its
     * phone icon.
     */
    public LiveUserModelAdapter(List<UserModel> listModel, Activity activity,
                                             boolean showPhone) {
        super(listModel, activity);
        user = UserModelDao.query();
        mShowPhone=showPhone;
    }

    /**
     * Should be called before rows are bound, because a row bound while the listener is null gets
     * no row click handler until it is bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback that receives the tapped row's model and its adapter position.
     */
    public interface OnItemClickListener {
        void OnItemClick(UserModel model, int position);
    }

    /**
     * Every row uses the same layout, whatever its position.
     */
    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_live_focus_follow;
    }


    /**
     * Called for each visible row, possibly with a recycled convertView, so any view whose state
     * can differ between rows must be set in both branches. model and position are final so that
     * the click handlers created here keep the values from this binding.
     */
    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final UserModel model) {
        ImageView civ_v_icon = (ImageView) ViewHolder.get(R.id.civ_v_icon, convertView);
        // The verified icon is hidden on every row, whatever the model holds.
        SDViewUtil.setGone(civ_v_icon);
        ImageView phone_icon = (ImageView) ViewHolder.get(R.id.iv_phone, convertView);
        // This only turns the icon on; when mShowPhone is false, the icon keeps the visibility set
        // in the layout.
        if(mShowPhone){
            phone_icon.setVisibility(View.VISIBLE);
        }
        // The listener is attached on every bind, so on a recycled row the icon always dials the
        // user of the row's current model.
        phone_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查询主播手机号后拨号
                HashMap<String,String> params=new HashMap<>();
                // The server is asked for the number using this row's user id, sent under the key
                // id.
                params.put("id",model.getUser_id());
                // The post yields an Observable of the raw response body as a string. The chain
                // below turns that body into a phone number and then dials it.
                HttpPresenter.getInstance().postObservable("apiUsers/queryMobileByLiveId", params)
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String s) throws Exception {
                                // Parses the whole body into the local Model envelope and takes
                                // data.mobile. If data is missing, getData returns null and the
                                // NullPointerException thrown here is handed by RxJava to the
                                // subscriber as an error, so no dial intent is sent.
                                Model model=new Gson().fromJson(s, Model.class);
                                return model.getData().getMobile();
                            }

                           // Envelope matching the response's top-level JSON fields code, msg and
                           // data, which Gson fills by field name. apply reads only data.
                           class Model{

                               private int code;
                               private String msg;
                               private Test.DataBean data;

                               public int getCode() {
                                   return code;
                               }

                               public void setCode(int code) {
                                   this.code = code;
                               }

                               public String getMsg() {
                                   return msg;
                               }

                               public void setMsg(String msg) {
                                   this.msg = msg;
                               }

                               public Test.DataBean getData() {
                                   return data;
                               }

                               public void setData(Test.DataBean data) {
                                   this.data = data;
                               }

                               /**
                                * Bean shaped for Gson. Fields typed Object accept whatever JSON
                                * value arrives (string, number, list or map), while headimg,
                                * mobile, thumbnail and videourl are typed as String.
                                */
                               class DataBean {

                                   private Object accumulatepoints;
                                   private Object address;
                                   private Object brand;
                                   private Object brandid;
                                   private Object callFlag;
                                   private Object callflag;
                                   private Object carlicensea;
                                   private Object carlicenseb;
                                   private Object carnum;
                                   private Object city;
                                   private Object cookie;
                                   private Object fansNum;
                                   private Object followNum;
                                   private String headimg;
                                   private Object id;
                                   private Object insurerid;
                                   private Object introduction;
                                   private Object latitude;
                                   private Object license;
                                   private Object location;
                                   private Object logintime;
                                   private Object longitude;
                                   private Object mainproject;
                                   private String mobile;
                                   private Object mode;
                                   private Object nickname;
                                   private Object num;
                                   private Object password;
                                   private Object phone;
                                   private Object referee;
                                   private Object refereeNickname;
                                   private Object regid;
                                   private Object registercity;
                                   private Object regtime;
                                   private Object sales;
                                   private Object shopid;
                                   private Object star;
                                   private Object status;
                                   private Object storeVO;
                                   private Object techniciannum;
                                   private String thumbnail;
                                   private Object type;
                                   private Object userId;
                                   private String videourl;

                                   public String getMobile() {
                                       return mobile;
                                   }

                                   public void setMobile(String mobile) {
                                       this.mobile = mobile;
                                   }

                                   public Object getNickname() {
                                       return nickname;
                                   }

                                   public void setNickname(Object nickname) {
                                       this.nickname = nickname;
                                   }

                                   public Object getPassword() {
                                       return password;
                                   }

                                   public void setPassword(Object password) {
                                       this.password = password;
                                   }

                                   public String getHeadimg() {
                                       return headimg;
                                   }

                                   public void setHeadimg(String headimg) {
                                       this.headimg = headimg;
                                   }

                                   public Object getReferee() {
                                       return referee;
                                   }

                                   public void setReferee(Object referee) {
                                       this.referee = referee;
                                   }

                                   public String getThumbnail() {
                                       return thumbnail;
                                   }

                                   public void setThumbnail(String thumbnail) {
                                       this.thumbnail = thumbnail;
                                   }

                                   public String getVideourl() {
                                       return videourl;
                                   }

                                   public void setVideourl(String videourl) {
                                       this.videourl = videourl;
                                   }

                                   public Object getLongitude() {
                                       return longitude;
                                   }

                                   public void setLongitude(Object longitude) {
                                       this.longitude = longitude;
                                   }

                                   public Object getLatitude() {
                                       return latitude;
                                   }

                                   public void setLatitude(Object latitude) {
                                       this.latitude = latitude;
                                   }

                                   public Object getLocation() {
                                       return location;
                                   }

                                   public void setLocation(Object location) {
                                       this.location = location;
                                   }

                                   public Object getRegid() {
                                       return regid;
                                   }

                                   public void setRegid(Object regid) {
                                       this.regid = regid;
                                   }

                                   public Object getRegtime() {
                                       return regtime;
                                   }

                                   public void setRegtime(Object regtime) {
                                       this.regtime = regtime;
                                   }

                                   public Object getType() {
                                       return type;
                                   }

                                   public void setType(Object type) {
                                       this.type = type;
                                   }

                                   public Object getAccumulatepoints() {
                                       return accumulatepoints;
                                   }

                                   public void setAccumulatepoints(Object accumulatepoints) {
                                       this.accumulatepoints = accumulatepoints;
                                   }

                                   public Object getStatus() {
                                       return status;
                                   }

                                   public void setStatus(Object status) {
                                       this.status = status;
                                   }

                                   public Object getStar() {
                                       return star;
                                   }

                                   public void setStar(Object star) {
                                       this.star = star;
                                   }

                                   public Object getRefereeNickname() {
                                       return refereeNickname;
                                   }

                                   public void setRefereeNickname(Object refereeNickname) {
                                       this.refereeNickname = refereeNickname;
                                   }

                                   public Object getCity() {
                                       return city;
                                   }

                                   public void setCity(Object city) {
                                       this.city = city;
                                   }

                                   public Object getAddress() {
                                       return address;
                                   }

                                   public void setAddress(Object address) {
                                       this.address = address;
                                   }

                                   public Object getIntroduction() {
                                       return introduction;
                                   }

                                   public void setIntroduction(Object introduction) {
                                       this.introduction = introduction;
                                   }

                                   public Object getCookie() {
                                       return cookie;
                                   }

                                   public void setCookie(Object cookie) {
                                       this.cookie = cookie;
                                   }

                                   public Object getFansNum() {
                                       return fansNum;
                                   }

                                   public void setFansNum(Object fansNum) {
                                       this.fansNum = fansNum;
                                   }

                                   public Object getFollowNum() {
                                       return followNum;
                                   }

                                   public void setFollowNum(Object followNum) {
                                       this.followNum = followNum;
                                   }

                                   public Object getShopid() {
                                       return shopid;
                                   }

                                   public void setShopid(Object shopid) {
                                       this.shopid = shopid;
                                   }

                                   public Object getNum() {
                                       return num;
                                   }

                                   public void setNum(Object num) {
                                       this.num = num;
                                   }

                                   public Object getCallflag() {
                                       return callflag;
                                   }

                                   public void setCallflag(Object callflag) {
                                       this.callflag = callflag;
                                   }

                                   public Object getBrandid() {
                                       return brandid;
                                   }

                                   public void setBrandid(Object brandid) {
                                       this.brandid = brandid;
                                   }

                                   public Object getInsurerid() {
                                       return insurerid;
                                   }

                                   public void setInsurerid(Object insurerid) {
                                       this.insurerid = insurerid;
                                   }

                                   public Object getCarnum() {
                                       return carnum;
                                   }

                                   public void setCarnum(Object carnum) {
                                       this.carnum = carnum;
                                   }

                                   public Object getBrand() {
                                       return brand;
                                   }

                                   public void setBrand(Object brand) {
                                       this.brand = brand;
                                   }

                                   public Object getMode() {
                                       return mode;
                                   }

                                   public void setMode(Object mode) {
                                       this.mode = mode;
                                   }

                                   public Object getTechniciannum() {
                                       return techniciannum;
                                   }

                                   public void setTechniciannum(Object techniciannum) {
                                       this.techniciannum = techniciannum;
                                   }

                                   public Object getCarlicensea() {
                                       return carlicensea;
                                   }

                                   public void setCarlicensea(Object carlicensea) {
                                       this.carlicensea = carlicensea;
                                   }

                                   public Object getCarlicenseb() {
                                       return carlicenseb;
                                   }

                                   public void setCarlicenseb(Object carlicenseb) {
                                       this.carlicenseb = carlicenseb;
                                   }

                                   public Object getLicense() {
                                       return license;
                                   }

                                   public void setLicense(Object license) {
                                       this.license = license;
                                   }

                                   public Object getPhone() {
                                       return phone;
                                   }

                                   public void setPhone(Object phone) {
                                       this.phone = phone;
                                   }

                                   public Object getSales() {
                                       return sales;
                                   }

                                   public void setSales(Object sales) {
                                       this.sales = sales;
                                   }

                                   public Object getCallFlag() {
                                       return callFlag;
                                   }

                                   public void setCallFlag(Object callFlag) {
                                       this.callFlag = callFlag;
                                   }

                                   public Object getUserId() {
                                       return userId;
                                   }

                                   public void setUserId(Object userId) {
                                       this.userId = userId;
                                   }

                                   public Object getId() {
                                       return id;
                                   }

                                   public void setId(Object id) {
                                       this.id = id;
                                   }

                                   public Object getMainproject() {
                                       return mainproject;
                                   }

                                   public void setMainproject(Object mainproject) {
                                       this.mainproject = mainproject;
                                   }

                                   public Object getRegistercity() {
                                       return registercity;
                                   }

                                   public void setRegistercity(Object registercity) {
                                       this.registercity = registercity;
                                   }

                                   public Object getLogintime() {
                                       return logintime;
                                   }

                                   public void setLogintime(Object logintime) {
                                       this.logintime = logintime;
                                   }

                                   public Object getStoreVO() {
                                       return storeVO;
                                   }

                                   public void setStoreVO(Object storeVO) {
                                       this.storeVO = storeVO;
                                   }
                               }
                           }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<String>() {

                            // Runs on the main thread because of the observeOn above. observeOn
                            // moves only the steps after it, not the parsing in map.
                            @Override
                            public void accept(String mobile) throws Exception {
                                // ACTION_DIAL only opens the dialer with the number filled in. The
                                // user still has to press call, so no call permission is involved.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                // Builds a tel: URI from the parsed number; for example, 12345
                                // becomes tel:12345.
                                intent.setData(Uri.parse("tel:" + mobile));
                                // The dialer is started from the context of the row view that was
                                // bound.
                                convertView.getContext().startActivity(intent);
                            }
                        })
                        .subscribe(new DefaultObserverOnce<String>(  ));
            }
        });
        ImageView civ_head_image = (ImageView) ViewHolder.get(R.id.civ_head_image, convertView);
        TextView tv_nick_name = (TextView) ViewHolder.get(R.id.tv_nick_name, convertView);
        TextView tv_signature = (TextView) ViewHolder.get(R.id.tv_signature, convertView);
        ImageView iv_global_male = (ImageView) ViewHolder.get(R.id.iv_global_male, convertView);
        ImageView iv_rank = (ImageView) ViewHolder.get(R.id.iv_rank, convertView);
        View view_stroke_line = ViewHolder.get(R.id.view_stroke_line, convertView);

        // The avatar is reloaded on every bind, so a recycled row never keeps the previous user's
        // picture.
        GlideUtil.loadHeadImage(model.getHead_image()).into(civ_head_image);
        // Nickname and signature are set on every bind for the same recycling reason.
        SDViewBinder.setTextView(tv_nick_name, model.getNick_name());
        SDViewBinder.setTextView(tv_signature, model.getSignature());

        // A sex value of 1 or more shows the icon chosen by getSexResId, and 0 or a negative value
        // hides it. Both branches are needed because a recycled row may still show the previous
        // user's icon.
        if (model.getSex() > 0) {
            SDViewUtil.setVisible(iv_global_male);
            iv_global_male.setImageResource(model.getSexResId());
        } else {
            SDViewUtil.setGone(iv_global_male);
        }
        // The level image is replaced on every bind, so it never keeps the previous row's level.
        iv_rank.setImageResource(model.getLevelImageResId());

        int has_focus = model.getFollow_id();

        // The divider under a row is hidden only for the last row. With 5 rows, getCount() - 1 is
        // 4, so position 4 hides the divider and positions 0 to 3 show it; both branches run so
        // that recycled rows are reset.
        if (position == getCount() - 1) {
            SDViewUtil.setGone(view_stroke_line);
        } else {
            SDViewUtil.setVisible(view_stroke_line);
        }

        if (user != null) {
            boolean isSelf = user.getUser_id().equals(model.getUser_id());
        }

        if (onItemClickListener != null) {
            // Row taps report the model and position captured when this row was bound.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.OnItemClick(model, position);
                }
            });
        }


    }

    /**
     * 关注列表无须关注
     *
     * @param model
     * @param iv_focus
     * @param position
     */
    private void clickIvFocus(UserModel model, final ImageView iv_focus, final int position) {
        // Sends a follow request for the row's user. On a successful reply, the focus icon's
        // selected state and the row's follow_id are set from the reply's has_focus, and then only
        // that row is rebound.
        CommonInterface.requestFollow(model.getUser_id(), 0, new AppRequestCallback<App_followActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // When the reply is not ok, nothing changes, so the icon keeps its old selected
                // state.
                if (actModel.isOk()) {
                    // 根据关注结果修改
                    if (actModel.getHas_focus() == 1) {
                        // A has_focus of 1 selects the icon; any other value clears it.
                        iv_focus.setSelected(true);
                    } else {
                        iv_focus.setSelected(false);
                    }

                    // Writes has_focus into the model at the position captured when the row was
                    // bound, so the next bind of that row sees the new follow state.
                    getData().get(position).setFollow_id(actModel.getHas_focus());
                    // Rebinds just this one position rather than redrawing the whole list.
                    updateData(position);
                }
            }
        });

    }
}
