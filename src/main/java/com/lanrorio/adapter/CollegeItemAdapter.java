/*
 * Binds CollegeItem entries into item_file_view rows. The picture url is loaded into the image
 * view, and the title and content are shown as text.
 */
package com.lanrorio.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.CollegeItem;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CollegeItemAdapter  extends BaseQuickAdapter<CollegeItem, CollegeItemAdapter.ViewHolder> {

    public CollegeItemAdapter() {
        super(R.layout.item_file_view);
    }

    @Override
    protected void convert(ViewHolder helper, CollegeItem item) {
                String content = item.getContent();//图文内容
                String pictureurl = item.getPictureurl();//图文url
                String title = item.getTitle();//图文标题
                // The load is tied to the adapter's mContext, and no placeholder or error image is
                // set.
                Glide.with(mContext).load(pictureurl).into(helper.imageView6);
                helper.textView25.setText(title);
                helper.textView26.setText(content);
    }

    /**
     * A package-private holder whose three fields are filled by ButterKnife.bind when it is
     * constructed.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.imageView6)
        ImageView imageView6;
        @BindView(R.id.textView25)
        TextView textView25;
        @BindView(R.id.textView26)
        TextView textView26;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
