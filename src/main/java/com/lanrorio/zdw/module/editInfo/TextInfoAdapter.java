/*
 * Shows a list of title and content rows and lets the user edit a row's content in a dialog.
 * convert fills each row and makes its content text open showIntroductionDialog with the row's
 * current adapter position. The dialog reads the Model at that position from mData and pre-fills
 * the editor with it. On confirm it writes the text both to the row's TextView and back into that
 * Model, so the adapter's list stays the one shared state that rebinds read from.
 */
package com.lanrorio.zdw.module.editInfo;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bogokj.library.utils.SDToast;
import com.lanrorio.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gitonway.lee.niftymodaldialogeffects.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.NiftyDialogBuilder;

import java.util.List;

public class TextInfoAdapter extends BaseQuickAdapter<TextInfoAdapter.Model, BaseViewHolder> {

    public TextInfoAdapter(List<Model> data) {
        // Every row uses the item_edit layout, and the passed list becomes the adapter's mData
        // that the dialog reads and updates.
        super(R.layout.item_edit, data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
        return baseViewHolder;
    }

    @Override
    protected void convert(final BaseViewHolder holder, Model item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        // The listener is set again on every bind, which replaces the one left on a recycled view.
        final TextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the row was bound, so it
                // still points at the right Model after the list shifts.
                showIntroductionDialog(tvContent, holder.getAdapterPosition());
            }
        });

    }


    //编辑条目内容
    void showIntroductionDialog(final TextView tv, final int position) {
        //弹窗口布局
        final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(mContext);
        // The view is inflated without a parent because the dialog attaches it through
        // setCustomView below.
        LinearLayout v = (LinearLayout) LayoutInflater.from(mContext).
                inflate(R.layout.dialog_info, null);
        TextView title = (TextView) v.findViewById(R.id.title);
        final EditText nameEt = (EditText) v.findViewById(R.id.desc_et);
        // The button with id change_ok that is held here is the one that saves the edit, not one
        // that cancels it.
        Button cancel = (Button) v.findViewById(R.id.change_ok);

        final Model model = mData.get(position);
        title.setText(model.getTitle());
        nameEt.setHint(model.getTitle() + "，限200字......");
        // Null or empty content leaves the field blank, so the hint with the title and the limit
        // shows instead.
        if (!TextUtils.isEmpty(model.getContent())) {
            nameEt.setText(model.getContent());
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only text of 200 characters or fewer is kept, and the dialog then closes; 201
                // shows a toast, keeps it open and leaves the row as it was.
                if (nameEt.getText().toString().length() > 200) {
                    SDToast.showToast("最多200个汉字！");
                } else {
                    // The visible text and the Model at the same position are updated together, so
                    // a later rebind shows the edited value.
                    tv.setText(nameEt.getText().toString());
                    mData.get(position).setContent(nameEt.getText().toString());
                    dialog.dismiss();
                }
            }
        });
        //弹窗口
        dialog
                .withDuration(700)
                .isCancelableOnTouchOutside(true)
                .withEffect(Effectstype.Fadein)
                .setCustomView(v, mContext);

        dialog.show();

    }

    /**
     * A mutable title and content pair; the dialog replaces content in place through setContent.
     */
    public static class Model {
        private String title;
        private String content;

        public Model(String title, String content) {
            this.title = title;
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
