/*
 * Shows a full-screen yes/no prompt from the custom_exit layout and turns its button taps into
 * ExitDialogListener calls; ButterKnife.bind in onCreate attaches the clicks through
 * ExitDialog_ViewBinding, and they land in onViewClicked. Only the No button acts inside the
 * dialog, by dismissing it; Close, Yes and More games are left to the listener.
 */
package com.melvevio.utility.dataLoader.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chikenrun.adventuregames.R;

public class ExitDialog extends Dialog {

    public ExitDialogListener listener;

    public ExitDialog(Context context, ExitDialogListener listener) {
        super(context, R.style.CustomAlertDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_exit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs after setContentView because the binding finds the buttons in the inflated layout;
        // a missing button id makes it throw.
        ButterKnife.bind(this);
    }

    @OnClick()
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                listener.onCloseClicked();
                break;
            case R.id.btnNo:
                dismiss();
                break;
            case R.id.btnYes:
                listener.onYesClicked();
                break;
            case R.id.btnmoregames:
                listener.onMoreGamesClicked();
                break;
        }
    }

    public interface ExitDialogListener {
        void onCloseClicked();

        void onMoreGamesClicked();

        void onYesClicked();

    }
}
