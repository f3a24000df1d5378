/*
 * Shows the profile of one account, chosen by a mobile number and a type code passed as fragment
 * arguments, in one of two panels. onCreate reads the arguments. onCreateView binds the views,
 * then initView attaches the presenter, sets up Glide options and sends the query that matches the
 * type, and initLayout picks the panel and sets the shared captions. The presenter answers through
 * one of three success callbacks, which fill the text views and load the images. The repair and
 * accessories callbacks write into the same value views, whose captions initLayout set for that
 * type.
 */
package com.lanrorio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanrorio.R;
import com.lanrorio.base.BaseMvpFragment;
import com.lanrorio.contract.UserInfoFragmentContract;
import com.lanrorio.presenter.UserInfoFragmentPresenter;
import com.lanrorio.utils.StringUtil;
import com.lanrorio.vo.AccessoriesshopVO;
import com.lanrorio.vo.DriverVO;
import com.lanrorio.vo.RepairshopVO;
import com.lanrorio.vo.Result;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class UserInfoFragment extends BaseMvpFragment<UserInfoFragmentPresenter> implements UserInfoFragmentContract.View {

    /**
     * Both values go into the argument bundle so they survive re-creation of the fragment;
     * onCreate reads them back under the same "mobile" and "type" keys. For example, type "1"
     * later selects the repair-shop query and layout.
     */
    public static UserInfoFragment newInstance(String mobile,String type) {
        UserInfoFragment fragment = new UserInfoFragment();
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Each stays null when its argument is missing. queryInformation and initLayout compare type
     * against "0", "1" and "3".
     */
    private String mobile,type;
    private Unbinder unbinder;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    @BindView(R.id.ll_driver)
    LinearLayout ll_driver;

    @BindView(R.id.nickname_value)
    TextView tvNickname;
    @BindView(R.id.city_value)
    TextView tvCity;
    @BindView(R.id.address_value)
    TextView tvAddress;

    @BindView(R.id.tv_nickname)
    TextView tvNicknameText;
    @BindView(R.id.licensenum_value)
    TextView tvLicensenum;
    @BindView(R.id.bossname_value)
    TextView tvBossName;
    @BindView(R.id.introduction_value)
    TextView tvIntroduction;
    @BindView(R.id.platenum)
    TextView tvPlatenum;
    @BindView(R.id.platenum_value)
    TextView tvPlatenumValue;
    @BindView(R.id.techniciannum)
    TextView tvTechniciannum;
    @BindView(R.id.techniciannum_value)
    TextView tvTechniciannumValue;
    @BindView(R.id.brand)
    TextView tvBrand;
    @BindView(R.id.brand_value)
    TextView tvBrandValue;
    @BindView(R.id.truckpicurl)
    TextView tvTruckpicurl;
    @BindView(R.id.truckpicurl_value)
    ImageView ivPic;

    @BindView(R.id.carnum_value)
    TextView tvCarnum;
    @BindView(R.id.drbrand_value)
    TextView tvDrBrand;
    @BindView(R.id.mode_value)
    TextView tvMode;
    @BindView(R.id.vin_value)
    TextView tvVin;
    @BindView(R.id.carlicensea_value)
    ImageView ivCarlicensea;
    @BindView(R.id.carlicenseb_value)
    ImageView ivCarlicenseb;


    Button change_bt;
    /**
     * Shared by every Glide load in the success callbacks. It is built in initView before
     * queryInformation runs, so any callback finds it set.
     */
    private RequestOptions options;

    public static final int OTHER = 3;//其他人
    public static final int DRIVER = 0;//车主
    public static final int DRIVER_A = 1;//司机A
    public static final int DRIVER_B = 2;//司机B
    public static final int REPAIRSHOP = 1;//维修
    public static final int ACCESSORIES = 3;//配件

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each key is read only when it is present, so a missing key leaves its field null.
        if (getArguments() != null && getArguments().containsKey("mobile")) {
            mobile = getArguments().getString("mobile");
        }
        if (getArguments() != null && getArguments().containsKey("type")) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(provideContentViewId(), container, false);
        // Binding must come before initView, because queryInformation writes tvNicknameText for
        // type "0" and the callbacks write to the bound views.
        unbinder = ButterKnife.bind(this, view);

        initView(view);

        // This runs after the query has been sent but before the view is returned, so panel
        // visibility is set before the fragment is shown.
        initLayout();
        return view;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // A new presenter is created and attached on each onCreateView, with this fragment as the
        // view that receives its callbacks.
        mPresenter = new UserInfoFragmentPresenter();
        mPresenter.attachView(this);

        // The same image, R.mipmap.a, is shown while an image loads and when loading fails.
        options = new RequestOptions();
        options.placeholder(R.mipmap.a);//加载成功之前占位图
        options.error(R.mipmap.a);//加载错误之后的错误图
        queryInformation();
    }
    /**
     * Maps the type code to a presenter query keyed by mobile: "0" is driver, "1" is repair shop
     * and "3" is accessories shop. Any other code sends no request, so no success callback fills
     * the views. For "0" it also replaces the nickname caption.
     */
    private void queryInformation(){
        if ("0".equals(type))
        {//车主
            mPresenter.queryDriverByMobile(mobile);
            tvNicknameText.setText("司机名称");
        }else if ("1".equals(type))
        {//维修
            mPresenter.queryRepairshopByMobile(mobile);
        }else if ("3".equals(type))
        {//配件
            mPresenter.queryAccessoriesshopByMobile(mobile);
        }
    }

    /**
     * Works in two steps. The type string is first turned into a panel index ("0"→0, "1"→1,
     * "3"→2), and the index then picks the panel. For example, type "3" gives index 2, which shows
     * ll_other, hides ll_driver and gives the four shared captions their accessories text. Any
     * other string leaves the index at -1, which matches no case, so both panels keep the
     * visibility set in the layout file.
     */
    private void initLayout(){
        int type_int = -1;

        switch (type)
        {
            case "0":
                type_int = 0;
                break;
            case "1":
                type_int = 1;
                break;
            case "3":
                type_int = 2;
                break;
        }

        switch (type_int)
        {
            case 0://车主详情
                ll_driver.setVisibility(View.VISIBLE);
                ll_other.setVisibility(View.GONE);

                break;
            // Repair and accessories share ll_other. Only the captions of its platenum,
            // techniciannum, brand and truckpicurl rows differ, and the matching success callback
            // fills their value views.
            case 1://维修详情
                ll_other.setVisibility(View.VISIBLE);
                ll_driver.setVisibility(View.GONE);
                tvPlatenum.setText("工位数");
                tvTechniciannum.setText("技师人数");
                tvBrand.setText("厂房面积");
                tvTruckpicurl.setText("执照照片");
                break;
            case 2://配件详情
                ll_other.setVisibility(View.VISIBLE);
                ll_driver.setVisibility(View.GONE);
                tvPlatenum.setText("主营配件");
                tvTechniciannum.setText("员工人数");
                tvBrand.setText("库存数");
                tvTruckpicurl.setText("执照照片");
                break;
        }
    }

    /**
     * Left empty; the query is started from initView instead.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void showLoading() {
        showProgressDialog("提交信息中...");
    }

    @Override
    public void hideLoading() {
        dissmissProgressDialog();
    }

    /**
     * Dismisses the progress dialog first, then shows msg through the base class's error display.
     */
    @Override
    public void onError(String msg) {
        dissmissProgressDialog();
        showProgressError(msg);
    }

    /**
     * Fills the driver panel only. Each text falls back to "" when StringUtil.isBlank reports the
     * value blank. The two licence image URLs go to Glide as they are, so a URL that cannot be
     * loaded shows the error image set in options.
     */
    @Override
    public void onQueryDriverByMobileSuccess(Result<DriverVO> result) {

        DriverVO driverVO = result.getData();
        tvNickname.setText(!StringUtil.isBlank(driverVO.getNickname()) ? driverVO.getNickname() : "");
        tvCity.setText(!StringUtil.isBlank(driverVO.getCity()) ? driverVO.getCity() : "");//所属区域
        tvAddress.setText(!StringUtil.isBlank(driverVO.getAddress()) ? driverVO.getAddress() : "");//详细地址
        tvCarnum.setText(!StringUtil.isBlank(driverVO.getCarnum()) ? driverVO.getCarnum() : "");//车牌号
        tvDrBrand.setText(!StringUtil.isBlank(driverVO.getBrand()) ? driverVO.getBrand() : "");//品牌型号
        tvMode.setText(!StringUtil.isBlank(driverVO.getMode()) ? driverVO.getMode() : "");//车型
        tvVin.setText(!StringUtil.isBlank(driverVO.getVin()) ? driverVO.getVin() : "");

        String carlicensea = driverVO.getCarlicensea();
        String carlicenseb = driverVO.getCarlicenseb();

        Glide.with(this).load(carlicensea).apply(options).into(ivCarlicensea);
        Glide.with(this).load(carlicenseb).apply(options).into(ivCarlicenseb);
    }

    /**
     * Fills ll_other. Workplace count, technician count and factory area go into the platenum,
     * techniciannum and brand value views, matching the captions initLayout set for type "1". The
     * licence photo goes into ivPic.
     */
    @Override
    public void onQueryRepairshopByMobileSuccess(Result<RepairshopVO> result) {
        RepairshopVO repairshopVO = result.getData();

        tvNickname.setText(!StringUtil.isBlank(repairshopVO.getNickname()) ? repairshopVO.getNickname() : "");
        tvCity.setText(!StringUtil.isBlank(repairshopVO.getCity()) ? repairshopVO.getCity() : "");//所属区域
        tvAddress.setText(!StringUtil.isBlank(repairshopVO.getAddress()) ? repairshopVO.getAddress() : "");//详细地址
        tvLicensenum.setText(!StringUtil.isBlank(repairshopVO.getLicensenum()) ? repairshopVO.getLicensenum() : "");//执照号码
        tvBossName.setText(!StringUtil.isBlank(repairshopVO.getBossname()) ? repairshopVO.getBossname() : "");//执照法人
        tvPlatenumValue.setText(!StringUtil.isBlank(repairshopVO.getWorkplacenum()) ? repairshopVO.getWorkplacenum() : "");//工位数
        tvTechniciannumValue.setText(!StringUtil.isBlank(repairshopVO.getTechniciannum()) ? repairshopVO.getTechniciannum() : "");//技师人数
        tvBrandValue.setText(!StringUtil.isBlank(repairshopVO.getFactoryarea()) ? repairshopVO.getFactoryarea() : "");//厂房面积
        tvIntroduction.setText(!StringUtil.isBlank(repairshopVO.getIntroduction()) ? repairshopVO.getIntroduction() : "");//简介

        String license = repairshopVO.getLicense();//照片
        Glide.with(this).load(license).apply(options).into(ivPic);
    }

    /**
     * Uses the same views as the repair callback, holding main parts, employee count and stock
     * count instead, to match the type "3" captions. The photo URL comes from getLicenseurl rather
     * than getLicense.
     */
    @Override
    public void onQueryAccessoriesshopByMobileSuccess(Result<AccessoriesshopVO> result) {

        AccessoriesshopVO accessoriesshopVO = result.getData();

        tvNickname.setText(!StringUtil.isBlank(accessoriesshopVO.getNickname()) ? accessoriesshopVO.getNickname() : "");
        tvCity.setText(!StringUtil.isBlank(accessoriesshopVO.getCity()) ? accessoriesshopVO.getCity() : "");//所属区域
        tvAddress.setText(!StringUtil.isBlank(accessoriesshopVO.getAddress()) ? accessoriesshopVO.getAddress() : "");//详细地址
        tvLicensenum.setText(!StringUtil.isBlank(accessoriesshopVO.getLicensenum()) ? accessoriesshopVO.getLicensenum() : "");//执照号码
        tvBossName.setText(!StringUtil.isBlank(accessoriesshopVO.getBossname()) ? accessoriesshopVO.getBossname() : "");//执照法人
        tvPlatenumValue.setText(!StringUtil.isBlank(accessoriesshopVO.getMainparts()) ? accessoriesshopVO.getMainparts() : "");//主营配件
        tvTechniciannumValue.setText(!StringUtil.isBlank(accessoriesshopVO.getEmpnum()) ? accessoriesshopVO.getEmpnum() : "");//员工人数
        tvBrandValue.setText(!StringUtil.isBlank(accessoriesshopVO.getStocknum()) ? accessoriesshopVO.getStocknum() : "");//库存数
        tvIntroduction.setText(!StringUtil.isBlank(accessoriesshopVO.getIntroduction()) ? accessoriesshopVO.getIntroduction() : "");//简介

        String license = accessoriesshopVO.getLicenseurl();//照片
        Glide.with(this).load(license).apply(options).into(ivPic);
    }

    /**
     * The layout inflated by onCreateView. It must contain every id that the view binding looks
     * up.
     */
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_userinfo;
    }

}
