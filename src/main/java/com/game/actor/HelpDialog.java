/*
 * A fixed 504-by-316 panel with a nine-patch background, a non-interactive text area listing the
 * key controls, and a Close button at the lower right. Clicking Close fires a ScreenEvent with
 * code 1 from the dialog itself, so listeners on the dialog or its ancestors receive it; the click
 * handler does not hide the dialog.
 */
package com.game.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.ScreenEvent;
import com.game.screens.GameScreen;

public final class HelpDialog extends Group {
    public HelpDialog() {
        setSize(504, 316);

        NinePatch skin = new NinePatch(
                GameScreen.atlas.findRegion("pause_dialog_bg"), 40, 40, 40, 40);
        Image background = new Image(skin);
        addActor(background);
        background.setSize(504, 316);

        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.font = GameScreen.largeFont;
        style.fontColor = new Color(0x1f1d14ff);

        TextButton closeButton = new TextButton("Close", style);
        // The button's right edge is 28 units in from the dialog's right side, 28 up from the
        // bottom; a 100-wide button lands at x 376.
        closeButton.setPosition(getWidth() - closeButton.getWidth() - 28, 28);
        addActor(closeButton);

        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                HelpDialog.this.fire(new ScreenEvent(1));
            }
        });

        TextField.TextFieldStyle style2 = new TextField.TextFieldStyle();
        style2.font = GameScreen.largeFont;
        style2.fontColor = new Color(0x1f1d14ff);
        TextArea hint = new TextArea("A : move left\n" +
                "D : move right\n\nK : attack\nL : jump", style2);
        addActor(hint);
        hint.setSize(400, 200);
        // Touch is disabled so the hint text area takes no focus or input.
        hint.setTouchable(Touchable.disabled);
        hint.setPosition(100, 70);
    }
}
