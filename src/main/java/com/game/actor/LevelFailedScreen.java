/*
 * Builds a full-size failure panel in the constructor. A dimming overlay fades in, and a
 * level_failed image slides down from above the top edge. Restart and done buttons sit side by
 * side around the centre line, with continue centred near the bottom. Each button's click fires a
 * ScreenEvent from this group with its own code (done 1, continue 2, restart 3), and listeners up
 * the actor tree handle the response.
 */
package com.game.actor;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.ScreenEvent;
import com.game.screens.GameScreen;

public final class LevelFailedScreen extends Group
{
	private Image dimOverlay;
	private Image failedLabel;
	private ImageButton doneButton;
	
	ImageButton continueButton;
	
    public LevelFailedScreen(float w, float h)
    {
        this.setSize(w, h);
        
        // A 2x2 pixmap filled with black at 0.8 alpha becomes a texture that the image stretches
        // over the whole panel; the pixmap is disposed after the texture is made from it.
        Pixmap pixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
        pixmap.setColor(0, 0, 0, 0.8f);
        pixmap.fillRectangle(0, 0, 2, 2);
        dimOverlay = new Image(new Texture(pixmap));
        dimOverlay.setSize(getWidth(), getHeight());
        pixmap.dispose();
        // The tint starts at alpha 0 and fades to 1 in 0.3 s. Tint alpha multiplies the texture's
        // 0.8, so the finished overlay is 80% black.
        dimOverlay.setColor(1, 1, 1, 0);
        addActor(dimOverlay);
        dimOverlay.addAction(Actions.alpha(1, 0.3f));
        
        failedLabel = new Image(GameScreen.atlas.findRegion("level_failed"));
        failedLabel.setX((getWidth() - failedLabel.getWidth())/2);
        // Starts 10 px above the top edge and slides over 0.4 s until its top is 50 px below the
        // panel top; with height 480 and a 60-tall image it ends at y 370.
        failedLabel.setY(getHeight() + 10);
        addActor(failedLabel);
        failedLabel.addAction(Actions.moveTo(failedLabel.getX(), getHeight() - failedLabel.getHeight() - 50, 0.4f, Interpolation.fade));
        
        
        TextureRegionDrawable doneUp = new TextureRegionDrawable(GameScreen.atlas.findRegion("done"));
        TextureRegionDrawable doneDown = new TextureRegionDrawable(GameScreen.atlas.findRegion("done_down"));
        doneButton = new ImageButton(doneUp, doneDown);
        // Done sits 4 px right of centre and restart ends 4 px left of it, leaving an 8 px gap
        // centred on the panel; both share y 180.
        doneButton.setX(getWidth()/2 + 4);
        doneButton.setY(180);
        addActor(doneButton);
        
        doneButton.addListener(new ClickListener()
		{
			@Override
			public final void clicked (InputEvent event, float x, float y)
			{
				// Fired from the group rather than the button, so the event targets this screen
				// and travels to its ancestors.
				LevelFailedScreen.this.fire(new ScreenEvent(1));
			}
		});
        
        TextureRegionDrawable restartUp = new TextureRegionDrawable(GameScreen.atlas.findRegion("restart_btn"));
        TextureRegionDrawable restartDown = new TextureRegionDrawable(GameScreen.atlas.findRegion("restart_btn_down"));
        ImageButton restartButton = new ImageButton(restartUp, restartDown);
        restartButton.setY(doneButton.getY());
        // Uses restart's own width so its right edge, not its left, is 4 px left of centre.
        restartButton.setX(getWidth()/2 - restartButton.getWidth() - 4);
        addActor(restartButton);
        
        restartButton.addListener(new ClickListener()
		{
			@Override
			public final void clicked(InputEvent event, float x, float y)
			{	
				LevelFailedScreen.this.fire(new ScreenEvent(3));
			}
		});
        
        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
    	// The button shows the disabled drawable while it is disabled; continueButton is the only
    	// button field with package access.
    	style.disabled= new TextureRegionDrawable(GameScreen.atlas.findRegion("continue_btn_disabled"));
        style.up = new TextureRegionDrawable(GameScreen.atlas.findRegion("continue_btn"));
        style.down= new TextureRegionDrawable(GameScreen.atlas.findRegion("continue_btn_down"));
        
        continueButton = new ImageButton(style);
        // Centred horizontally at y 30, below the other two buttons.
        continueButton.setX((getWidth() - continueButton.getWidth())/2);
        continueButton.setY(30);
        addActor(continueButton);
        
        continueButton.addListener(new ClickListener()
		{
			@Override
			public final void clicked (InputEvent event, float x, float y)
			{
				LevelFailedScreen.this.fire(new ScreenEvent(2));
			}
		});
    }
    
    @Override
    public final void setParent(Group actor)
    {
    	super.setParent(actor);
    }
}
