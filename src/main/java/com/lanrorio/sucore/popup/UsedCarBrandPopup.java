/*
 * Shows a list of strings in a popup and reports the one tapped. The content view is inflated from
 * popup_used_car_brand. Each time showPopupWindow runs, the ListView inside it gets a fresh
 * adapter built over whatever list setData last stored. Tapping a row hands that row's string to
 * the listener and dismisses the popup, so setData and setListener have to be called before the
 * popup is shown and tapped.
 */
package com.lanrorio.sucore.popup;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.lanrorio.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class UsedCarBrandPopup extends BasePopupWindow {

    private Context mContext = null;
    private ListView rvList = null;
    private List<String> data = new ArrayList<>();

    public UsedCarBrandPopup(Context context) {
        super(context);
        mContext = context;
        rvList = (ListView) findViewById(R.id.rvList);
    }

    @Override
    public void showPopupWindow(View anchor) {
        super.showPopupWindow(anchor);
        // The adapter wraps the list held at this moment, so a later setData call only takes
        // effect the next time the popup is shown.
        LvAdapter uasadpater = new LvAdapter(mContext, data);
        rvList.setAdapter(uasadpater);
        rvList.setOnItemClickListener((adapterView, view, i, l) ->
            {
                // Row position i indexes the same list the adapter draws from, so the string
                // passed on matches the row that was tapped.
                listener.selectData(data.get(i));
                dismiss();
            }
        );
    }

    public class LvAdapter extends BaseAdapter {

        private Context mContext = null;
        private List<String> data;

        public LvAdapter(Context context, List<String> mData) {
            data = mData;
            mContext = context;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call, and the view passed in for reuse is ignored.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_used_car_filter, null);
            AppCompatTextView actvFilter = view.findViewById(R.id.actvFilter);
            actvFilter.setText(data.get(i));
            return view;
        }
    }

    public interface IUsedCarBrandPopupListener {
        void selectData(String str);
    }

    private IUsedCarBrandPopupListener listener = null;

    public void setData(List<String> usedCarBrandData) {
        // The list is kept by reference, so changes made to it before the next show are what the
        // adapter will display.
        data = usedCarBrandData;
    }

    public void setListener(IUsedCarBrandPopupListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_used_car_brand);
    }

}
