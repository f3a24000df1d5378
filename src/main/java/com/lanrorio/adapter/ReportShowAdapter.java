/*
 * Shows each quote entry as a row with its name, parts fee, labor fee and a four-column grid of
 * attached files. The item's file string, with its picture and video names added, is split into a
 * list that feeds the row's SceneFileAdapter. Tapping a grid cell opens the video player for names
 * containing ".mp4". Any other name opens the caller's image viewer on that single image.
 */
package com.lanrorio.adapter;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.activity.TCVideoPlayActivity;
import com.lanrorio.model.TellPriceEntity;
import com.lanrorio.utils.IntentUtil;
import com.lanrorio.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.ielse.imagewatcher.ImageWatcherHelper;

import java.util.ArrayList;
import java.util.List;

public class ReportShowAdapter extends BaseQuickAdapter<TellPriceEntity, ReportShowAdapter.ViewHolder> {

    /**
     * Image viewer supplied by the caller and used only by the grid click handler.
     */
    private ImageWatcherHelper with;
    /**
     * getDataList clears and refills this one list on every image click, so it holds at most one
     * Uri at a time.
     */
    List<Uri> list =new ArrayList<>();
    public ReportShowAdapter(ImageWatcherHelper with) {
        super(R.layout.item_offer_view);
        this.with = with;
    }

    @Override
    protected void convert(ViewHolder helper, TellPriceEntity item) {

        String video = item.getVideo();
        String pic = item.getPic();

        // The picture and video names are appended to a copy of the item's file string on every bind,
        // so rebinding the same item, for example after scrolling back, shows the same files.
        String fileString = item.getFileString();
        // Example: file string "a.jpg", pic "b.jpg" and video "c.mp4" give "a.jpg,b.jpg,c.mp4"; if
        // the file string is empty, the first non-empty part starts the string with no leading
        // comma.
        if (!TextUtils.isEmpty(pic)){
            if (TextUtils.isEmpty(fileString)){
                fileString = pic;
            }else {
                fileString = fileString+","+pic;
            }

        }
        if (!TextUtils.isEmpty(video)){
            if (TextUtils.isEmpty(fileString)){
                fileString = video;
            }else {
                fileString = fileString+","+video;
            }

        }

        String accessoryPrice = item.getAccessoryPrice();
        String hourlyPrice = item.getHourlyPrice();
        String name = item.getName();
        helper.tvName.setText(name);
        // Each fee is "¥" followed by the raw string, so a null price shows as "¥null".
        helper.tvHourFee.setText("¥" + hourlyPrice);
        helper.tvPartsFee.setText("¥" + accessoryPrice);
        List<String> list = StringUtil.toList(fileString);
        helper.sceneFileAdapter.setNewData(list);
    }

    /**
     * Returns the shared list holding one Uri made from the base URL plus the name, or the emptied
     * list for an empty name; a null name throws when isEmpty is called.
     */
    private List<Uri> getDataList(String str) {
        list.clear();
        if (str.isEmpty()) {
            return list;
        }
        Uri parse = Uri.parse("http://files.example/" + str);
        list.add(parse);

        return list;
    }
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.imageList)
        RecyclerView imageList;
        @BindView(R.id.tvPartsFee)
        TextView tvPartsFee;
        @BindView(R.id.tvHourFee)
        TextView tvHourFee;

        SceneFileAdapter sceneFileAdapter;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            sceneFileAdapter = new SceneFileAdapter();
            imageList.setLayoutManager(new GridLayoutManager(mContext, 4));
            imageList.setAdapter(sceneFileAdapter);

            sceneFileAdapter.setOnItemClickListener((adapter, view1, position) -> {

                String str = (String) sceneFileAdapter.getData().get(position);
                // This is a substring test, so any name containing ".mp4" anywhere is sent to the
                // player as a full URL under the "path" key.
                if (str.contains(".mp4")){
                    IntentUtil.get().putString("path", "http://files.example/" +str).goActivity(mContext, TCVideoPlayActivity.class);
                }else {
                    List<Uri> list = getDataList(str);
                    // The viewer opens at index 0, the only image in the list.
                    with.show(list, 0);
                }
            });


        }
    }
}
