/*
 * Connects ExitDialog's four buttons to its onViewClicked and later disconnects them: the
 * constructor looks up each required view by id under the given root, keeps it in a field and
 * installs a click listener that forwards the tapped view, and unbind reverses this.
 * ButterKnife.bind(this) in ExitDialog.onCreate creates it with the dialog window's decor view as
 * root, so the layout must already be set.
 */
package com.melvevio.utility.dataLoader.utils;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chikenrun.adventuregames.R;

public class ExitDialog_ViewBinding<T extends ExitDialog> implements Unbinder {
    private View closeButton;
    private View moreGamesButton;
    private View noButton;
    private View yesButton;
    protected T target;

    public ExitDialog_ViewBinding(final T target, View view) {
        this.target = target;
        View button = Utils.findRequiredView(view, R.id.btnClose, "method 'onViewClicked'");
        this.closeButton = button;
        // DebouncingOnClickListener ignores any click that arrives before a runnable posted by the
        // last accepted click has run, so a quick double tap reaches onViewClicked once.
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        button = Utils.findRequiredView(view, R.id.btnmoregames, "method 'onViewClicked'");
        this.moreGamesButton = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        button = Utils.findRequiredView(view, R.id.btnNo, "method 'onViewClicked'");
        this.noButton = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        button = Utils.findRequiredView(view, R.id.btnYes, "method 'onViewClicked'");
        this.yesButton = button;
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as a bound flag: the first unbind nulls it, so a second call does
        // nothing, and removing the listeners drops the anonymous classes' hold on the dialog.
        if (this.target != null) {
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
            this.moreGamesButton.setOnClickListener(null);
            this.moreGamesButton = null;
            this.noButton.setOnClickListener(null);
            this.noButton = null;
            this.yesButton.setOnClickListener(null);
            this.yesButton = null;
            this.target = null;
        }
    }
}
