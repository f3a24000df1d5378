// Stand-in for StepView's HorizontalStepView: the library is not served for android.support. A row of steps, each
// an icon (done, current, not reached) over its name, joined by lines.
package com.baoyachi.stepview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baoyachi.stepview.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

public class HorizontalStepView extends LinearLayout {
    private List<StepBean> steps = new ArrayList<>();
    private int textSize = 14;
    private int completedLine = 0xFF888888, unCompletedLine = 0xFFDDDDDD;
    private int completedText = 0xFF333333, unCompletedText = 0xFF999999;
    private Drawable completeIcon, defaultIcon, attentionIcon;

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.TOP);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> steps) {
        this.steps = steps;
        return rebuild();
    }

    public HorizontalStepView setTextSize(int sp) {
        textSize = sp;
        return rebuild();
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLine = color;
        return rebuild();
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLine = color;
        return rebuild();
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedText = color;
        return rebuild();
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedText = color;
        return rebuild();
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable icon) {
        completeIcon = icon;
        return rebuild();
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable icon) {
        defaultIcon = icon;
        return rebuild();
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable icon) {
        attentionIcon = icon;
        return rebuild();
    }

    private HorizontalStepView rebuild() {
        removeAllViews();
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < steps.size(); i++) {
            StepBean step = steps.get(i);
            boolean done = step.getState() == StepBean.STEP_COMPLETED;
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(done || step.getState() == StepBean.STEP_CURRENT ? completedLine : unCompletedLine);
                LayoutParams lp = new LayoutParams(0, Math.max(1, size / 10), 1);
                lp.topMargin = size / 2;
                addView(line, lp);
            }
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(done ? completeIcon : step.getState() == StepBean.STEP_CURRENT ? attentionIcon : defaultIcon);
            cell.addView(icon, new LayoutParams(size, size));
            TextView name = new TextView(getContext());
            name.setText(step.getName());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            name.setTextColor(step.getState() == StepBean.STEP_UNDO ? unCompletedText : completedText);
            cell.addView(name);
            addView(cell);
        }
        return this;
    }
}
