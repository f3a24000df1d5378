// Stand-in for CityPicker's CityPickerView: the library is not served for android.support. A bottom dialog with
// province, city and district wheels over a small built-in list of places.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.Arrays;

public class CityPickerView {
    /** province|city:district,district;city:... */
    private static final String[] PLACES = {
            "北京市|北京市:东城区,西城区,朝阳区,丰台区,海淀区,通州区,昌平区,大兴区",
            "天津市|天津市:和平区,河西区,南开区,河北区,滨海新区",
            "上海市|上海市:黄浦区,徐汇区,长宁区,静安区,浦东新区,闵行区,嘉定区",
            "重庆市|重庆市:渝中区,江北区,南岸区,渝北区,九龙坡区",
            "河北省|石家庄市:长安区,桥西区,新华区,裕华区;唐山市:路南区,路北区,丰南区;保定市:竞秀区,莲池区,满城区",
            "山西省|太原市:小店区,迎泽区,杏花岭区;大同市:平城区,云冈区",
            "内蒙古自治区|呼和浩特市:新城区,回民区,赛罕区;包头市:昆都仑区,青山区",
            "辽宁省|沈阳市:和平区,沈河区,皇姑区,铁西区;大连市:中山区,西岗区,沙河口区,甘井子区",
            "吉林省|长春市:南关区,朝阳区,绿园区;吉林市:船营区,丰满区",
            "黑龙江省|哈尔滨市:道里区,南岗区,香坊区;齐齐哈尔市:龙沙区,建华区",
            "江苏省|南京市:玄武区,秦淮区,鼓楼区,江宁区;苏州市:姑苏区,吴中区,相城区,工业园区;无锡市:梁溪区,滨湖区,新吴区",
            "浙江省|杭州市:上城区,拱墅区,西湖区,滨江区,萧山区;宁波市:海曙区,江北区,鄞州区;温州市:鹿城区,龙湾区,瓯海区",
            "安徽省|合肥市:瑶海区,庐阳区,蜀山区,包河区;芜湖市:镜湖区,鸠江区",
            "福建省|福州市:鼓楼区,台江区,仓山区;厦门市:思明区,湖里区,集美区",
            "江西省|南昌市:东湖区,西湖区,青山湖区;赣州市:章贡区,南康区",
            "山东省|济南市:历下区,市中区,槐荫区,天桥区,历城区;青岛市:市南区,市北区,黄岛区,崂山区,城阳区;临沂市:兰山区,罗庄区,河东区",
            "河南省|郑州市:中原区,二七区,金水区,管城回族区;洛阳市:老城区,西工区,涧西区",
            "湖北省|武汉市:江岸区,江汉区,武昌区,洪山区;宜昌市:西陵区,伍家岗区",
            "湖南省|长沙市:芙蓉区,天心区,岳麓区,开福区,雨花区;株洲市:荷塘区,芦淞区",
            "广东省|广州市:越秀区,海珠区,天河区,白云区,番禺区;深圳市:罗湖区,福田区,南山区,宝安区,龙岗区;东莞市:莞城街道,南城街道,东城街道",
            "广西壮族自治区|南宁市:青秀区,兴宁区,江南区;柳州市:城中区,鱼峰区",
            "海南省|海口市:秀英区,龙华区,琼山区,美兰区;三亚市:海棠区,吉阳区,天涯区",
            "四川省|成都市:锦江区,青羊区,金牛区,武侯区,成华区;绵阳市:涪城区,游仙区",
            "贵州省|贵阳市:南明区,云岩区,花溪区,观山湖区;遵义市:红花岗区,汇川区",
            "云南省|昆明市:五华区,盘龙区,官渡区,西山区;曲靖市:麒麟区,沾益区",
            "西藏自治区|拉萨市:城关区,堆龙德庆区",
            "陕西省|西安市:新城区,碑林区,莲湖区,雁塔区,未央区;宝鸡市:渭滨区,金台区",
            "甘肃省|兰州市:城关区,七里河区,安宁区;天水市:秦州区,麦积区",
            "青海省|西宁市:城东区,城中区,城西区,城北区",
            "宁夏回族自治区|银川市:兴庆区,西夏区,金凤区",
            "新疆维吾尔自治区|乌鲁木齐市:天山区,沙依巴克区,新市区,水磨沟区"
    };

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    private static String[] names(String[] entries) {
        String[] out = new String[entries.length];
        for (int i = 0; i < entries.length; i++) out[i] = entries[i].split("[|:]")[0];
        return out;
    }

    private static String[] cities(int province) {
        return PLACES[province].split("\\|")[1].split(";");
    }

    private static void fill(NumberPicker picker, String[] values, String wanted, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        int at = Arrays.asList(values).indexOf(wanted);
        picker.setValue(Math.max(at, 0));
        picker.setWrapSelectorWheel(cyclic);
    }

    public void showCityPicker() {
        final Dialog dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setTextColor(Color.parseColor(config.cancelTextColor));
        TextView title = new TextView(context);
        title.setText(config.title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor(config.titleTextColor));
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setTextColor(Color.parseColor(config.confirmTextColor));
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker province = new NumberPicker(context), city = new NumberPicker(context), district = new NumberPicker(context);
        for (NumberPicker p : new NumberPicker[]{province, city, district}) {
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        // A configured province, city or district that is missing from the short list above is not
        // found here, so fill selects that wheel's first entry instead; the library's full place
        // data would hold many names this list lacks.
        fill(province, names(PLACES), config.province, config.provinceCyclic);
        fill(city, names(cities(province.getValue())), config.city, config.cityCyclic);
        fill(district, cities(province.getValue())[city.getValue()].split(":")[1].split(","), config.district, config.districtCyclic);
        province.setOnValueChangedListener((p, old, value) -> {
            fill(city, names(cities(value)), null, config.cityCyclic);
            fill(district, cities(value)[0].split(":")[1].split(","), null, config.districtCyclic);
        });
        city.setOnValueChangedListener((p, old, value) ->
                fill(district, cities(province.getValue())[value].split(":")[1].split(","), null, config.districtCyclic));
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onCancel();
        });
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) listener.onSelected(new ProvinceBean(province.getDisplayedValues()[province.getValue()]),
                    new CityBean(city.getDisplayedValues()[city.getValue()]),
                    new DistrictBean(district.getDisplayedValues()[district.getValue()]));
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }
}
