/*
 * Shows a grid of brand images in a centred, fixed-size dialog and reports which one the user
 * taps. getInstance puts the brand list into the fragment arguments, and initData reads it back to
 * feed both the adapter and the click handler. A tap passes the brand id and the drawable already
 * shown in that cell to the Listener, then dismisses. setListener must be called before any cell
 * is tapped, because the click handler calls the listener without a check.
 */
package com.lanrorio.zdw.ui.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.lanrorio.R;
import com.lanrorio.utils.SizeUtils;
import com.lanrorio.vo.ProfessPoint;
import com.lanrorio.zdw.ui.RecyclerViewDivider;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class BrandDialog extends BaseDialogFragment {

    /**
     * Set only through setListener and not stored in the arguments.
     */
    private Listener mListener;
    private static final String DATA = "data";

    public void setListener(Listener listener) {
        mListener = listener;
    }


    /**
     * The list travels in the arguments Bundle as a Parcelable list, so the fragment can be
     * rebuilt from its arguments alone.
     */
    public static BrandDialog getInstance(ArrayList<ProfessPoint> brands) {

        BrandDialog dialog = new BrandDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(DATA, brands);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void initWindow(Window window) {
        // A 284 x 422 dp box centred on both axes; the offsets are 0.
        setLayoutParams(window, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 284, 422, 0, 0);
    }

    @Override
    protected void initData(View view) {
        RecyclerView rv = view.findViewById(R.id.rv);

        // Three columns, so position 4 is in the second row, second column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

        rv.setLayoutManager(gridLayoutManager);
        ArrayList<ProfessPoint> brands = getArguments().getParcelableArrayList(DATA);

        BaseQuickAdapter adapter = new BaseQuickAdapter<ProfessPoint, BaseViewHolder>(R.layout.item_profess_point, brands) {
            @Override
            protected void convert(BaseViewHolder helper, ProfessPoint item) {
                ImageView view = helper.getView(R.id.iv);
                // The item's image path is appended to a fixed base URL.
                Glide.with(mContext).load("http://media.example/" + item.getImage()).into(view);
            }
        };
        // One divider per orientation, both given 15 dp, space the cells in rows and in columns.
        rv.addItemDecoration(new RecyclerViewDivider(RecyclerView.VERTICAL, SizeUtils.dp2px(15), 0));
        rv.addItemDecoration(new RecyclerViewDivider(RecyclerView.HORIZONTAL, SizeUtils.dp2px(15), 0));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The drawable is read from the tapped cell's ImageView, so the listener gets the
                // image Glide already put there rather than loading it again.
                ImageView iv = view.findViewById(R.id.iv);

                // The position indexes the same list the adapter was built from, so it names the
                // tapped brand.
                ProfessPoint brand = brands.get(position);
                mListener.select(brand.getId(),iv.getDrawable());
                dismiss();
            }
        });

        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.dialog_brand;
    }

    public static interface Listener {
        void select(String brandId, Drawable image);
    }
}
