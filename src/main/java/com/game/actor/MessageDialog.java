/*
 * Builds a full-size dialog group with a dimmed backdrop, a centred nine-patch panel, hero and
 * speaker icons, and left and right text areas. The constructor shows step 0 and adds a touch
 * listener that calls advance on every tap, which raises step and redraws. Past the last line,
 * showResult marks the dialog finished and either calls the callback or adds the choice text and
 * two buttons. Once finished, showCurrentStep does nothing, so later taps have no effect.
 */
package com.game.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.screens.GameScreen;

/**
 * Dialog that steps through speaker.lines one line per tap, then either finishes or shows an
 * accept/decline choice from speaker.info.
 */
public final class MessageDialog extends Group {
	private FinishCallback callback;
	private TextField.TextFieldStyle textStyle;
	private TextArea leftText, rightText;
	
	private Entity speaker;
	private Image panel;
	private Image frame;
	private Image heroIcon, speakerIcon;
	
	private boolean finished;
	private TextArea resultLabel;
	private int step = 0;
	
	public MessageDialog(Entity speaker, float width, float height, FinishCallback callback) {
		setSize(width, height);
		this.callback = callback;
		this.speaker = speaker;
		
		// A 2x2 black pixmap at 80% alpha becomes a texture stretched over the whole dialog; the
		// pixmap is disposed right after because the texture holds its own copy.
		Pixmap pm = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
		pm.setColor(0, 0, 0, 0.8f);
		pm.fillRectangle(0, 0, 2, 2);
		this.frame = new Image(new Texture(pm));
		frame.setSize(getWidth(), getHeight());
		pm.dispose();
		addActor(frame);
		
		NinePatch patch = new NinePatch(GameScreen.atlas.findRegion("talk_screen_bg"), 45, 45, 45, 45);
		this.panel = new Image(patch);
		panel.setSize(656, 430);
		addActor(panel);
		panel.setX((getWidth() - panel.getWidth()) / 2);
		panel.setY((getHeight() - panel.getHeight()) / 2);
		
		// The speaker icon is the speaker's own image, which is reparented into this dialog.
		speakerIcon = speaker.image;
		heroIcon = new Image(GameScreen.atlas.findRegion("hero_icon"));
		addActor(heroIcon);
		heroIcon.setPosition(panel.getX() + 10, panel.getY() + 10);
		
		addActor(speakerIcon);
		speakerIcon.setPosition(panel.getX() + panel.getWidth() - speakerIcon.getWidth() - 10, heroIcon.getY());

		textStyle = new TextField.TextFieldStyle();
		textStyle.font = GameScreen.largeFont;
		textStyle.fontColor = new Color(0x5f6831ff);
		leftText = new TextArea("", textStyle);
		leftText.setWidth(390);
		leftText.setHeight(192);
		leftText.setY(panel.getY() + 138);
		leftText.setX(panel.getX() + 50);
		addActor(leftText);
		// The text areas ignore touches, so taps fall through to the dialog's listener instead of
		// focusing a field.
		leftText.setTouchable(Touchable.disabled);	
		rightText = new TextArea("", textStyle);
		rightText.setWidth(390);
		rightText.setHeight(192);
		rightText.setY(panel.getY() + 138);
		rightText.setX(panel.getRight() - rightText.getWidth() - 50);
		addActor(rightText);
		rightText.setTouchable(Touchable.disabled);
		
		showCurrentStep();
		addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				advance();
				// Returning true keeps the touch for this listener.
				return true;
			}
		});
	}
	
	private void showCurrentStep() {
		if (finished) {
			return;
		}
		
		if (step >= speaker.lines.size) {
			showResult();
			return;
		}
		
		TextArea label;
		
		Entity.Line t = speaker.lines.get(step);
		
		// The hero's lines go on the left, the other speaker's on the right
		if (t.byHero) {
			heroIcon.setVisible(true);
			speakerIcon.setVisible(false);
			rightText.setVisible(false);
			label = leftText;
			label.setVisible(true);
		} else {
			heroIcon.setVisible(false);
			speakerIcon.setVisible(true);
			label = rightText;
			label.setVisible(true);
			leftText.setVisible(false);
		}
		
		label.setText(t.text);
	}
	
	private void showResult() {
		// finished is set first, so taps that bubble up from the choice buttons still reach
		// advance but are ignored.
		finished = true;
		
		if (speaker.info == null) {
			this.callback.onFinish();
			return;
		}
		
		showChoices();
	}
	
	private void showChoices() {
		leftText.setVisible(false);
		rightText.setVisible(false);
		
		resultLabel = new TextArea(speaker.info.text, textStyle);
		resultLabel.setWidth(390);
		resultLabel.setHeight(192);
		resultLabel.setY(panel.getY() + 138);
		resultLabel.setX((getWidth() - resultLabel.getWidth()) / 2);
		addActor(resultLabel);
		resultLabel.setTouchable(Touchable.disabled);
		
		heroIcon.setVisible(false);
		speakerIcon.setVisible(true);
		
		TextButton.TextButtonStyle s = new TextButton.TextButtonStyle();
		s.font = textStyle.font;
		s.fontColor = textStyle.fontColor;
		
		TextButton yesButton = new TextButton(speaker.info.acceptLabel, s);
		addActor(yesButton);
		// Accept sits 60 units right of centre and decline mirrors it 60 units left, both level
		// with the result text.
		yesButton.setPosition(getWidth() / 2 + 60, resultLabel.getY());
		yesButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Only accept runs speaker.info.accept; both buttons end with the callback.
				speaker.info.accept();
				callback.onFinish();
			}
		});

		TextButton noButton = new TextButton(speaker.info.declineLabel, s);
		addActor(noButton);
		noButton.setPosition(getWidth() / 2 - noButton.getWidth() - 60, yesButton.getY());
		noButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				callback.onFinish();
			}
		});
	}
	
	public final void advance() {
		step++;
		showCurrentStep();
	}

	public interface FinishCallback {
		public abstract void onFinish();
	}
}
