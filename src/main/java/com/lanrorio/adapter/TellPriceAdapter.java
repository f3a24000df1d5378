/*
 * Shows editable price rows, each with a part name, two fee inputs and a grid of attached files.
 * When an item's isBian flag is false, convert merges its pic and video strings into its file
 * string. It then fills the three inputs and gives the file list, ending in a "1" entry, to the
 * row's PartsImaAddAdapter. Each holder reports edits and file add or remove taps back through an
 * optional CallBack, identified by row position.
 */
package com.lanrorio.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrorio.R;
import com.lanrorio.model.TellPriceEntity;
import com.lanrorio.utils.InputChange;
import com.lanrorio.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TellPriceAdapter extends BaseQuickAdapter<TellPriceEntity, TellPriceAdapter.ViewHolder> {

    /**
     * Stays null until setOnCallBack is called. Every report checks for null, so rows work without
     * a listener.
     */
    private CallBack onCallBack;

    public TellPriceAdapter() {
        super(R.layout.item_tell_price_view);
    }

    @Override
    protected void convert(ViewHolder helper, TellPriceEntity item) {
        String video = item.getVideo();
        String pic = item.getPic();
        // The merge happens only when isBian() is false. Otherwise the stored file string is used
        // as it is.
        if (!item.isBian()) {
            // pic is appended only if the file list lacks some of its entries, so rebinding the
            // same item doesn't add it twice. For example, an empty file string with pic "p"
            // becomes "p", and a later video "v" makes it "p,v".
            if (!TextUtils.isEmpty(pic) && !StringUtil.toList(item.getFileString()).containsAll(StringUtil.toList(pic))) {
                if (TextUtils.isEmpty(item.getFileString())) {
                    item.setFileString(pic);
                } else {
                    item.setFileString(item.getFileString() + "," + pic);
                }
            }

            // Same rule for video, which is appended after pic.
            if (!TextUtils.isEmpty(video) && !StringUtil.toList(item.getFileString()).containsAll(StringUtil.toList(video))) {
                if (TextUtils.isEmpty(item.getFileString())) {
                    item.setFileString(video);
                } else {
                    item.setFileString(item.getFileString() + "," + video);
                }
            }
        }

        String price = item.getAccessoryPrice();
        String money = item.getHourlyPrice();
        String name = item.getName();
        helper.etPieceName.setText(name);
        helper.etHorFee.setText(money);
        helper.etNewFee.setText(price);

        // A "1" entry is appended unless the list already ends with one. An empty file string
        // therefore gives a list of just "1", and rebinding never stacks more.
        List<String> list = StringUtil.toList(item.getFileString());
        if (list.size() == 0) {
            list.add("1");
        } else {
            if (!"1".equals(list.get(list.size() - 1))) {
                list.add("1");
            }
        }

        helper.addAdapter.setNewData(list);
    }

    public void setOnCallBack(CallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * pos is the row position in this adapter. etPos 1 is the name, 2 is etNewFee (accessory
     * price) and 3 is etHorFee (hourly price). fileIndex is the cell's index in the inner grid.
     */
    public interface CallBack {
        void onFileAdd(int pos);

        void onFileRemove(int pos, int fileIndex);

        void textChange(int pos, int etPos, String s);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.etPieceName)
        EditText etPieceName;
        @BindView(R.id.etNewFee)
        EditText etNewFee;
        @BindView(R.id.etHorFee)
        EditText etHorFee;
        @BindView(R.id.itemImage)
        RecyclerView itemImage;

        /**
         * Created once per holder and given new data each time the row is rebound.
         */
        private PartsImaAddAdapter addAdapter;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            etPieceName.addTextChangedListener(new InputChange() {
                @Override
                protected void onNewTextChanged(String s) {
                    // The position is read when the text changes, so the callback names the row
                    // shown now, not the row the holder was created for.
                    int pos = ViewHolder.this.getLayoutPosition();
                    if (onCallBack != null) {
                        onCallBack.textChange(pos, 1, s);
                    }
                }
            });

            etNewFee.addTextChangedListener(new InputChange() {
                @Override
                protected void onNewTextChanged(String s) {
                    int pos = ViewHolder.this.getLayoutPosition();
                    if (onCallBack != null) {
                        onCallBack.textChange(pos, 2, s);
                    }
                }
            });

            etHorFee.addTextChangedListener(new InputChange() {
                @Override
                protected void onNewTextChanged(String s) {
                    int pos = ViewHolder.this.getLayoutPosition();
                    if (onCallBack != null) {
                        onCallBack.textChange(pos, 3, s);
                    }
                }
            });
            addAdapter = new PartsImaAddAdapter();
            // The inner grid has four columns and uses the outer adapter's context.
            itemImage.setLayoutManager(new GridLayoutManager(mContext, 4));
            itemImage.setAdapter(addAdapter);
            // A tap on any inner cell reports onFileAdd for the row. The tapped cell's index is
            // not passed on.
            addAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // getAdapterPosition returns NO_POSITION (-1) while an adapter update is
                    // pending, and that value is passed on unchanged.
                    int pos = ViewHolder.this.getAdapterPosition();
                    if (onCallBack != null) {
                        onCallBack.onFileAdd(pos);
                    }
                }
            });

            addAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int pos = ViewHolder.this.getAdapterPosition();
                    // Only taps on the remove icon are forwarded, carrying the row position and
                    // the index of the file cell.
                    if (view.getId() == R.id.iv_remove) {
                        if (onCallBack != null) {
                            onCallBack.onFileRemove(pos, position);
                        }
                    }
                }
            });

        }
    }
}
