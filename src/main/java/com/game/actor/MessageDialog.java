package com.game.actor;

import com.game.screens.GameScreen;

/**
 * Dialog that steps through level.tags one line per tap, then either finishes or shows an
 * accept/decline choice from level.info.
 */
public final class MessageDialog extends com.badlogic.gdx.f.a.e {
	private FinishCallback callback;
	private com.badlogic.gdx.f.a.b.k.f textStyle;
	private com.badlogic.gdx.f.a.b.i leftText, rightText;
	
	private Entity level;
	private com.badlogic.gdx.f.a.b.d_2 panel;
	private com.badlogic.gdx.f.a.b.d_2 frame;
	private com.badlogic.gdx.f.a.b.d_2 heroIcon, lifeIcon;
	
	private boolean finished;
	private com.badlogic.gdx.f.a.b.i resultLabel;
	private int step = 0;
	
	public MessageDialog(Entity level, float width, float height, FinishCallback callback) {
		c(width, height);
		this.callback = callback;
		this.level = level;
		
		com.badlogic.gdx.graphics.l pm = new com.badlogic.gdx.graphics.l(2, 2, com.badlogic.gdx.graphics.l.b_2.RGBA8888);
		pm.a(0.8f);
		pm.b(2, 2);
		this.frame = new com.badlogic.gdx.f.a.b.d_2(new com.badlogic.gdx.graphics.n(pm));
		frame.c(k_2, l_2);
		pm.c();
		b(frame);
		
		com.badlogic.gdx.graphics.g2d.e patch = new com.badlogic.gdx.graphics.g2d.e(GameScreen.Assets.get("talk_screen_bg"), 45, 45, 45, 45);
		this.panel = new com.badlogic.gdx.f.a.b.d_2(patch);
		panel.c(656, 430);
		b(panel);
		panel.b((k_2 - panel.k_2) / 2);
		panel.c((l_2 - panel.l_2) / 2);
		
		// The speaker icon is the level's own image, which is reparented into this dialog.
		lifeIcon = level.image;
		heroIcon = new com.badlogic.gdx.f.a.b.d_2(GameScreen.Assets.get("hero_icon"));
		b(heroIcon);
		heroIcon.a(panel.i_3 + 10, panel.j + 10);
		
		b(lifeIcon);
		lifeIcon.a(panel.i_3 + panel.k_2 - lifeIcon.k_2 - 10, heroIcon.j);

		textStyle = new com.badlogic.gdx.f.a.b.k.f();
		textStyle.a = GameScreen.largeFont;
		textStyle.b = new com.badlogic.gdx.graphics.b_2(0x5f6831ff);
		leftText = new com.badlogic.gdx.f.a.b.i("", textStyle);
		leftText.d(390);
		leftText.e(192);
		leftText.c(panel.j + 138);
		leftText.b(panel.i_3 + 50);
		b(leftText);
		leftText.f_3 = com.badlogic.gdx.f.a.i.b;	
		rightText = new com.badlogic.gdx.f.a.b.i("", textStyle);
		rightText.d(390);
		rightText.e(192);
		rightText.c(panel.j + 138);
		// Right-aligned inside the panel with a 50 pixel margin, mirroring leftText's left margin.
		rightText.b(panel.g() - rightText.k_2 - 50);
		b(rightText);
		rightText.f_3 = com.badlogic.gdx.f.a.i.b;
		
		// Shows step 0 at once; an empty tag list goes straight to the result.
		showCurrentStep();
		a(new com.badlogic.gdx.f.a.c.c_2() {
			@Override
			public boolean a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
				nextStep();
				return true;
			}
		});
	}
	
	private void showCurrentStep() {
		// Once finished, further taps do nothing, so onFinish runs at most once from the tap path.
		if (finished) {
			return;
		}
		
		if (step >= level.tags.size) {
			showResult();
			return;
		}
		
		com.badlogic.gdx.f.a.b.i label;
		
		Toggle t = level.tags.get(step);
		
		// The hero's lines go on the left, the other speaker's on the right
		if (t.enabled) {
			heroIcon.g_3 = true;
			lifeIcon.g_3 = false;
			rightText.g_3 = false;
			label = leftText;
			label.g_3 = true;
		} else {
			heroIcon.g_3 = false;
			lifeIcon.g_3 = true;
			label = rightText;
			label.g_3 = true;
			leftText.g_3 = false;
		}
		
		label.a(t.key);
	}
	
	private void showResult() {
		finished = true;
		
		// With no info there is nothing to choose, so the callback fires immediately.
		if (level.info == null) {
			this.callback.onFinish();
			return;
		}
		
		showChoices();
	}
	
	private void showChoices() {
		leftText.g_3 = false;
		rightText.g_3 = false;
		
		resultLabel = new com.badlogic.gdx.f.a.b.i(level.info.text, textStyle);
		resultLabel.d(390);
		resultLabel.e(192);
		resultLabel.c(panel.j + 138);
		// Centred horizontally in the dialog, not in the panel.
		resultLabel.b((k_2 - resultLabel.k_2) / 2);
		b(resultLabel);
		resultLabel.f_3 = com.badlogic.gdx.f.a.i.b;
		
		heroIcon.g_3 = false;
		lifeIcon.g_3 = true;
		
		com.badlogic.gdx.f.a.b.j.a_2 s = new com.badlogic.gdx.f.a.b.j.a_2();
		s.m = textStyle.a;
		s.n = textStyle.b;
		
		com.badlogic.gdx.f.a.b.j yesButton = new com.badlogic.gdx.f.a.b.j(level.info.acceptLabel, s);
		b(yesButton);
		// Accept sits 60 pixels right of centre and decline mirrors it 60 pixels left, on the same
		// row.
		yesButton.a(k_2 / 2 + 60, resultLabel.j);
		yesButton.a(new com.badlogic.gdx.f.a.c.c_2() {
			@Override
			public void a(com.badlogic.gdx.f.a.f event, float x) {
				// accept runs before onFinish, so its effects exist when the caller resumes.
				level.info.accept();
				callback.onFinish();
			}
		});

		com.badlogic.gdx.f.a.b.j noButton = new com.badlogic.gdx.f.a.b.j(level.info.declineLabel, s);
		b(noButton);
		noButton.a(k_2 / 2 - noButton.k_2 - 60, yesButton.j);
		noButton.a(new com.badlogic.gdx.f.a.c.c_2() {
			@Override
			public void a(com.badlogic.gdx.f.a.f event, float x) {
				callback.onFinish();
			}
		});
	}
	
	public final void nextStep() {
		step++;
		showCurrentStep();
	}

	public interface FinishCallback {
		public abstract void onFinish();
	}
}
