/*
 * Binds the views of a settings screen to fields of SettingActivity and routes clicks on seven of
 * them to the activity's single onViewClicked handler. The two-argument constructor looks up each
 * view in the given root by id as a required view, stores it on the activity or here, and attaches
 * a debouncing listener that forwards the clicked view, so the activity must tell the clicks apart
 * by the view's id. unbind reverses this, clearing the activity's fields and detaching every
 * listener. It can run only once per binding; a second call throws because the target has already
 * been cleared.
 */
package com.lanrorio.zdw.module.editInfo;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrorio.R;
import com.fanwe.lib.switchbutton.SDSwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses it as the flag for whether the
     * bindings are still live.
     */
    private SettingActivity target;
    /**
     * These seven view fields exist so that unbind can remove their click listeners; rl_tel and
     * the views after it are not stored on the activity at all.
     */
    private View viewRlEdit;
    private View viewRlTel;
    private View viewRlCheckUpdate;
    private View viewRlService;
    private View viewRlPrivate;
    private View viewExit;
    private View viewRlEditor;


    /**
     * The window's decor view is the search root, so the activity's content view must already be
     * set or the required lookups fail.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
                "field 'mToolbar'", Toolbar.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton,
                "field 'switchButton'", SDSwitchButton.class);
        target.switchButtonPush = Utils.findRequiredViewAsType(source, R.id.switchButtonPush,
                "field 'switchButtonPush'", SDSwitchButton.class);
        // The description names both the field and the method, so the lookup error for a missing
        // view says what needed it.
        View viewById = Utils.findRequiredView(source, R.id.rl_edit, "field 'rl_edit' and method 'onViewClicked'");
        target.rl_edit = viewById;
        viewRlEdit = viewById;
        // The debouncing listener drops a second tap that arrives before the first click has been
        // handled, so one quick double tap reaches the activity once.
        viewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener passes the clicked view, so one handler on the activity serves
                // all seven views.
                target.onViewClicked(p0);
            }
        });
        // rl_test is bound as a field only, with no listener, so unbind just nulls it.
        target.rl_test =
                Utils.findRequiredView(source, R.id.rl_test,
                        "field 'rl_test'");
        target.tvVersionName =
                Utils.findRequiredViewAsType(source, R.id.tvVersionName, "field " +
                        "'tvVersionName'", TextView.class);
        // The local viewById is reused for each click-only view; its value is kept only in the
        // matching field below.
        viewById = Utils.findRequiredView(source, R.id.rl_tel,
                "method 'onViewClicked'");
        viewRlTel = viewById;
        viewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewById = Utils.findRequiredView(source, R.id.rl_check_update, "method 'onViewClicked'");
        viewRlCheckUpdate = viewById;
        viewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewById = Utils.findRequiredView(source, R.id.rl_service, "method 'onViewClicked'");
        viewRlService = viewById;
        viewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewById = Utils.findRequiredView(source, R.id.rl_private, "method 'onViewClicked'");
        viewRlPrivate = viewById;
        viewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewById = Utils.findRequiredView(source, R.id.exit,
                "method 'onViewClicked'");
        viewExit = viewById;
        viewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewById = Utils.findRequiredView(source, R.id.rl_editor, "method 'onViewClicked'");
        viewRlEditor = viewById;
        viewById.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy is taken so the field can be cleared before the activity's fields are.
        SettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the target first makes any later call hit the exception above.
            this.target = null;
            target.mToolbar = null;
            target.switchButton = null;
            target.switchButtonPush = null;
            target.rl_edit = null;
            target.rl_test = null;
            target.tvVersionName = null;
            // Removing the listeners stops the views from holding the anonymous listeners, which
            // reference the activity.
            viewRlEdit.setOnClickListener(null);
            viewRlEdit = null;
            viewRlTel.setOnClickListener(null);
            viewRlTel = null;
            viewRlCheckUpdate.setOnClickListener(null);
            viewRlCheckUpdate = null;
            viewRlService.setOnClickListener(null);
            viewRlService = null;
            viewRlPrivate.setOnClickListener(null);
            viewRlPrivate = null;
            viewExit.setOnClickListener(null);
            viewExit = null;
            viewRlEditor.setOnClickListener(null);
            viewRlEditor = null;
        }
    }
}
